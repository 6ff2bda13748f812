/*
 * Runnable that uploads a sleep record as JSON plus files with a token, set up in one of two ways
 * chosen by the constructor. In mode 0 the URL is fixed and model holds the token. In mode 1 url
 * holds the token and the address comes from the SleepMonitorRecordModel.
 */
package com.valriren.talnotia.model;

import java.util.List;
import java.util.Map;

import callback.UiCallback;
import network.BaseModel;

public final class SleepRecordUploadTask implements Runnable {
  public final Object model;//String or SleepMonitorRecordModel
  public final String url;
  public final Map params;
  public final List list;
  public final UiCallback callback;
  public final int mode;

  public SleepRecordUploadTask(String accessToken, Map paramsUtils, List files, UiCallback callback) {
    mode = 0;
    url = "https://sys1.backend.example/gate-way/system/sleepRecord/app/saveSleepRecordV3";
    model = accessToken;
    params = paramsUtils;
    list = files;
    this.callback = callback;
  }

  public SleepRecordUploadTask(SleepMonitorRecordModel model, String token, Map paramsUtils, List files, UiCallback callback) {
    mode = 1;
    this.model = model;
    // Here the url field stores the token, unlike the first constructor, where it stores the
    // address.
    url = token;
    params = paramsUtils;
    list = files;
    this.callback = callback;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0:
        BaseModel.uploadJsonFileWithToken(url, (String) model, params, list, callback);
        break;
      // Any mode other than 0 casts model to SleepMonitorRecordModel.
      default:
        BaseModel.uploadJsonFileWithToken(((SleepMonitorRecordModel) model).saveSleepRecordUrl, url, params, list, callback);
        break;
    }
  }
}
