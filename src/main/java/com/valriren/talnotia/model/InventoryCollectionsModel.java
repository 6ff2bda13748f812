/*
 * Requests the inventory category list: getInventoryCollections puts this model, the token and the
 * callback into a task on the AppExecutors CPU pool and returns at once, and the list URL is kept
 * in a public field.
 */
package com.valriren.talnotia.model;

import androidx.media3.common.util.e_2;

import com.valriren.talnotia.bean.InventoryCollections;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.InventoryApi;

public final class InventoryCollectionsModel extends BaseModel implements InventoryApi {

    public String categoryListUrl = "https://api.vendor.example/gate-way/system/category/app/list";

    @Override
    public void getInventoryCollections(String token, UiCallback<InventoryCollections> uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new e_2(6, this, token, uiCallback));
    }
}
