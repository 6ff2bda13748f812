/*
 * Requests the monthly sleep analysis with the caller's token and parameter map as a get on the
 * shared CPU executor; the result comes back through the callback. ModelRequestTask mode 5 reads
 * the same URL field.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.MonthAnalysisModel;
import network.BaseModel;

public final class MonthSleepAnalysisModel extends BaseModel implements MonthAnalysisModel {
  public String monthAnalysisUrl = "https://sys1.backend.example/gate-way/system/sleepRecord/app/getMonthAnalysisResult";

  @Override
  public void getMonthAnalysisResult(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(monthAnalysisUrl, token, paramsMap, callback);
    });
  }
}
