/*
 * Handles the reply to a play-count update sent through MusicListModel: success posts the returned
 * track on EventBus as a play-count change, and failure is logged and otherwise ignored.
 */
package app.player;

import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.bean.MusicListBean;

import org.greenrobot.eventbus.EventBus;

import callback.UiCallback;

public final class PlayCountCallback extends UiCallback<MusicListBean.MusicBean> {
    @Override
    public void onUiSuccess(MusicListBean.MusicBean data) {
        LogUtils.e("更新播放次数成功");
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MUSIC_PLAYED_COUNT_CHANGED",data));
    }

    @Override
    public void onUiFailure(int code, String msg) {
        LogUtils.e("更新播放次数失败");
    }
}
