/*
 * Runnable that posts a favourite update when mode is 0 and otherwise gets the music list, reading
 * both URLs from the given MusicModel. The url field holds the token.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import callback.UiCallback;
import network.BaseModel;

public final class MusicRequestTask implements Runnable {
  public final MusicModel model;
  public final String url;
  public final Map params;
  public final UiCallback callback;
  public final int mode;

  public MusicRequestTask(MusicModel model, String url, Map params, UiCallback callback, int method) {
    this.mode = method;
    this.model = model;
    this.url = url;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Every nonzero mode, including a negative one, takes the list branch.
    switch (mode) {
      case 0:
        BaseModel.postWithToken(model.favoritesUpdateUrl, url, params, callback);
        break;
      default:
        BaseModel.getWithToken(model.musicListUrl, url, params, callback);

    }
  }
}
