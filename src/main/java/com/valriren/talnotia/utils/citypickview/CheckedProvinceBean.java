/*
 * Holds one picked location as three name-and-code pairs (province, city and area) in public
 * mutable fields that the getters and setters also read and write. The values are stored exactly
 * as passed; nothing ties a code to its name or checks that the city lies in the province.
 */
package com.valriren.talnotia.utils.citypickview;

public class CheckedProvinceBean {

    public String province ;
    public String provinceCode ;
    public String city ;
    public String cityCode  ;
    public String area ;
    public String areaCode ;

    /**
     * Arguments come as name then code for each level, province first. Swapping a pair stores the
     * code as the name without any error.
     */
    public CheckedProvinceBean(String province, String provinceCode, String city, String cityCode, String area, String areaCode) {
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.area = area;
        this.areaCode = areaCode;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes. A null field prints as null through string
        // concatenation instead of throwing.
        return "CheckedProviceBean{" +
                "province='" + province + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", area='" + area + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
