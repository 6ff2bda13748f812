/*
 * Holds the profile of the signed-in user: ids and names, contact details and picture, region
 * codes, location, and body and personal details. Every field is private with a getter only, so
 * values are filled only by something that writes fields directly and cannot be changed afterwards
 * through this class.
 */
package com.valriren.talnotia.bean;

public class LoginUserInfo {
    /**
     * age is an int that defaults to 0, while height and weight are text. A missing age therefore
     * reads as 0, but a missing height reads as null.
     */
    private int age;
    /**
     * The province, city and district codes are separate strings, and nothing here checks that
     * they belong together.
     */
    private String cityCode;
    private String districtCode;
    private String height;
    private String location;
    private String marriage;
    private String nickName;
    private String phone;
    private String picture;
    private String provinceCode;
    private String sex;
    private int userId;
    private String userName;
    private String weight;

    public int getAge() {
        return age;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getHeight() {
        return height;
    }

    public String getLocation() {
        return location;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPicture() {
        return picture;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Lists every field, including phone and location, in an order different from the
     * declarations. Anything that logs this output writes all of them.
     */
    @Override
    public String toString() {
        return "LoginUserInfo{" +
                "districtCode='" + districtCode + '\'' +
                ", nickName='" + nickName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", sex='" + sex + '\'' +
                ", weight='" + weight + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                ", picture='" + picture + '\'' +
                ", phone='" + phone + '\'' +
                ", marriage='" + marriage + '\'' +
                ", location='" + location + '\'' +
                ", age=" + age +
                ", height='" + height + '\'' +
                '}';
    }
}
