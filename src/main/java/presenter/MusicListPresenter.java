/*
 * Turns the music pages' requests into model calls and routes the replies to MusicListView, and
 * passes play, next, previous and cycle steps to the shared MusicPlayer singleton together with
 * this presenter's model. Each request method shows the loading dialog when a view is attached.
 * Its callback hides the dialog and calls the matching success or failure method. The callbacks
 * check the view again, since it may have detached while the request ran.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.model.MusicModel;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BasePresenter;
import app.contract.MusicListModel;
import app.contract.MusicListView;
import app.player.MusicPlayer;
import callback.UiCallback;

/**
 * One music category page: the recommendation (category 0) or a category list paged by 20
 * (1 nature, 2 classical, 3 meditation), the row heart, and the player steps of these pages.
 */
public final class MusicListPresenter extends BasePresenter<MusicListView> {

    public MusicModel model = new MusicModel();

    /**
     * Nothing is sent beyond the token, and the reply is a bare list of tracks rather than a paged
     * bean.
     */
    public void getRecommendMusicList(String token) {
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.getRecommendMusicList(token, new HashMap<>(), new UiCallback<ArrayList<MusicListBean.MusicBean>>() {
            @Override
            public void onUiSuccess(ArrayList<MusicListBean.MusicBean> rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetRecommendMusicListSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetRecommendMusicListFailed(msg);
                }
            }
        });
    }

    /**
     * Page number, size and category all travel as strings in the map; for example, page 2 of size
     * 20 in category 3 sends pageNum "2", pageSize "20" and labels "3".
     */
    public void getMusicInfoListPage(String token, int pageNum, int pageSize, int category) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        // The category goes as labels, the key the music beans and play counts carry it under.
        params.put("labels", String.valueOf(category));
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.getMusicListPage(token, params, new UiCallback<MusicListBean>() {
            @Override
            public void onUiSuccess(MusicListBean rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onMusicListPageSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // The fragment reads the first argument as its category.
                    mView.onMusicListPageFailed(category, msg);
                }
            }
        });
    }

    /**
     * Only the track id and the add/remove flag are sent, and the view receives the MusicBean that
     * the reply carries.
     */
    public void updateMusicFavorites(String token, String musicId, boolean isAdd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("musicId", musicId);
        // "1" adds the track to favourites and "0" removes it.
        params.put("type", isAdd ? "1" : "0");
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.updateMusicFavorites(token, params, new UiCallback<MusicListBean.MusicBean>() {
            @Override
            public void onUiSuccess(MusicListBean.MusicBean rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateMusicFavoritesSuccess(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateMusicFavoritesFailed(msg);
                }
            }
        });
    }

    /**
     * playMusic passes the model cast to MusicListModel, while the next, previous and cycle steps
     * pass it as a MusicModel; none of the four touches the view or shows a dialog.
     */
    public void playMusic(MusicListBean.MusicBean musicBean) {
        MusicPlayer.getInstance().playMusic(musicBean, (MusicListModel) model);
    }

    public void playMusicNext() {
        MusicPlayer.getInstance().playNextZMYY(model);
    }

    public void playMusicReveious() {
        MusicPlayer.getInstance().playPreviousZMYY(model);
    }

    public void playMusicCycle() {
        MusicPlayer.getInstance().playCycleZMYY(model);
    }
}
