/*
 * Handles the music list, recommendations, favourite updates and play counts, each sent with the
 * token on the shared CPU executor. List and favourite calls go through MusicRequestTask, play
 * counts go through ModelRequestTask, and recommendations use an inline get.
 */
package com.valriren.talnotia.model;

import com.valriren.talnotia.bean.MusicListBean;

import java.util.ArrayList;
import java.util.Map;

import callback.UiCallback;
import app.concurrent.AppExecutors;
import app.contract.MusicListModel;
import network.BaseModel;

public final class MusicModel extends BaseModel implements MusicListModel {
  public String musicListUrl = "https://sys1.backend.example/gate-way/system/music/app/getMusicInfoListPage";
  public String playCountUrl = "https://sys1.backend.example/gate-way/system/music/app/updateMusicPlayCount";
  public String favoritesUpdateUrl = "https://sys1.backend.example/gate-way/system/userMusic/app/updateMusicFavorites";
  public String recommendMusicUrl = "https://sys1.backend.example/gate-way/system/music/app/getRecommendMusicList";

  @Override
  public void getMusicListPage(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance()
        .executeCpuTask(new MusicRequestTask(this, token, paramsMap, callback, 1));
  }

  @Override
  public void getRecommendMusicList(String token, Map<String, String> paramsMap, UiCallback<ArrayList<MusicListBean.MusicBean>> callback) {
    AppExecutors.getInstance().executeCpuTask(() -> {
      BaseModel.getWithToken(recommendMusicUrl, token, paramsMap, callback);
    });
  }

  @Override
  public void updateMusicFavorites(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance()
        .executeCpuTask(new MusicRequestTask(this, token, paramsMap, callback, 0));
  }

  @Override
  public void updateMusicPlayCount(String token, Map paramsMap, UiCallback callback) {
    AppExecutors.getInstance()
        .executeCpuTask(new ModelRequestTask(this, token, paramsMap, callback, 8));
  }
}
