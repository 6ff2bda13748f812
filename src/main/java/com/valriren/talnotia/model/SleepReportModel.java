/*
 * Serves the sleep report screen with two requests, one for a day record and one for the sleep
 * record report. Both pass this model, the token, the caller's map and the callback to a task on
 * the AppExecutors CPU pool.
 */
package com.valriren.talnotia.model;

import androidx.media3.exoplayer.source.l_2;
import androidx.media3.exoplayer.source.m_2;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;

public final class SleepReportModel extends BaseModel implements app.contract.SleepReportModel {

    public String sleepRecordReportUrl = "https://api.vendor.example/gate-way/system/sleepRecord/app/getSleepRecordReport";

    public String sleepRecordResultUrl = "https://api.vendor.example/gate-way/system/sleepRecord/app/getSleepRecordResult";

    @Override
    public void getDayRecord(String token, Map extractedDataMap, UiCallback callback) {
        // Unlike DayAnalysisModel.getDayRecord, which sends only the token, this getDayRecord also
        // sends a request map.
        AppExecutors.getInstance().executeCpuTask(new l_2(this, token, extractedDataMap, callback, 4));
    }

    @Override
    public void getSleepRecordReport(String token, Map extractedDataMap, UiCallback callback) {
        AppExecutors.getInstance().executeCpuTask(new m_2(this, token, extractedDataMap, callback, 3));
    }
}
