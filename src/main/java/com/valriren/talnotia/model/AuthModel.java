/*
 * Covers sign-up, login, password reset and verification-code requests, each built as a parameter
 * map and posted on the shared CPU executor. Reset and SMS sending go through UserAuthTask, which
 * picks the URL from this model's fields by a mode number. Register and login post directly from
 * lambdas. None of these requests carry a token.
 */
package com.valriren.talnotia.model;

import com.valriren.core.network.base.BaseResult;
import com.valriren.talnotia.bean.LoginUser;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class AuthModel extends BaseModel implements app.contract.AuthModel {
  public String registerUrl = "https://sys1.backend.example/gate-way/auth/appRegister";
  public String loginUrl = "https://sys1.backend.example/gate-way/auth/appLogin";
  public String sendSmsUrl = "https://sys1.backend.example/gate-way/auth/appSendSmsCode";
  public String resetPasswordUrl = "https://sys1.backend.example/gate-way/auth/appReSetPassWord";

  @Override
  public void sendSms(int loginType, String mobilePhone, UiCallback<BaseResult> callback) {
    Map params = new HashMap();
    params.put("phone", mobilePhone);
    // The int login type is sent as its decimal string, so 1 becomes "1".
    params.put("type", String.valueOf(loginType));
    AppExecutors.getInstance()
        .executeCpuTask(new UserAuthTask(this, (HashMap) params, callback, 1));
  }

  @Override
  public void reSetPwd(String mobilePhone, String verifyCode, String newPwd, UiCallback<Object> callback) {
    Map params = new HashMap();
    params.put("phone", mobilePhone);
    params.put("verifyCode", verifyCode);
    params.put("newPassword", newPwd);
    AppExecutors.getInstance()
        .executeCpuTask(new UserAuthTask(this, (HashMap) params, callback, 0));
  }

  @Override
  public void register(String mobilePhone, String newPwd, String verifyCode, final UiCallback callback) {
    Map params = new HashMap();
    params.put("phone", mobilePhone);
    params.put("password", newPwd);
    params.put("verifyCode", verifyCode);
    AppExecutors.getInstance()
        .executeCpuTask(
            () -> BaseModel.post(registerUrl, params, callback));
  }

  @Override
  public void login(String loginType, String mobilePhone, String newPwd, String verifyCode, String deviceNumber, String deviceName, ResultCallback<LoginUser> callback) {
    Map params = new HashMap();
    // Here loginType is already a string and goes in unchanged. Any field the caller passes as
    // null is still put into the map as a null value.
    params.put("loginType", loginType);
    params.put("phone", mobilePhone);
    params.put("password", newPwd);
    params.put("verifyCode", verifyCode);
    params.put("deviceNumber", deviceNumber);
    params.put("deviceName", deviceName);
    AppExecutors.getInstance()
        .executeCpuTask(
            () -> BaseModel.post(loginUrl, params, callback));
  }

}
