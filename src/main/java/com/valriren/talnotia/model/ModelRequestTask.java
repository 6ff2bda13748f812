/*
 * Runnable that sends one request chosen by mode, reading the endpoint from the given model after
 * casting it to the class that mode expects. The url field carries the token, not the address. The
 * data field is a parameter map or an image file, depending on the mode.
 */
package com.valriren.talnotia.model;

import java.io.File;
import java.util.Map;

import callback.UiCallback;
import network.BaseModel;
import okhttp3.MediaType;

public final class ModelRequestTask implements Runnable {
  public final BaseModel model;
  public final String url;
  public final Object data;
  public final UiCallback callback;
  public final int mode;

  public ModelRequestTask(BaseModel model, String url, Object data, UiCallback callback, int mode) {
    this.mode = mode;
    this.model = model;
    this.url = url;
    this.data = data;
    this.callback = callback;
  }

  @Override
  public void run() {
    // The model and the data must match the mode. For example, mode 1 needs a FeedbackModel and a
    // File, and mode 6 needs a UserInfoModel and a File; a mismatched model makes the cast throw
    // ClassCastException. Any mode outside 0 to 7, such as 8, posts to MusicModel.playCountUrl.
    switch (mode) {
      case 0:
        BaseModel.getWithToken(((FeedbackRecordModel) model).feedbackListUrl, url, (Map) data, callback);
        break;
      case 1:
        BaseModel.uploadWithToken(((FeedbackModel) model).uploadFilesUrl, url, null, (File) data, MediaType.parse("image/*"), callback);
        break;
      case 2:
        BaseModel.getWithToken(((SleepRecordPageModel) model).sleepRecordPageUrl, url, (Map) data, callback);
        break;
      case 3:
        BaseModel.postWithToken(((QuestionRecordModel) model).saveQuestionRecordUrl, url, (Map) data, callback);
        break;
      case 4:
        BaseModel.postWithToken(((CesRecordModel) model).saveCesRecordUrl, url, (Map) data, callback);
        break;
      case 5:
        BaseModel.getWithToken(((MonthSleepAnalysisModel) model).monthAnalysisUrl, url, (Map) data, callback);
        break;
      case 6:
        BaseModel.uploadWithToken(((UserInfoModel) model).avatarUploadUrl, url, null, (File) data, MediaType.parse("image/*"), callback);
        break;
      case 7:
        BaseModel.postWithToken(((FavoriteMusicModel) model).playCountUrl, url, (Map) data, callback);
        break;
      default:
        BaseModel.postWithToken(((MusicModel) model).playCountUrl, url, (Map) data, callback);
    }
  }
}
