/*
 * Loads the province and city list from a bundled JSON asset and calls the user-profile endpoints
 * to fetch info, upload an avatar image and post profile changes. Every method hands its work to
 * the shared CPU executor and reports through the callback, so the asset read and parse also run
 * off the calling thread.
 */
package com.valriren.talnotia.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.UserInfoApi;
import network.BaseModel;
import okhttp3.MediaType;

public final class UserInfoModel extends BaseModel implements UserInfoApi {
  public String userInfoUrl = "https://sys1.backend.example/gate-way/system/appUser/app/getAppUserInfo";
  public String avatarUploadUrl = "https://sys1.backend.example/gate-way/system/appUser/app/uploadUserAvatar";
  public String updateUserInfoUrl = "https://sys1.backend.example/gate-way/system/appUser/app/updateAppUserInfo";

  @Override
  public void parseProvinceCityData(Context context, UiCallback<List<ProvinceBean>> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> loadProvinceCityData(UserInfoModel.this, context, callback));
  }

  public static void loadProvinceCityData(UserInfoModel model, Context context, UiCallback callback) {
    StringBuilder buf = new StringBuilder();
    String json = "";
    AssetManager aM = context.getAssets();
    // Lines are joined with no separator, so line breaks disappear. The try-with-resources block
    // closes the reader even when a read fails.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(aM.open("chinacitys.json")))) {
      String line;
      while ((line = reader.readLine()) != null) {
        buf.append(line);
      }
      json = buf.toString();
    } catch (IOException e) {}
    if (TextUtils.isEmpty(json)) {
      LogUtils.e("parseProvinceCityData read file[chinacitys.json] error");
    } else {
      try {
        // All whitespace is removed before parsing, including whitespace inside string values, so
        // a name containing spaces loses them.
        List<ProvinceBean> result = new Gson().fromJson(json.replaceAll("\\s+", ""), new TypeToken<List<ProvinceBean>>() {
        }.getType());
        if (result == null || result.isEmpty()) {
          if (callback != null) {
            // A null or empty parsed list is reported as failure code -1 with an empty message.
            callback.onFailure(-1, "");
          }
        } else {
          LogUtils.i("parseProvinceCityData parse file result: " + result);
          if (callback != null) {
            callback.onSuccess(result);
          }
        }
      } catch (Exception e) {
        // A parse exception is only logged; the callback receives neither success nor failure.
        LogUtils.e("parseProvinceCityData parse file error: " + e.getLocalizedMessage());
      }
    }
  }

  @Override
  public void getUserInfo(String token, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(userInfoUrl, token, null, callback);
    });
  }

  @Override
  public void uploadUserAvatar(String token, File avatar, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.uploadWithToken(avatarUploadUrl, token, null, avatar, MediaType.parse("image/*"), callback)
    );
  }

  @Override
  public void updateAppUserInfo(String token, Map params, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.postWithToken(updateUserInfoUrl, token, params, callback));
  }
}
