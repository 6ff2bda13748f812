package com.valriren.talnotia.bean;

/**
 * 登录接口返回的数据：token 用于之后的请求，userName 是账号的手机号。Kept as JSON under
 * SP_KEY_LAST_USER, so the field names are the JSON keys.
 */
public class LoginUser {
    private String token;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "LoginUser{" +
                "token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
