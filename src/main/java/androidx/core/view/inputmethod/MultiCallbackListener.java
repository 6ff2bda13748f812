package androidx.core.view.inputmethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.b;

import adapter.ListWheelAdapter;

import app.ble.BleDeviceManager;

import app.player.MusicPlayer;

import app.presenter.SleepRecordPresenter;

import picker.WheelTimePicker;

import pickerview.LunarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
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
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import listener.ListenerInterface;
import listener.TimeSelectChangeListener;

/**
 * Shared callback that forwards to the target object; where several targets use the
 * same interface, kind selects the branch.
 */
public final class MultiCallbackListener
        implements InputConnectionCompat.OnCommitContentListener, OnItemSelectedListener, OnItemChildClickListener,
        TabLayoutMediator.TabConfigurationStrategy, EEGCheckDialog.OnConfirmListener, TipsPopup.ConfirmListener,
        OnItemClickListener, ListenerInterface, OnCallbackListener, EventListener.Factory {
    public final Object target;
    public final int kind;

    /**
     * target is cast to a fixed type in each callback, so pairing it with the wrong kind or
     * interface throws ClassCastException.
     */
    public MultiCallbackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kind 2 means a HistoryRecordActivity; every other kind is treated as a YycfFragmentZmyy.
        switch (kind) {
            case 2: {
                HistoryRecordActivity activity = (HistoryRecordActivity) target;
                // Clicks on any other child view are ignored.
                if (view.getId() == R.id.ll_history_record_report) {
                    Intent intent = new Intent(activity.mContext, HistoryDetailActivity.class);
                    intent.putExtra("INTENT_VALUE_ID",
                            ((HistoryRecordBean.RecordsBean) activity.recordAdapter.getData().get(position)).getRecordId());
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                YycfFragmentZmyy fragment = (YycfFragmentZmyy) target;
                MusicListBean.MusicBean bean = (MusicListBean.MusicBean) fragment.mAdapter.getData().get(position);
                // Sends the opposite of the current favorite flag; the bean itself is not changed
                // here.
                if (view.getId() == R.id.iv_music_favorite) {
                    fragment.mPresenter.updateMusicFavorites(b.d("SP_KEY_TOKEN"), "" + bean.getId(),
                            !bean.isIsFavorated());
                }
                return;
            }
        }
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfoCompat, int n, Bundle bundle) {
        // target must be a View.
        return InputConnectionCompat.commitContentUsingReceiveContent((View) this.target, contentInfoCompat, n, bundle);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int n) {
        MainActivity activity = (MainActivity) this.target;
        // Each tab gets the custom view the activity builds for position n.
        tab.setCustomView(activity.createCustomTabView(n));
    }

    @Override
    public final void onConfirm() {
        // Kind 4 means a NavigateSmjcFragment, which refreshes the token; every other kind is
        // treated as a NavigateSzcfFragment.
        switch (kind) {
            case 4: {
                BaseMVPFragment fragment = (NavigateSmjcFragment) target;
                ((SleepRecordPresenter) fragment.mPresenter)
                        .refreshToken(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                return;
            }
            default: {
                NavigateSzcfFragment fragment = (NavigateSzcfFragment) target;
                // The BLE action is finished before the dialog is dismissed.
                BleDeviceManager.getInstance().actionFinish(NavigateSzcfFragment.mCESBleDevice);
                fragment.finishDialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final EventListener create(Call call) {
        // target must itself be an EventListener.
        return Util.asFactoryCreate((EventListener) target, call);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int n) {
        YycfFragmentWdsc fragment = (YycfFragmentWdsc) target;
        // The player gets the whole list before playback starts. After that, playingId is set and
        // the full list is redrawn so the highlight moves.
        MusicPlayer.getInstance().setMusicList((ArrayList) fragment.musicAdapter.getData());
        MusicListBean.MusicBean bean = (MusicListBean.MusicBean) fragment.musicAdapter.getData().get(n);
        fragment.mPresenter.playMusic(bean);
        YycfFragmentWdsc.MusicAdapter musicAdapter = fragment.musicAdapter;
        musicAdapter.playingId = bean.getId();
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCall(Object object) {
        // object must be a Boolean, or the cast throws.
        PictureCommonFragment.onCallResult((PictureCommonFragment) target, (Boolean) object);
    }

    @Override
    public final void onItemSelected(int index) {
        WheelTimePicker picker = (WheelTimePicker) target;
        // index counts from startYear; example: startYear 1900 and index 124 give 2024.
        int year = index + picker.startYear;
        picker.monthWheel.setAdapter(new ListWheelAdapter<>(LunarUtils.getMonths(year)));
        // When the year has a leap month (leapMonth is non-zero) and the selected index is at or
        // past it, the selection moves one place further.
        if (LunarUtils.leapMonth(year) != 0 && picker.monthWheel.getCurrentItem() > LunarUtils.leapMonth(year) - 1) {
            WheelView monthWheel = picker.monthWheel;
            monthWheel.setCurrentItem(monthWheel.getCurrentItem() + 1);
        } else {
            WheelView monthWheel = picker.monthWheel;
            monthWheel.setCurrentItem(monthWheel.getCurrentItem());
        }
        int currentItem = picker.dayWheel.getCurrentItem();
        int maxDay;
        // Past the leap month, index leapMonth+1 uses leapDays and the other indices use monthDays
        // with the raw index; before it, the index is shifted by one. Example: with leapMonth 4,
        // index 5 gives leapDays, index 6 gives monthDays(year, 6), and index 2 gives
        // monthDays(year, 3).
        if (LunarUtils.leapMonth(year) != 0 && picker.monthWheel.getCurrentItem() > LunarUtils.leapMonth(year) - 1) {
            if (picker.monthWheel.getCurrentItem() == LunarUtils.leapMonth(year) + 1) {
                picker.dayWheel.setAdapter(new ListWheelAdapter<>(LunarUtils.getLunarDays(LunarUtils.leapDays(year))));
                maxDay = LunarUtils.leapDays(year);
            } else {
                picker.dayWheel.setAdapter(new ListWheelAdapter<>(
                        LunarUtils.getLunarDays(LunarUtils.monthDays(year, picker.monthWheel.getCurrentItem()))));
                maxDay = LunarUtils.monthDays(year, picker.monthWheel.getCurrentItem());
            }
        } else {
            picker.dayWheel.setAdapter(new ListWheelAdapter<>(
                    LunarUtils.getLunarDays(LunarUtils.monthDays(year, picker.monthWheel.getCurrentItem() + 1))));
            maxDay = LunarUtils.monthDays(year, picker.monthWheel.getCurrentItem() + 1);
        }
        // maxDay becomes the last zero-based index, so with 29 days a selection above 28 is
        // clamped to 28.
        if (currentItem > --maxDay) {
            picker.dayWheel.setCurrentItem(maxDay);
        }
        // The listener is optional.
        TimeSelectChangeListener listener = picker.timeSelectChangeListener;
        if (listener != null) {
            listener.onTimeSelectChanged();
        }
    }

    @Override
    public final void onOptionsSelect(int options1, int options2, int options3, View v) {
        CityDataDialogUtils utils = (CityDataDialogUtils) target;
        // options1, options2 and options3 index province, city and area. cityList and areaList
        // must follow the same order as provinceList, or the wrong entry is read or the call goes
        // out of range.
        CheckedProvinceBean bean = new CheckedProvinceBean(((ProvinceBean) utils.provinceList.get(options1)).getProvince(),
                ((ProvinceBean) utils.provinceList.get(options1)).getCode(),
                ((ProvinceBean.CityBean) ((List) utils.cityList.get(options1)).get(options2)).getCity(),
                ((ProvinceBean.CityBean) ((List) utils.cityList.get(options1)).get(options2)).getCode(),
                ((ProvinceBean.AreaBean) ((List) ((List) utils.areaList.get(options1)).get(options2)).get(options3)).getArea(),
                ((ProvinceBean.AreaBean) ((List) ((List) utils.areaList.get(options1)).get(options2)).get(options3)).getCode());
        // The choice leaves this class only through this EventBus event.
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_CHOOSE_CITY", bean));
    }
}
