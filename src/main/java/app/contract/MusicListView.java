/*
 * A view contract for the music list, with success and failure callbacks for loading a page,
 * loading recommendations and updating a favourite.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import java.util.ArrayList;

import mvp.MvpView;

public interface MusicListView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onMusicListPageSuccess(MusicListBean musicListBean);

    /**
     * This is the only failure callback in this interface that carries a numeric code besides the
     * message.
     */
    void onMusicListPageFailed(int code, String msg);

    /**
     * Gets the same ArrayList type that MusicListModel.getRecommendMusicList returns.
     */
    void onGetRecommendMusicListSuccess(ArrayList<MusicListBean.MusicBean> musicBeans);

    void onGetRecommendMusicListFailed(String msg);

    void onUpdateMusicFavoritesSuccess(MusicListBean.MusicBean musicBean);

    void onUpdateMusicFavoritesFailed(String msg);
}
