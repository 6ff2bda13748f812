/*
 * Routes a tap on a list row to one screen's handler, chosen by the mode number given at
 * construction. The target is cast to that screen's type only inside its case. For mode 11 the
 * tapped row starts playback with the full list queued, and the adapter is redrawn to mark it; any
 * other mode does nothing.
 */
package androidx.constraintlayout.core.state;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;

import java.util.ArrayList;

import app.player.MusicPlayer;

/**
 * R8-merged row-tap listener: mode picks the target's type.
 */
public final class a_2 implements OnItemClickListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (mode) {
            case 11: {
                // A row of a category list: play it with the whole list queued
                YycfFragmentZmyy fragment = (YycfFragmentZmyy) target;
                // The whole adapter list is queued before the tapped track is played. The cast
                // assumes getData returns an ArrayList and throws ClassCastException otherwise.
                MusicPlayer.getInstance().setMusicList((ArrayList) fragment.mAdapter.getData());
                MusicListBean.MusicBean bean = fragment.mAdapter.getData().get(position);
                fragment.mPresenter.playMusic(bean);
                // playingId is set before notifyDataSetChanged, so every visible row is rebound
                // against the new id in one redraw.
                fragment.mAdapter.playingId = bean.getId();
                fragment.mAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
