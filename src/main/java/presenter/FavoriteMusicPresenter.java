/*
 * Runs the favourites screen's requests through FavoriteMusicModel, forwards the results to the
 * attached view, and hands playback steps to the shared MusicPlayer with the same model. Each
 * request shows the loading dialog first and hides it in both the success and the failure
 * callback, but only while a view is attached. The failure callback passes on msg and drops the
 * code.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.model.FavoriteMusicModel;

import java.util.HashMap;

import app.base.BasePresenter;
import app.contract.FavoriteMusicApi;
import app.contract.FavoriteMusicListView;
import app.player.MusicPlayer;
import callback.UiCallback;

/**
 * The favourites page: its list paged by 20, the row heart, and the player steps of this page.
 */
public final class FavoriteMusicPresenter extends BasePresenter<FavoriteMusicListView> {

    public FavoriteMusicModel model = new FavoriteMusicModel();

    public void getMusicInfoListPage(String token, int pageNum, int pageSize) {
        HashMap<String, String> params = new HashMap<>();
        // Page number and size go as strings: page 2 of size 20 sends pageNum "2" and pageSize
        // "20".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // With no view attached the dialog is skipped, and the later result is dropped.
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.getFavoritMusicListPage(token, params, new UiCallback<MusicListBean>() {
            @Override
            public void onUiSuccess(MusicListBean rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onFavoritMusicListPageSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onFavoritMusicListPageFailed(msg);
                }
            }
        });
    }

    public void updateMusicFavorites(String token, String musicId, boolean isAdd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("musicId", musicId);
        // "1" adds the track to favourites and "0" removes it.
        params.put("type", isAdd ? "1" : "0");
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        // The callback's type argument MusicListBean.MusicBean is what the reply's data is parsed
        // into, not the page type of the list call.
        model.updateFavoritMusicFavorites(token, params, new UiCallback<MusicListBean.MusicBean>() {
            @Override
            public void onUiSuccess(MusicListBean.MusicBean rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onFavoritUpdatemusicFavoritesSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onFavoritUpdatemusicFavoritesFailed(msg);
                }
            }
        });
    }

    public void playMusic(MusicListBean.MusicBean musicBean) {
        // The model is handed over as FavoriteMusicApi, so the player sees it through that type.
        MusicPlayer.getInstance().playMusic(musicBean, (FavoriteMusicApi) model);
    }

    /**
     * Next, previous and cycle use the player's favourites-list steps with the same model as
     * playMusic.
     */
    public void playMusicNext() {
        MusicPlayer.getInstance().playNextWDSC(model);
    }

    public void playMusicPrevious() {
        MusicPlayer.getInstance().playPreviousWDSC(model);
    }

    public void playMusicCycle() {
        MusicPlayer.getInstance().playCycleWDSC(model);
    }
}
