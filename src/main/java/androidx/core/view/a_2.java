/*
 * Handles taps on child views inside a list row, with mode choosing the screen; mode 7 belongs to
 * the favourites list. The row's bean is read by position before the view is checked. Only a tap
 * on the heart icon sends a request, so taps on other child views registered for clicks are
 * ignored.
 */
package androidx.core.view;

import android.view.View;

import androidx.annotation.NonNull;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;

/**
 * R8-merged row-child-tap listener: mode picks the target's type.
 */
public final class a_2 implements OnItemChildClickListener {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (mode) {
            case 7: {
                // The heart of a favourites row: sends the opposite of its favourite flag
                YycfFragmentWdsc fragment = (YycfFragmentWdsc) target;
                MusicListBean.MusicBean bean = fragment.mAdapter.getData().get(position);
                // The new state is the negation of the row's current flag, e.g. a favourited row
                // sends false. The id goes as a string, and the token is read from shared
                // preferences at tap time rather than kept.
                if (view.getId() == R.id.iv_music_favorite) {
                    fragment.mPresenter.updateMusicFavorites(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), "" + bean.getId(), !bean.isIsFavorated());
                }
                break;
            }
            default:
                break;
        }
    }
}
