/*
 * Fetches feedback types, uploads one feedback image and submits a feedback entry, all with the
 * caller's token on the shared CPU executor. The image upload goes through ModelRequestTask in
 * mode 1, which reads uploadFilesUrl from this model; the other two calls build their requests
 * inline.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.UploadFileResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import network.BaseModel;

public final class FeedbackModel extends BaseModel implements app.contract.FeedbackModel {
  public String feedbackTypeUrl = "https://sys1.backend.example/gate-way/system/feedback/app/type";
  public String uploadFilesUrl = "https://sys1.backend.example/gate-way/system/oss/app/uploadFiles";
  public String feedbackAddUrl = "https://sys1.backend.example/gate-way/system/feedback/app/add";

  @Override
  public void getFeedbackTypeList(String token, UiCallback<List<Object>> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(feedbackTypeUrl, token, null, callback);
    });
  }

  @Override
  public void uploadFeedbackImage(String token, File file, UiCallback<UploadFileResult> callback) {
    // The token goes in the task's url slot, because ModelRequestTask takes the real address from
    // the model according to the mode.
    AppExecutors.getInstance().executeCpuTask(new ModelRequestTask(this, token, file, callback, 1));
  }

  @Override
  public void submitFeedbackData(String token, String problemTitle, String problemDescription, int problemTypeId, String[] pictureList, UiCallback<Integer> callback) {
    Map params = new HashMap();
    params.put("problemType", problemTypeId);
    params.put("title", problemTitle);
    params.put("problemContent", problemDescription);
    // The int type id and the picture array go into the map as they are, not as strings.
    params.put("problemPics", pictureList);
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.postWithToken(feedbackAddUrl, token, params, callback);
    });
  }
}
