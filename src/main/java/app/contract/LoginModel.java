/*
 * A model contract for the login screen: sending an SMS for a phone with some content, and logging
 * in.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUser;

import callback.ResultCallback;
import callback.UiCallback;

public interface LoginModel {
    void sendSms(String phone, String content, UiCallback<String> callback);

    /**
     * Login reports through a ResultCallback, while sendSms uses a UiCallback.
     */
    void login(String phone, String password, String ip, String classification, String eventVersion, String nowVersion, ResultCallback<LoginUser> callback);
}
