/*
 * Asks for the latest app version for one fixed device type, sending the token with a get request
 * on the shared CPU executor; the result reaches the caller through the callback.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.AppUpdateBean;

import java.util.HashMap;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.AppUpdateModel;
import network.BaseModel;

public final class AppVersionModel extends BaseModel implements AppUpdateModel {

  public String latestVersionUrl = "https://sys1.backend.example/gate-way/system/version/app/getLatestByDeviceType";

  @Override
  public void getLatestAppVersion(String token, UiCallback<AppUpdateBean> callback) {
    Map<String, String> map = new HashMap<>();
    // The device type is fixed here, not taken from the caller, so every call asks about the same
    // type.
    map.put("deviceType", "2");
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.getWithToken(latestVersionUrl, token, map, callback));
  }
}
