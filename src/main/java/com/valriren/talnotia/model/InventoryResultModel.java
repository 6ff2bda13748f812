/*
 * Submits inventory results: uploadInventoryResults hands this model, the token, the object-valued
 * request map and the callback to a task on the AppExecutors CPU pool and returns without waiting,
 * and the submit URL is a public field.
 */
package com.valriren.talnotia.model;

import androidx.media3.exoplayer.source.m_2;

import com.valriren.talnotia.bean.InventoryResult;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.InventoryUploadModel;

public final class InventoryResultModel extends BaseModel implements InventoryUploadModel {

    public String submitUrl = "https://api.vendor.example/gate-way/system/record/app/submit";

    @Override
    public void uploadInventoryResults(String token, Map<String, Object> requestMap, UiCallback<InventoryResult> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new m_2(this, token, requestMap, uiCallback, 4));
    }
}
