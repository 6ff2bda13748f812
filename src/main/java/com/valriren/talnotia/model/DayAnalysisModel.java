/*
 * Fetches the day analysis result: getDayRecord posts a task holding this model, the token and the
 * callback to the AppExecutors CPU pool and returns at once, and the URL is a public field.
 */
package com.valriren.talnotia.model;

import androidx.media3.exoplayer.source.i_2;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.DayRecordModel;

public final class DayAnalysisModel extends BaseModel implements DayRecordModel {

    public String dayAnalysisResultUrl = "https://api.vendor.example/gate-way/system/sleepRecord/app/getDayAnalysisResult";

    @Override
    public void getDayRecord(String token, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new i_2(5, this, token, uiCallback));
    }
}
