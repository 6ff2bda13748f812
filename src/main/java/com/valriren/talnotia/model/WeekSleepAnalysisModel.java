/*
 * Requests the weekly sleep analysis with the caller's token and parameter map as a get on the
 * shared CPU executor, returning the result through the callback. SleepRecordModel calls the same
 * endpoint.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.WeekAnalysisModel;
import network.BaseModel;

public final class WeekSleepAnalysisModel extends BaseModel implements WeekAnalysisModel {
  public String weekAnalysisUrl = "https://sys1.backend.example/gate-way/system/sleepRecord/app/getWeekAnalysisResult";

  @Override
  public void getWeekAnalysisResult(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.getWithToken(weekAnalysisUrl, token, paramsMap, callback)
    );
  }
}
