/*
 * A view contract for music detail, with success and failure callbacks for updating a track's
 * favourite state and its play duration.
 */
package app.contract;

import com.valriren.talnotia.bean.MusicListBean;

import mvp.MvpView;

public interface MusicDetailView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Favourite success returns the updated MusicBean.
     */
    void onUpdateFavoritesSuccess(MusicListBean.MusicBean music);

    void onUpdateFavoritesFailed(String msg);

    /**
     * Duration success carries only a String.
     */
    void onUpdateMusicDurationSuccess(String msg);

    void onUpdateMusicDurationFailed(String msg);
}
