/*
 * Sends the favourites-list, play-count and favourite-update requests with the caller's token and
 * parameter map, each on the shared CPU executor. The list call is a get that carries the map as
 * parameters; the other two are posts. Results arrive only through the callback.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.FavoriteMusicApi;
import network.BaseModel;

public final class FavoriteMusicModel extends BaseModel implements FavoriteMusicApi {
  public String favoritesListUrl = "https://sys1.backend.example/gate-way/system/music/app/getFavoritesMusicListPage";
  /**
   * Same endpoint as MusicModel.playCountUrl; ModelRequestTask mode 7 also posts here.
   */
  public String playCountUrl = "https://sys1.backend.example/gate-way/system/music/app/updateMusicPlayCount";
  public String favoritesUpdateUrl = "https://sys1.backend.example/gate-way/system/userMusic/app/updateMusicFavorites";

  @Override
  public void getFavoritMusicListPage(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(favoritesListUrl, token, paramsMap, callback);
    });
  }

  @Override
  public void updateFavoritMusicPlayCount(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.postWithToken(playCountUrl, token, paramsMap, callback)
    );
  }

  @Override
  public void updateFavoritMusicFavorites(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance().executeCpuTask(
        () -> BaseModel.postWithToken(favoritesUpdateUrl, token, paramsMap, callback)
    );
  }
}
