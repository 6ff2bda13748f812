/*
 * Declares the server calls for favorite-music lists: fetch a page, update a track's favorite
 * state and update its play count, each with a token, string parameters and a result callback.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import java.util.Map;

import callback.UiCallback;

public interface FavoriteMusicApi {
    void getFavoritMusicListPage(String token, Map<String, String> params, UiCallback<MusicListBean> musicListBeanModelCallback);
    void updateFavoritMusicFavorites(String token, Map<String, String> params, UiCallback<MusicListBean.MusicBean> musicPlayCountCallback);
    void updateFavoritMusicPlayCount(String token, Map<String, String> params, UiCallback<MusicListBean.MusicBean> musicPlayCountCallback);
}
