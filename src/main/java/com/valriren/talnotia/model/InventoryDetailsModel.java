/*
 * Requests details for one inventory category: the caller's request map goes with the token, the
 * callback and this model into a task on the AppExecutors CPU pool, and the info URL is held in a
 * public field.
 */
package com.valriren.talnotia.model;

import androidx.media3.exoplayer.source.l_2;

import com.valriren.talnotia.bean.InventoryDetails;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;

public final class InventoryDetailsModel extends BaseModel implements app.contract.InventoryDetailsModel {

    public String categoryInfoUrl = "https://api.vendor.example/gate-way/system/category/app/info";

    @Override
    public void getInventoryDetails(String token, Map<String, String> requestMap, UiCallback<InventoryDetails> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new l_2(this, token, requestMap, uiCallback, 5));
    }
}
