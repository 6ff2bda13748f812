/*
 * Handles sleep monitoring data on two paths. Local entity work (EEG samples, other info and
 * clearing the database) goes to the AppExecutors I/O pool. Token refresh and sleep record uploads
 * go to the CPU pool. Some tasks here get a URL string in place of this model, and the V2 upload
 * builds its task without the model at all.
 */
package com.valriren.talnotia.model;

import androidx.appcompat.widget.j_2;
import androidx.constraintlayout.helper.widget.a_2;
import androidx.media3.common.util.e_2;
import androidx.media3.exoplayer.source.m_2;

import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;

import java.util.List;
import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.SleepMonitorModel;

public final class SleepMonitorRecordModel extends BaseModel implements SleepMonitorModel {

    public String saveSleepRecordUrl = "https://api.vendor.example/gate-way/system/sleepRecord/app/saveSleepRecord";

    @Override
    public void deleteAllEntity() {
        AppExecutors.getInstance().executeIoTask(new ClearDatabaseTask(0));
    }

    @Override
    public void refreshToken(String token, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new e_2(5, "https://api.vendor.example/gate-way/auth/app/refresh", token, uiCallback));
    }

    @Override
    public void saveEegEntity(EegEntity eegEntity) {
        // Entity saves pass only the entity and a number, with no callback, so the caller is not
        // told when the write finishes or whether it fails.
        AppExecutors.getInstance().executeIoTask(new j_2(eegEntity, 4));
    }

    @Override
    public void saveOtherInfoEntity(OtherInfoEntity otherInfoEntity) {
        AppExecutors.getInstance().executeIoTask(new a_2(otherInfoEntity, 3));
    }

    @Override
    public void saveSleepRecord(String token, List fftResultsList, Map extractedDataMap, UiCallback callback) {
        // The map is passed before the list, which reverses this method's parameter order. This
        // path also hands the task this model, which carries saveSleepRecordUrl; saveSleepRecordV2
        // below does not.
        AppExecutors.getInstance().executeCpuTask(new SleepRecordUploadTask(this, token, extractedDataMap, fftResultsList, callback));
    }

    @Override
    public void saveSleepRecordV2(String token, List fftList, Map otherInfo, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new SleepRecordUploadTask(token, otherInfo, fftList, uiCallback));
    }

    @Override
    public void saveSleepRecordV3(String token, Map requestBody, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new m_2("https://api.vendor.example/gate-way/system/sleepRecord/app/saveSleepRecordV4", token, requestBody, uiCallback, 2));
    }

}
