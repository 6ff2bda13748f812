/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry here),
 * written from the app's callers: a weekday header over one month grid (weeks start on Sunday) in
 * range mode. The first tap picks the start of a range, the next tap on the same or a later day its
 * end (an earlier day starts again); both are reported to OnCalendarRangeSelectListener. Days outside
 * setRange or blocked by OnCalendarInterceptListener are reported instead of picked. A sideways
 * swipe moves a month within the range and reports it to OnMonthChangeListener.
 * Layout attributes (declared in res/values/libs_attrs.xml): month_view / week_view name the
 * RangeMonthView / RangeWeekView subclass to draw with. The week row belongs to a collapsing
 * calendar layout the app does not use, so it is built but stays hidden.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shown month is drawn as one plain grid and changes only through moveMonth, whereas the
 * library pages months in a ViewPager.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /** The tapped day lies outside the limits of setRange. */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /** The picked range would be shorter / longer than allowed. */
        void onSelectOutOfRange(Calendar calendar, boolean isMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final RangeMonthView monthView;
    private RangeWeekView weekView;
    private final Calendar today;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int shownYear;
    private int shownMonth;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout header = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String name : WEEKDAYS) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF666666);
            label.setPadding(0, pad, 0, pad);
            header.addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RangeMonthView month = (RangeMonthView) newDayView(context, attribute(attrs, "month_view"));
        monthView = month != null ? month : new PlainMonthView(context);
        monthView.host = this;
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        weekView = (RangeWeekView) newDayView(context, attribute(attrs, "week_view"));
        if (weekView != null) {
            weekView.host = this;
            weekView.setVisibility(GONE);
            addView(weekView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rebuild();
    }

    private static String attribute(AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static RangeCellView newDayView(Context context, String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        if (className.startsWith(".")) {
            className = context.getPackageName() + className;
        }
        try {
            return (RangeCellView) Class.forName(className, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create calendar view " + className, e);
        }
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Days from min to max (months 1-12) can be picked; the shown month is kept inside. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        int shown = shownYear * 100 + shownMonth;
        if (shown < minKey / 100) {
            shownYear = minYear;
            shownMonth = minMonth;
        } else if (shown > maxKey / 100) {
            shownYear = maxYear;
            shownMonth = maxMonth;
        }
        rebuild();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidateDays();
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Marks the days whose yyyyMMdd key is in the map with that entry's scheme. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : new HashMap<>(schemeDates);
        rebuild();
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.key();
        return key >= minKey && key <= maxKey;
    }

    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    boolean isSelected(int key) {
        if (rangeStart == null) {
            return false;
        }
        if (rangeEnd == null) {
            return key == rangeStart.key();
        }
        return key >= rangeStart.key() && key <= rangeEnd.key();
    }

    int shiftKey(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100
                + c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        // No minimum or maximum range length is checked here, so onSelectOutOfRange is never
        // called. The library calls it when a picked range breaks the limits set with
        // setSelectRange.
        boolean isEnd = rangeStart != null && rangeEnd == null && calendar.key() >= rangeStart.key();
        if (isEnd) {
            rangeEnd = calendar;
        } else {
            rangeStart = calendar;
            rangeEnd = null;
        }
        rebuildWeek();
        invalidateDays();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        }
    }

    void moveMonth(int delta) {
        int index = shownYear * 12 + (shownMonth - 1) + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        int shown = year * 100 + month;
        if (shown < minKey / 100 || shown > maxKey / 100) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        rebuild();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Fills the month grid: the shown month padded with the days around it to whole weeks. */
    private void rebuild() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int cells = (lead + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        monthView.days.clear();
        monthView.days.addAll(daysFrom(c, cells));
        rebuildWeek();
        monthView.requestLayout();
        invalidateDays();
    }

    /** The week row holds the week of the range start, or of today. */
    private void rebuildWeek() {
        if (weekView == null) {
            return;
        }
        Calendar anchor = rangeStart != null ? rangeStart : today;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(anchor.getYear(), anchor.getMonth() - 1, anchor.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        weekView.days.clear();
        weekView.days.addAll(daysFrom(c, 7));
    }

    private List<Calendar> daysFrom(java.util.Calendar c, int count) {
        List<Calendar> days = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == shownYear && day.getMonth() == shownMonth);
            day.setCurrentDay(day.key() == today.key());
            Calendar marked = schemes.get(day.toString());
            if (marked != null) {
                day.copySchemeFrom(marked);
            }
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private void invalidateDays() {
        monthView.invalidate();
        if (weekView != null) {
            weekView.invalidate();
        }
    }

    /** Month grid used when the layout names no month_view: a disc for selected days, a dot for marks. */
    private static final class PlainMonthView extends RangeMonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                         boolean isSelectedPre, boolean isSelectedNext) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2.5f,
                    mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
