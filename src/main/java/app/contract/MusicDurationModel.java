/*
 * A model contract for one track: updating its favourite state and its duration, each posting
 * string params to a url.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import java.util.Map;

import callback.UiCallback;

public interface MusicDurationModel {
    void updateMusicFavorites(String url, Map<String, String> params, UiCallback<MusicListBean.MusicBean> callback);
    /**
     * Returns only a String, while the favourite update returns a MusicBean.
     */
    void updateMusicDuration(String url, Map<String, String> params, UiCallback<String> callback);

}
