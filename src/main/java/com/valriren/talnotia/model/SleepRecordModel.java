/*
 * Fetches day and week sleep analysis and music play counts, each as a token-bearing get on the
 * shared CPU executor, with results delivered through the callback. Only the week request sends a
 * parameter map; the day and play-count requests send none.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.util.List;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.SleepStatisticsModel;
import network.BaseModel;

public final class SleepRecordModel extends BaseModel implements SleepStatisticsModel {
  public String dayAnalysisUrl = "https://sys1.backend.example/gate-way/system/sleepRecord/app/getDayAnalysisResult";
  /**
   * Same endpoint as WeekSleepAnalysisModel.weekAnalysisUrl.
   */
  public String weekAnalysisUrl = "https://sys1.backend.example/gate-way/system/sleepRecord/app/getWeekAnalysisResult";
  public String musicPlayCountUrl = "https://sys1.backend.example/gate-way/system/music/app/getMusicPlayCount";

  @Override
  public void getDayRecord(String token, UiCallback<DayByStagesRecord> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(dayAnalysisUrl, token, null, callback);
    });
  }

  @Override
  public void getWeekAnalysisResult(String token, Map paramsMap, UiCallback<WeekByStagesRecord> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(weekAnalysisUrl, token, paramsMap, callback);
    });
  }

  @Override
  public void getMusicPlayCount(String token, UiCallback<List<MusicPlayCountBean>> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(musicPlayCountUrl, token, null, callback);
    });
  }
}
