package com.valriren.talnotia.model;

import com.valriren.core.network.base.BaseResult;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import java.util.HashMap;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class ChangePasswordModel extends BaseModel implements app.contract.ChangePasswordModel {
  public String changePasswordUrl = "https://sys1.backend.example/gate-way/system/appUser/app/appModifyPassWord";


  @Override
  public void appChangePassWord(String oldPassword,
                                String newPassword,
                                String confirmPassword,
                                final UiCallback<BaseResult> callback) {
    Map params = new HashMap<>();
    params.put("oldPassword", oldPassword);
    params.put("newPassword", newPassword);
    params.put("confirmPassword", confirmPassword);

    // Sent with the stored login token, so the server knows whose password it is. All three
    // passwords go as given, and new and confirm are not compared in this method.
    AppExecutors.getInstance()
        .executeCpuTask(() -> BaseModel.postWithToken(changePasswordUrl, SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), params, callback));
  }
}
