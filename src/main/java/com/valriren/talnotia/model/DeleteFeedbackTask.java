/*
 * Runnable that deletes one feedback record, appending its id to the model's delete URL and
 * sending the request with the token.
 */
package com.valriren.talnotia.model;

import callback.UiCallback;
import network.BaseModel;

public final class DeleteFeedbackTask implements Runnable {
  public final FeedbackRecordModel model;
  public final long id;
  public final String token;
  public final UiCallback callback;

  public DeleteFeedbackTask(FeedbackRecordModel model, long id, String token, UiCallback callback) {
    this.model = model;
    this.id = id;
    this.token = token;
    this.callback = callback;
  }

  @Override
  public void run() {
    // No body map is sent. An id of 42 becomes the last path segment.
    BaseModel.deleteWithToken(model.deleteFeedbackUrl + id, token, null, callback);
  }
}
