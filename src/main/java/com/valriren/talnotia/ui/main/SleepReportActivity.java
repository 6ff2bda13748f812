/*
 * Hosts a three-page sleep report (day, week and month pages in a ViewPager2) with a matching tab
 * row. initData builds the three fragments, hands them to RecordFragmentAdapter and then calls
 * switchTab. switchTab restyles the tabs, moves the pager and shows the header and button that
 * belong to that page; both swiping and tab clicks end in switchTab. The static tabIndex records
 * the current page and gates updateReportTimes and updateReportDuration, so a fragment's text only
 * reaches the header of the page on screen. The date-select button opens a week or month picker,
 * and a picked month is broadcast over EventBus.
 */
package com.valriren.talnotia.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.DeviceInfoPresenter;

import com.valriren.core.base.BaseFragment;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.pickerview.range.CalendarDialog;
import com.valriren.talnotia.ui.history.HistoryRecordActivity;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordDayFragment;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordMonthFragment;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordWeekFragment;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.contract.BaseLoadingView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class SleepReportActivity extends BaseMvpActivity<DeviceInfoPresenter> implements BaseLoadingView {


    @BindView(R.id.chartsViewPager)
    public ViewPager2 chartsViewPager;
    @BindView(R.id.tab_ri)
    public LinearLayout tab_ri;
    @BindView(R.id.tab_zhou)
    public LinearLayout tab_zhou;
    @BindView(R.id.tab_yue)
    public LinearLayout tab_yue;
    @BindView(R.id.ll_btn_history)
    public LinearLayout ll_btn_history;
    @BindView(R.id.ll_btn_date_select)
    public LinearLayout ll_btn_date_select;
    @BindView(R.id.activity_sleep_report_rl_report_time)
    public RelativeLayout rl_report_time;
    @BindView(R.id.activity_sleep_report_tv_record_time)
    public TextView tv_record_time;
    @BindView(R.id.activity_sleep_report_tv_start_time)
    public TextView tv_start_time;
    @BindView(R.id.activity_sleep_report_tv_total_time)
    public TextView tv_total_time;
    @BindView(R.id.activity_sleep_report_tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.activity_sleep_report_ll_report_title)
    public LinearLayout ll_report_title;
    @BindView(R.id.activity_sleep_report_tv_report_duration)
    public TextView tv_report_duration;

    /**
     * Month last picked in the month picker; it seeds the picker's initial value and is
     * overwritten by each confirmed selection.
     */
    public final Calendar selectedDate = Calendar.getInstance();
    /**
     * Captured when the activity object is created and used as the upper bound of the month
     * picker's range.
     */
    public final Calendar maxDate = Calendar.getInstance();
    /**
     * Holds the pages in pager order (day, week, month); the adapter serves position n from index
     * n of this list.
     */
    public ArrayList fragmentList;
    public RecordDayFragment dayFragment;
    // 周统计
    public RecordWeekFragment weekFragment;
    // 月统计
    public RecordMonthFragment monthFragment;
    // 当前页：0 日，1 周，2 月
    public static int tabIndex = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_sleep_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void createPresenter() {
        mPresenter = new DeviceInfoPresenter();
    }

    @Override
    public void initData() {
        // The fragments exist before switchTab runs because switchTab reads the week and month
        // fragments for the header text.
        dayFragment = new RecordDayFragment();
        weekFragment = new RecordWeekFragment();
        monthFragment = new RecordMonthFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(dayFragment);
        fragmentList.add(weekFragment);
        fragmentList.add(monthFragment);
        RecordFragmentAdapter adapter = new RecordFragmentAdapter(this, fragmentList);
        chartsViewPager.setAdapter(adapter);

        switchTab(tabIndex);

        chartsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps tabIndex in step with swipes, so the update gates below see the page the
                // user moved to.
                tabIndex = position;
                switchTab(position);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    /**
     * First clears all three tab backgrounds and hides both action buttons, then the matching case
     * highlights one tab and shows one button. The day page shows the report-time block and hides
     * the duration title; the week and month pages do the reverse. An index outside 0..2 leaves
     * every tab plain and both buttons hidden, while the header is still toggled as for a non-day
     * page.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void switchTab(int index) {
        tab_ri.setBackground(null);
        tab_zhou.setBackground(null);
        tab_yue.setBackground(null);
        ll_btn_history.setVisibility(View.GONE);
        ll_btn_date_select.setVisibility(View.GONE);
        rl_report_time.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        ll_report_title.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        switch (index) {
            case 0:
                tab_ri.setBackground(getResources().getDrawable(R.drawable.shape_tjfx_fragment_navigate_tab_selected));
                // Passing false jumps straight to the page without animation; when called from
                // onPageSelected the pager is already on that page.
                chartsViewPager.setCurrentItem(0, false);
                ll_btn_history.setVisibility(View.VISIBLE);
                break;
            case 1:
                tab_zhou.setBackground(getResources().getDrawable(R.drawable.shape_tjfx_fragment_navigate_tab_selected));
                chartsViewPager.setCurrentItem(1, false);
                ll_btn_date_select.setVisibility(View.VISIBLE);
                // The range text is read from the fragment each time the tab is shown, so the
                // title follows the fragment's own current selection.
                tv_report_duration.setText(weekFragment.getSelectedWeekDate());
                break;
            case 2:
                tab_yue.setBackground(getResources().getDrawable(R.drawable.shape_tjfx_fragment_navigate_tab_selected));
                chartsViewPager.setCurrentItem(2, false);
                ll_btn_date_select.setVisibility(View.VISIBLE);
                tv_report_duration.setText(monthFragment.getSelectedMonthDate());
            default:
                break;
        }
    }

    /**
     * A title-bar click closes the screen. A tab click sets tabIndex before calling switchTab, so
     * the update gates already see the new page. The history button opens HistoryRecordActivity.
     */
    @OnClick({R.id.activity_sleep_report_fl_title_bar, R.id.tab_ri, R.id.tab_zhou, R.id.tab_yue, R.id.ll_btn_history, R.id.ll_btn_date_select})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_sleep_report_fl_title_bar:
                finish();
                break;
            case R.id.tab_ri:
                tabIndex = 0;
                switchTab(0);
                break;
            case R.id.tab_zhou:
                tabIndex = 1;
                switchTab(1);
                break;
            case R.id.tab_yue:
                tabIndex = 2;
                switchTab(2);
                break;
            case R.id.ll_btn_history:
                startActivity(new Intent(mContext, HistoryRecordActivity.class));
                break;
            case R.id.ll_btn_date_select:
                Log.d("OnViewClicked", "tabIndex = " + tabIndex);
                // tabIndex picks the picker: 1 opens the calendar dialog and 2 the year-month
                // picker. Any other value opens nothing, and the button itself is only visible on
                // pages 1 and 2.
                if (tabIndex == 1) {
                    new XPopup.Builder(this)
                            .isViewMode(true)
                            .asCustom(new CalendarDialog(SleepReportActivity.this)).show();
                } else if (tabIndex == 2) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based, so this sets the picker's lower bound to 1
                    // February 2020.
                    calendar.set(2020, 1, 1);
                    // On confirm, the picked date is stored in selectedDate for the next opening
                    // and posted under EVENT_KEY_MONTH_DATE_SELECTED to EventBus subscribers. The
                    // type flags below show only the year and month wheels.
                    new TimePickerBuilder(mContext, (date, v) -> {//选中事件回调
                        selectedDate.setTime(date);
                        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_MONTH_DATE_SELECTED", date));
                    })
                            .setTitleText("月份选择")
                            .setTitleSize(16)
                            .setItemVisibleCount(5)
                            .setContentTextSize(16)
                            .setSubCalSize(16)
                            .setRangDate(calendar, maxDate)
                            .setDate(selectedDate)
                            .setType(new boolean[]{true, true, false, false, false, false})
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setOutSideCancelable(true)
                            .setCancelColor(mContext.getResources().getColor(R.color.colorPrimary))
                            .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))
                            .setDividerColor(mContext.getResources().getColor(R.color.colorPrimary))
                            .setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary))
                            .build()
                            .show();
                }
        }
    }

    /**
     * Fills the day page's four time fields. A call made while the week or month page is current
     * is dropped, and the labels keep their previous values.
     */
    public void updateReportTimes(String recordTime, String startTime, String totalTime, String endTime) {
        if (tabIndex != 0) {
            return;
        }
        tv_record_time.setText(recordTime);
        tv_start_time.setText(startTime);
        tv_total_time.setText(totalTime);
        tv_end_time.setText(endTime);
    }

    /**
     * Counterpart of updateReportTimes: only the week and month pages may set the duration title,
     * and a call made while on the day page is dropped.
     */
    public void updateReportDuration(String reportDuration) {
        if (tabIndex == 0) {
            return;
        }
        tv_report_duration.setText(reportDuration);
    }

    /**
     * Serves the fragment instances built in initData by position instead of creating new ones;
     * the page count is the list size, three here.
     */
    public static final class RecordFragmentAdapter extends FragmentStateAdapter {

        public final List<BaseFragment> fragments;

        public RecordFragmentAdapter(FragmentActivity fragmentActivity, List<BaseFragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return fragments.get(0);
                case 1:
                    return fragments.get(1);
                case 2:
                    return fragments.get(2);
                default:
                    return null;
            }
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
