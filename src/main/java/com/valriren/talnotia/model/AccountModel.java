/*
 * Builds request maps for sending a verification code and for cancelling an account, then hands
 * each network call to the shared CPU executor so the caller's thread does not wait on it; results
 * come back only through the given callback.
 */
package com.valriren.talnotia.model;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.AccountCancelModel;
import network.BaseModel;

public final class AccountModel extends BaseModel implements AccountCancelModel {
  public String sendSmsUrl = "https://sys1.backend.example/gate-way/auth/appSendSmsCode";
  public String cancelAccountUrl = "https://sys1.backend.example/gate-way/system/appUser/app/cancelAppUserInfo";

  @Override
  public void sendSms(String phone, String type, UiCallback<String> callback) {
    Map<String, String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("type", type);
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.post(sendSmsUrl, map, callback));
  }

  @Override
  public void cancelAccount(String phone, String code, String token, ResultCallback<Integer> callback) {
    Map<String, String> map = new HashMap<>();
    map.put("phone", phone);
    map.put("verifyCode", code);
    // Only the phone and the code go in the body. The token is passed separately to
    // deleteWithToken, and this request is a delete rather than a post.
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.deleteWithToken(cancelAccountUrl, token, map, callback));
  }
}
