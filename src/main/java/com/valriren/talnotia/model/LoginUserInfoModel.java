/*
 * Fetches the logged-in user's info with a token-bearing get on the shared CPU executor, sending
 * no parameters and reporting through the callback.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.LoginUserInfo;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class LoginUserInfoModel extends BaseModel implements app.contract.UserInfoModel {
  public String userInfoUrl = "https://sys1.backend.example/gate-way/system/appUser/app/getAppUserInfo";

  @Override
  public void getUserInfo(String token, UiCallback<LoginUserInfo> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(userInfoUrl, token, null, callback);
    });
  }
}
