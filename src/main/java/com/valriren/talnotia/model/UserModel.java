/*
 * Backs the main screen. It clears stored entities on the I/O pool and posts network work to the
 * CPU pool: the CES recommendation, the latest app version, user info and two sleep record
 * uploads. None of its tasks receives this instance, and the class declares no URL fields. Each
 * task is therefore built only from the token, the payload and the callback.
 */
package com.valriren.talnotia.model;

import androidx.media3.common.util.d_2;
import androidx.media3.common.util.e_2;
import androidx.media3.exoplayer.source.l_2;

import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.bean.SleepRecordResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.MainModel;

public final class UserModel extends BaseModel implements MainModel {

    @Override
    public void deleteAllEntity() {
        // Passes 1 where SleepMonitorRecordModel passes 0, so this clear is not the same call.
        AppExecutors.getInstance().executeIoTask(new ClearDatabaseTask(1));
    }

    @Override
    public void getCESRecommend(String token, UiCallback<CESRecommendInfo> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new androidx.core.content.res.a_2(8, token, uiCallback));
    }

    @Override
    public void getLatestAppVersion(String token, UiCallback<AppUpdateBean> callback) {
        // Sends one fixed entry, deviceType set to the string "2", in a new map on each call; the
        // token is passed alongside the map, not inside it.
        HashMap parameters = new HashMap<>();
        parameters.put("deviceType", "2");
        AppExecutors.getInstance().executeCpuTask(new d_2(7, token, parameters, callback));
    }

    @Override
    public void getUserInfo(String token, UiCallback<LoginUserInfo> callback) {
        AppExecutors.getInstance().executeCpuTask(new androidx.constraintlayout.motion.widget.a_2(7, token, callback));
    }

    @Override
    public void saveSleepRecordV2(String token, List fftResultList, Map extractedDataMap, UiCallback callback) {
        // The map goes before the list, the reverse of the parameter order, as in
        // SleepMonitorRecordModel.saveSleepRecord.
        AppExecutors.getInstance().executeCpuTask(new l_2(token, extractedDataMap, fftResultList, callback, 6));
    }

    @Override
    public void saveSleepRecordV3(String token, Map requestBody, UiCallback<SleepRecordResultBean> uiCallback) {
        // Unlike SleepMonitorRecordModel.saveSleepRecordV3, this uses a different task class and passes
        // no URL.
        AppExecutors.getInstance().executeCpuTask(new e_2(7, token, requestBody, uiCallback));
    }

}
