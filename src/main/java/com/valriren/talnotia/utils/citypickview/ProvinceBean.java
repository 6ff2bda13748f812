/*
 * Target types for Gson when parsing the city asset: a province holds its cities and each city
 * holds its areas, each level with a name and a code. The fields are private with no setters, so
 * Gson fills them by field name. getPickerViewText gives the picker the name to show, while
 * getCode is what the dialog matches when preselecting.
 */
package com.valriren.talnotia.utils.citypickview;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    private String province;
    private String code;
    /**
     * The JSON key must be citys, spelled as the field, for Gson to fill it; if the key is absent
     * the list stays null.
     */
    private List<CityBean> citys ;

    public List<CityBean> getCitys() {
        return citys;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return province ;
    }

    public String getProvince() {
        return province;
    }


    @Override
    public String toString() {
        return "ProvinceBean{" +
                "province='" + province + '\'' +
                ", code='" + code + '\'' +
                ", citys=" + citys +
                '}';
    }

    /**
     * A city-level entry; its areas form the third picker column for this city.
     */
    public static class CityBean implements IPickerViewData {

        private List<AreaBean> areas ;
        private String city;
        private String code  ;

        public List<AreaBean> getAreas() {
            return areas;
        }

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String getPickerViewText() {
            return city ;
        }

        @Override
        public String toString() {
            return "CityBean{" +
                    "city='" + city + '\'' +
                    ", code='" + code + '\'' +
                    ", areas=" + areas +
                    '}';
        }
    }

    public static class AreaBean implements IPickerViewData {

        private String area;
        private String code ;

        public String getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }

        @Override
        public String getPickerViewText() {
            return area ;
        }

        @Override
        public String toString() {
            return "AreaBean{" +
                    "area='" + area + '\'' +
                    ", code='" + code + '\'' +
                    '}';
        }
    }



}
