/*
 * A view contract for the favourite music list, with success and failure callbacks for loading a
 * page of music and for updating a track's favourite state.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import mvp.MvpView;

public interface FavoriteMusicListView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Page success carries a whole MusicListBean.
     */
    void onFavoritMusicListPageSuccess(MusicListBean musicListBean);

    void onFavoritMusicListPageFailed(String msg);

    /**
     * Favourite-update success carries a single MusicBean rather than the whole list.
     */
    void onFavoritUpdatemusicFavoritesSuccess(MusicListBean.MusicBean musicBean);

    void onFavoritUpdatemusicFavoritesFailed(String msg);
}
