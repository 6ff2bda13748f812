/*
 * Shows a bottom popup calendar in which the user picks a date range that can end no later than
 * today. The range listener stores the chosen first and last day in startMillis and endMillis.
 * Confirm accepts the range only when it spans exactly seven days counting both ends; it then
 * dismisses the dialog and posts the pair on the default EventBus. Cancel just dismisses.
 */
package com.valriren.talnotia.pickerview.range;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.a_2;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.WeekDateSelectedBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import app.support.DateUtils;

public class CalendarDialog extends BottomPopupView implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener{

    /**
     * Epoch milliseconds of the first and last chosen day. Both stay 0 until onCalendarRangeSelect
     * sets them, and neither is cleared when a new range is started.
     */
    public long startMillis;
    public long endMillis;

    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;

    @BindView(R.id.title)
    public TextView title;

    public CalendarDialog(@NonNull Context context) {
        super(context);
        startMillis = 0;
        endMillis = 0;
    }

    /**
     * Builds a marked day carrying the text 今 (today) and a scheme colour. It also adds an empty
     * Scheme and a second Scheme with its own colour and the same text, so the day holds two
     * scheme entries.
     */
    public static Calendar createDateCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xff40db25);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("今");

        Calendar.Scheme scheme = new Calendar.Scheme();
        calendar.addScheme(scheme);
        calendar.addScheme(0xFF008800, "今");

        return calendar;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returns false for every day, so this listener blocks no day.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // The toast text reads "intercepted, not clickable" when isClick is true and "intercepted,
        // set as invalid date" otherwise.
        Toast.makeText(getContext(),
                calendar.toString() + ((isClick ? "拦截不可点击" : "拦截设定为无效日期")), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // A false isEnd stores the first day and a true isEnd stores the last. Starting a new
        // range overwrites startMillis but keeps the old endMillis until the next end call
        // arrives.
        if(!isEnd) {
            startMillis = calendar.getTimeInMillis();
        } else {
            endMillis = calendar.getTimeInMillis();
        }
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isMinRange) {
        // The toast text reads "below the minimum selection range" or "above the maximum selection
        // range", depending on isMinRange.
        Toast.makeText(getContext(),
                calendar.toString() + (isMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The title reads "please select query date (year年month月)" and is rebuilt on every month
        // change.
        title.setText("请选择查询日期（" + year + "年" + month + "月）");
        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Checks the span by stepping back six days from the end and comparing that day,
                // as text, with the start. Example: start on day 10 and end on day 16 gives 16 - 6
                // = day 10, which matches, so the range is accepted. Ending on day 17 gives day
                // 11, so the "time range must be 7 days" toast appears instead.
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTime(new Date(endMillis));
                // As with DAY_OF_MONTH, adding to DAY_OF_WEEK moves the date by whole days across
                // month and year ends, so ranges that cross a month boundary are checked the same
                // way.
                c.add(java.util.Calendar.DAY_OF_WEEK, -6);

                String str = DateUtils.formatCTime2(startMillis);

                // Comparing formatted text rather than millis means only the calendar day counts.
                // The check depends on formatCTime2 and formatDate2Str producing the same text for
                // the same day.
                if(!DateUtils.formatDate2Str(c.getTime()).equals(str)) {
                    Toast.makeText(getContext(), "时间范围必须为7天", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    // The dialog is dismissed first, then subscribers to
                    // EVENT_KEY_RANGER_DATE_SELECTED receive both millis values in a
                    // WeekDateSelectedBean.
                    EventBus.getDefault().post(new MessageEvent("EVENT_KEY_RANGER_DATE_SELECTED", new WeekDateSelectedBean(startMillis, endMillis)));
                }
                break;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the view calls below, because mCalendarView and title are null
        // until it fills them.
        ButterKnife.bind(this, this);

        // Allows days from the first day of 2000 up to today, so future days fall outside the
        // selectable range.
        mCalendarView.setRange(2000, 1, 1, mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        // The runnable is queued on the view and runs later on the UI thread, after onCreate has
        // returned.
        mCalendarView.post(new a_2(this, 6));

        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);

        // 获取当前日期
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();

        // 设置日期特定的显示样式
        Map<String, Calendar> map = new HashMap<>();
        // The key is the day's toString text; both createDateCalendar calls build the same day, so
        // the key and the value describe one date.
        map.put(createDateCalendar(year, month, day).toString(), createDateCalendar(year, month, day));
        mCalendarView.setSchemeDate(map);
    }
}
