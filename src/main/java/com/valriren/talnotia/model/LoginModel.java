/*
 * Covers sign-in and SMS code sending. Both methods copy their string arguments into a new HashMap
 * under fixed keys, then post a task carrying this model, that map and the callback to the
 * AppExecutors CPU pool. Neither method takes a token. The two auth URLs are public fields.
 */
package com.valriren.talnotia.model;

import androidx.media3.common.util.d_2;
import androidx.media3.exoplayer.source.i_2;

import com.valriren.talnotia.bean.LoginUser;

import java.util.HashMap;

import network.BaseModel;
import callback.ResultCallback;
import callback.UiCallback;
import app.concurrent.AppExecutors;

public final class LoginModel extends BaseModel implements app.contract.LoginModel {

    public String loginUrl = "https://api.vendor.example/gate-way/auth/appLogin";

    public String sendSmsCodeUrl = "https://api.vendor.example/gate-way/auth/appSendSmsCode";

    @Override
    public void login(String loginType, String phone, String password, String verifyCode, String deviceNumber, String deviceName, ResultCallback<LoginUser> callback) {
        // A new map is built on each call, so a task still running never sees the values of a
        // later call; null arguments are stored as null values, which HashMap allows.
        HashMap parameters = new HashMap<>();
        parameters.put("loginType", loginType);
        parameters.put("phone", phone);
        parameters.put("password", password);
        parameters.put("verifyCode", verifyCode);
        parameters.put("deviceNumber", deviceNumber);
        parameters.put("deviceName", deviceName);
        // Uses ResultCallback rather than UiCallback, so the login result type differs from the
        // other models.
        AppExecutors.getInstance().executeCpuTask(new i_2(4, this, parameters, callback));
    }

    @Override
    public void sendSms(String phone, String type, UiCallback<String> uiCallback) {
        HashMap parameters = new HashMap<>();
        parameters.put("phone", phone);
        parameters.put("type", type);
        AppExecutors.getInstance().executeCpuTask(new d_2(6, this, parameters, uiCallback));
    }
}
