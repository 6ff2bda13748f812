/*
 * A model contract for music lists, each call posting string params to a url: fetching a page,
 * updating a favourite, fetching recommendations and updating a play count.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import java.util.ArrayList;
import java.util.Map;

import callback.UiCallback;

public interface MusicListModel {
    void getMusicListPage(String url, Map<String, String> params, UiCallback<MusicListBean> callback);

    void updateMusicFavorites(String url, Map<String, String> params, UiCallback<MusicListBean.MusicBean> callback);

    /**
     * Recommendations come back as an ArrayList of MusicBean, not as a paged MusicListBean.
     */
    void getRecommendMusicList(String url, Map<String, String> params, UiCallback<ArrayList<MusicListBean.MusicBean>> callback);

    /**
     * The play-count update returns a MusicBean, like the favourite update.
     */
    void updateMusicPlayCount(String url, Map<String, String> params, UiCallback<MusicListBean.MusicBean> callback);
}
