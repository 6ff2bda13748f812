/*
 * Loads one page of sleep record history: getSleepRecordPage posts a ModelRequestTask holding this
 * model, the token, the paging request map and the callback to the AppExecutors CPU pool.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.SleepRecordHistoryModel;

public final class SleepRecordPageModel extends BaseModel implements SleepRecordHistoryModel {

    public String sleepRecordPageUrl = "https://api.vendor.example/gate-way/system/sleepRecord/app/getSleepRecordPage";

    @Override
    public void getSleepRecordPage(String token, Map requestMap, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new ModelRequestTask(this, token, requestMap, uiCallback, 2));
    }
}
