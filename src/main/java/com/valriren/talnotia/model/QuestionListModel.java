/*
 * Fetches the question list with a token-bearing get that sends no parameters, on the shared CPU
 * executor, and delivers the list through the callback.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.MjcsQuestBean;

import java.util.List;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class QuestionListModel extends BaseModel implements app.contract.QuestionListModel {
  public String questionListUrl = "https://sys1.backend.example/gate-way/system/title/app/list";

  @Override
  public void getQuestionList(String token, UiCallback<List<MjcsQuestBean>> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(questionListUrl, token, null, callback);
    });
  }
}
