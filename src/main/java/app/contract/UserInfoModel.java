/*
 * A model contract that fetches the logged-in user's info from a url as a LoginUserInfo.
 */
package app.contract;

import com.valriren.talnotia.bean.LoginUserInfo;

import callback.UiCallback;

public interface UserInfoModel {
    void getUserInfo(String url, UiCallback<LoginUserInfo> callback);
}
