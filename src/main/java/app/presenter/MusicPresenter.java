/*
 * Sends music favourite and play-duration updates through a MusicPlayerModel and reports the
 * results to a MusicDetailView. Both methods put musicId plus one field of their own into a string
 * map. Each shows the loading dialog when a view is attached, then in the callback hides it and
 * forwards the returned item or error message.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.model.MusicPlayerModel;

import java.util.HashMap;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.MusicDetailView;

public final class MusicPresenter extends BasePresenter<MusicDetailView> {

    /**
     * Public and non-final; it is created once in the constructor and used by both requests.
     */
    public MusicPlayerModel model;

    public MusicPresenter() {
        model = new MusicPlayerModel();
    }

    //更新音乐收藏状态
    public void updateMusicFavorites(String auth, String musicId, boolean isAdd) {
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("musicId", musicId);
        // The flag becomes type "1" to add and "0" to remove; no other value is ever sent.
        if (isAdd) {
            sendParams.put("type", "1");
        } else {
            sendParams.put("type", "0");
        }
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.updateMusicFavorites(auth, sendParams, new UiCallback<MusicListBean.MusicBean>() {
            @Override
            public void onUiSuccess(MusicListBean.MusicBean view) {
                MusicListBean.MusicBean musicBean = (MusicListBean.MusicBean)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    // The view receives the MusicBean from the response, not the musicId it sent.
                    mView.onUpdateFavoritesSuccess(musicBean);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateFavoritesFailed(msg);
                }
            }
        });
    }

    //上传音乐时长
    public void updateMusicDuration(String auth, String musicId, String duration) {
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("musicId", musicId);
        // duration is forwarded exactly as given; this presenter does not parse or check it.
        sendParams.put("duration", duration);
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The response is a plain String handed to the view unchanged.
        model.updateMusicDuration(auth, sendParams, new UiCallback<String>() {
            @Override
            public void onUiSuccess(String view) {
                String res = (String)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateMusicDurationSuccess(res);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateMusicDurationFailed(msg);
                }
            }
        });
    }
}
