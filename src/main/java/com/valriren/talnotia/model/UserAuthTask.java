/*
 * Runnable that posts an auth map without a token, to resetPasswordUrl when mode is 0 and to
 * sendSmsUrl otherwise, reading both from the AuthModel.
 */
package com.valriren.talnotia.model;

import java.util.HashMap;
import java.util.Map;

import callback.UiCallback;
import network.BaseModel;

public final class UserAuthTask implements Runnable {
  public final AuthModel model;
  public final Map params;
  public final UiCallback callback;
  public final int mode;// 0 reset  1 send sms

  public UserAuthTask(AuthModel model, HashMap map, UiCallback callback, int i) {
    mode = i;
    this.model = model;
    params = map;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Any value other than 0, not only 1, sends to sendSmsUrl.
    switch (mode) {
      case 0:
        BaseModel.post(model.resetPasswordUrl, params, callback);
        break;
      default:
        BaseModel.post(model.sendSmsUrl, params, callback);
        break;
    }
  }
}
