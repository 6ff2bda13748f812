/*
 * Lists feedback records using a caller-supplied parameter map and deletes a single record by id,
 * both with the token on the shared CPU executor.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.FeedbackRecordInfo;

import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class FeedbackRecordModel extends BaseModel implements app.contract.FeedbackRecordModel {
  public String feedbackListUrl = "https://sys1.backend.example/gate-way/system/feedback/app/list";
  /**
   * Ends with a slash because DeleteFeedbackTask appends the numeric id directly after it.
   */
  public String deleteFeedbackUrl ="https://sys1.backend.example/gate-way/system/feedback/app/del/";

  @Override
  public void getFeedbackRecordPage(String token, Map<String, String> paramsMap, UiCallback<FeedbackRecordInfo.FeedbackRecordCollections> callback) {
    AppExecutors.getInstance().executeCpuTask(()->{
      BaseModel.getWithToken(feedbackListUrl,token,paramsMap,callback);
    });
  }

  @Override
  public void deleteFeedbackRecord(String token, long id, UiCallback<Integer> callback) {
    // DeleteFeedbackTask reads deleteFeedbackUrl from this instance when it runs.
    AppExecutors.getInstance().executeCpuTask(new DeleteFeedbackTask(this,id,token,callback));
  }
}
