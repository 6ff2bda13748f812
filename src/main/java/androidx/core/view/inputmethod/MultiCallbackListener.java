/*
 * Routes callbacks from list adapters, a tab mediator, confirm dialogs, an options picker and the
 * HTTP client to the one target object given at construction, casting target to the class each
 * callback expects. Only onItemChildClick and onConfirm read kind to choose which class to cast
 * to; the other callbacks ignore it. A listener must be built with a target whose class matches
 * the callback it is registered for, or the cast throws ClassCastException when that callback
 * fires.
 */
package androidx.core.view.inputmethod;

import android.content.Intent;
import android.view.View;


import app.ble.BleDeviceManager;

import app.player.MusicPlayer;

import app.presenter.SleepRecordPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.HistoryRecordBean;
import com.valriren.talnotia.bean.MusicListBean;
import com.valriren.talnotia.ui.history.HistoryDetailActivity;
import com.valriren.talnotia.ui.history.HistoryRecordActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;
import com.valriren.talnotia.ui.main.fragment.NavigateSzcfFragment;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentWdsc;
import com.valriren.talnotia.ui.main.fragment.yycf.YycfFragmentZmyy;
import com.valriren.talnotia.utils.citypickview.CheckedProvinceBean;
import com.valriren.talnotia.utils.citypickview.CityDataDialogUtils;
import com.valriren.talnotia.utils.citypickview.ProvinceBean;
import com.valriren.talnotia.widget.EEGCheckDialog;
import com.valriren.talnotia.widget.TipsPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Shared callback that forwards to the target object; where several targets use the
 * same interface, kind selects the branch.
 */
public final class MultiCallbackListener
        implements OnItemChildClickListener,
        TabLayoutMediator.TabConfigurationStrategy, EEGCheckDialog.OnConfirmListener, TipsPopup.ConfirmListener,
        OnItemClickListener, OnOptionsSelectListener, EventListener.Factory {
    /**
     * Receives every callback; it is held as Object and cast inside each method, so its runtime
     * class decides which callbacks this instance can serve.
     */
    public final Object target;
    /**
     * In onItemChildClick, 2 casts target to HistoryRecordActivity; in onConfirm, 4 casts it to
     * NavigateSmjcFragment; any other value takes the default branch of each.
     */
    public final int kind;

    public MultiCallbackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (kind) {
            case 2: {
                HistoryRecordActivity activity = (HistoryRecordActivity) target;
                // Only the report view opens the detail screen, and clicks on other children of a
                // history row do nothing; the record id of the row at position goes into the
                // intent under INTENT_VALUE_ID.
                if (view.getId() == R.id.ll_history_record_report) {
                    Intent intent = new Intent(activity.mContext, HistoryDetailActivity.class);
                    intent.putExtra("INTENT_VALUE_ID",
                            ((HistoryRecordBean.RecordsBean) activity.adapter.getData().get(position)).getRecordId());
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                YycfFragmentZmyy fragment = (YycfFragmentZmyy) target;
                // The row's bean is read before the view id is checked, so position must be valid
                // even for clicks on other children.
                MusicListBean.MusicBean bean = (MusicListBean.MusicBean) fragment.mAdapter.getData().get(position);
                if (view.getId() == R.id.iv_music_favorite) {
                    // Sends the opposite of the current favorite flag together with the stored
                    // token, so a favorited track is unfavorited and vice versa; the bean itself
                    // is not changed here.
                    fragment.mPresenter.updateMusicFavorites(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), "" + bean.getId(),
                            !bean.isIsFavorated());
                }
                return;
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int n) {
        MainActivity activity = (MainActivity) this.target;
        // The tab at index n gets the custom view the activity builds for that same index.
        tab.setCustomView(activity.createCustomTabView(n));
    }

    @Override
    public final void onConfirm() {
        switch (kind) {
            case 4: {
                // Asks the presenter to refresh the stored token; the fragment's presenter must be
                // a SleepRecordPresenter for this cast to succeed.
                BaseMVPFragment fragment = (NavigateSmjcFragment) target;
                ((SleepRecordPresenter) fragment.mPresenter)
                        .refreshToken(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                return;
            }
            default: {
                NavigateSzcfFragment fragment = (NavigateSzcfFragment) target;
                // Ends the action on the device held in the static field before the popup is
                // closed.
                BleDeviceManager.getInstance().actionFinish(NavigateSzcfFragment.mCESBleDevice);
                fragment.tipsPopup.dismiss();
                return;
            }
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Returns the same target for every call, so all HTTP calls share one listener instance
        // and whatever state it keeps.
        return (EventListener) target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int n) {
        YycfFragmentWdsc fragment = (YycfFragmentWdsc) target;
        // The whole list becomes the play queue, so the adapter's data must be an ArrayList for
        // the cast to succeed.
        MusicPlayer.getInstance().setMusicList((ArrayList) fragment.mAdapter.getData());
        MusicListBean.MusicBean bean = (MusicListBean.MusicBean) fragment.mAdapter.getData().get(n);
        fragment.mPresenter.playMusic(bean);
        YycfFragmentWdsc.FavoriteMusicAdapter musicAdapter = fragment.mAdapter;
        // Storing the playing id and then redrawing every row lets the adapter move its playing
        // mark to the tapped item.
        musicAdapter.playingId = bean.getId();
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
        CityDataDialogUtils utils = (CityDataDialogUtils) target;
        // options1, options2 and options3 index province, city and area. cities and areas
        // must follow the same order as provinces, or the wrong entry is read or the call goes
        // out of range.
        CheckedProvinceBean bean = new CheckedProvinceBean(((ProvinceBean) utils.provinces.get(options1)).getProvince(),
                ((ProvinceBean) utils.provinces.get(options1)).getCode(),
                ((ProvinceBean.CityBean) ((List) utils.cities.get(options1)).get(options2)).getCity(),
                ((ProvinceBean.CityBean) ((List) utils.cities.get(options1)).get(options2)).getCode(),
                ((ProvinceBean.AreaBean) ((List) ((List) utils.areas.get(options1)).get(options2)).get(options3)).getArea(),
                ((ProvinceBean.AreaBean) ((List) ((List) utils.areas.get(options1)).get(options2)).get(options3)).getCode());
        // Example: options 0, 1, 2 pick the first province, its second city and that city's third
        // area; the bean carries their names and codes and is posted under EVENT_KEY_CHOOSE_CITY
        // to subscribers of the default bus.
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_CHOOSE_CITY", bean));
    }
}
