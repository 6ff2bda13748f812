/*
 * Gives the CES screens five remote calls: a recommendation, a recommended intensity and duration,
 * saving a prescription, and saving or updating a CES record. Each method puts this model, the
 * token, any request map and the caller's callback into a task and hands it to the shared
 * AppExecutors CPU pool. Every call therefore returns at once, and the outcome is left to the task
 * and the callback. The endpoint URLs are kept in public fields.
 */
package com.valriren.talnotia.model;

import androidx.media3.common.util.d_2;
import androidx.media3.common.util.e_2;
import androidx.media3.exoplayer.source.l_2;
import androidx.media3.exoplayer.source.m_2;

import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.CESRecordInfo;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.CesModel;

public final class CesRecordModel extends BaseModel implements CesModel {

    /**
     * These URL fields are public and not final, so code holding this instance can reassign them
     * before a request is posted.
     */
    public String recommendIntensityUrl = "https://api.vendor.example/gate-way/system/prescription/app/getRecommendIntensityAndDuration";

    public String recommendUrl = "https://api.vendor.example/gate-way/system/cesRecord/app/recommend";

    public String savePrescriptionUrl = "https://api.vendor.example/gate-way/system/prescription/app/saveAppPrescription";

    public String saveCesRecordUrl = "https://api.vendor.example/gate-way/system/cesRecord/app/saveCesRecord";

    public String updateCesRecordUrl = "https://api.vendor.example/gate-way/system/cesRecord/app/updateCesRecord";

    @Override
    public void getCesRecommend(String token, UiCallback<CESRecommendInfo> uiCallback) {
        // Nothing is returned here and the method does not wait for the task, so any result can
        // only come back through uiCallback.
        AppExecutors.getInstance().executeCpuTask(new e_2(8, this, token, uiCallback));
    }

    @Override
    public void getRecommendIntensityAndDuration(String token, UiCallback callback) {
        AppExecutors.getInstance().executeCpuTask(new d_2(8, this, token, callback));
    }

    @Override
    public void saveAppPrescription(String token, Map saveAppPrescriptionRequest, UiCallback callback) {
        AppExecutors.getInstance().executeCpuTask(new m_2(this, token, saveAppPrescriptionRequest, callback, 6));
    }

    @Override
    public void saveCesRecord(String token, Map<String, String> requestMap, UiCallback<CESRecordInfo> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new ModelRequestTask(this, token, requestMap, uiCallback, 4));
    }

    @Override
    public void updateCesRecord(String token, Map<String, String> requestMap, UiCallback<String> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new l_2(this, token, requestMap, uiCallback, 8));
    }

}
