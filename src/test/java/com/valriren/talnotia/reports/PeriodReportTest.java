/*
 * Drives SleepReportActivity across its three pages and checks what they show for an account's
 * nights on the backend. One test checks which header controls each page shows. Another picks a
 * seven-day range last month in the calendar dialog and compares the week chart and scores with
 * getWeekAnalysisResult. The last picks last year's month in a wheel dialog and compares the month
 * page with getMonthAnalysisResult. Each test calls Nights.newUser before open(), and open()
 * stores the controller that tearDown destroys.
 */
package com.valriren.talnotia.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.RangeMonthView;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.pickerview.range.CalendarDialog;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordMonthFragment;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordWeekFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PeriodReportTest {
    private ActivityController<SleepReportActivity> controller;
    private SleepReportActivity report;

    @Before
    public void setUp() {
        // tabIndex is static, so it is reset to 0 before each test; the first assertions expect
        // the day page.
        SleepReportActivity.tabIndex = 0;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        // An explicit Intent builds the activity as if started normally; setup() runs it through
        // to resumed.
        controller = Robolectric.buildActivity(SleepReportActivity.class,
                new Intent(SApplication.getApplication(), SleepReportActivity.class)).setup();
        report = controller.get();
    }

    private void click(View view) {
        view.performClick();
        // Every click in these tests is followed by Ui.idle before views are read.
        Ui.idle();
    }

    private static String day(Calendar c, String pattern) {
        // The default locale is used so the text matches headers the app formats the same way.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(c.getTime());
    }

    /** A night starting at 22:00 on that day. */
    private static long evening(Calendar day) {
        // Cloned so the caller's Calendar is not moved; only hour and minute are set, so seconds
        // and milliseconds keep the clock's values.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    private static void assertChart(JsonArray stored, List<? extends Entry> entries) {
        // Entries are matched by position, and each y must equal the stored "y" exactly (delta 0).
        assertEquals(stored.size(), entries.size());
        for (int i = 0; i < stored.size(); i++) {
            assertEquals(Float.parseFloat(stored.get(i).getAsJsonObject().get("y").getAsString()), entries.get(i).getY(), 0f);
        }
    }

    @Test
    public void tabsSwitchPagesHeadersAndButtons() {
        // Only the login matters here; no nights are added.
        Nights.newUser();
        open();
        assertEquals(0, report.chartsViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, report.ll_btn_history.getVisibility());
        assertEquals(View.VISIBLE, report.rl_report_time.getVisibility());
        assertEquals(View.GONE, report.ll_btn_date_select.getVisibility());

        click(report.tab_zhou);
        Calendar weekStart = Calendar.getInstance();
        weekStart.add(Calendar.DATE, -6);
        assertEquals(1, report.chartsViewPager.getCurrentItem());
        assertEquals(View.VISIBLE, report.ll_btn_date_select.getVisibility());
        assertEquals(View.GONE, report.ll_btn_history.getVisibility());
        assertEquals(View.GONE, report.rl_report_time.getVisibility());
        // The week header runs from six days back to today, both in the same pattern.
        assertEquals(day(weekStart, "yyyy年MM月dd日") + "-" + day(Calendar.getInstance(), "yyyy年MM月dd日"),
                report.tv_report_duration.getText().toString());

        // the month header is there on the first visit
        click(report.tab_yue);
        assertEquals(2, report.chartsViewPager.getCurrentItem());
        assertEquals(day(Calendar.getInstance(), "yyyy年MM月"), report.tv_report_duration.getText().toString());

        // a swipe back to the day page counts as a tab change
        report.chartsViewPager.setCurrentItem(0);
        Ui.idle();
        assertEquals(0, SleepReportActivity.tabIndex);
        assertEquals(View.VISIBLE, report.ll_btn_history.getVisibility());
    }

    @Test
    public void aSevenDayRangePickedInTheCalendarShowsThatWeek() {
        Nights user = Nights.newUser();
        // a week of last month: the 8th to the 14th, with nights on the 9th and the 12th
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        from.set(Calendar.DAY_OF_MONTH, 8);
        Calendar to = (Calendar) from.clone();
        to.set(Calendar.DAY_OF_MONTH, 14);
        Calendar ninth = (Calendar) from.clone();
        ninth.set(Calendar.DAY_OF_MONTH, 9);
        Calendar twelfth = (Calendar) from.clone();
        twelfth.set(Calendar.DAY_OF_MONTH, 12);
        user.night(evening(ninth), 60);
        user.night(evening(twelfth), 80);
        // Expected figures come straight from the backend for the same range the calendar will
        // pick.
        JsonObject stored = user.get("system/sleepRecord/app/getWeekAnalysisResult",
                "startTime=" + day(from, "yyyy-MM-dd") + "&endTime=" + day(to, "yyyy-MM-dd")).getAsJsonObject();

        open();
        click(report.tab_zhou);
        RecordWeekFragment week = report.weekFragment;
        // this week has no night: the no-data view and placeholders
        TestSupport.waitUntil("the current week", () -> week.noDataTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, week.recordWeekLineChart.getVisibility());
        // Placeholder text on the empty week.
        assertEquals("**分", week.record_week_score_3.getText().toString());

        click(report.ll_btn_date_select);
        CalendarDialog calendar = Ui.find(report.getWindow().getDecorView(), CalendarDialog.class);
        assertNotNull("the calendar opens", calendar);
        RangeMonthView month = Ui.find(calendar, RangeMonthView.class);
        Ui.show(report.getWindow().getDecorView(), month);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: January gives "1月".
        assertEquals("请选择查询日期（" + now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月）",
                calendar.title.getText().toString());

        // swipe to last month, then pick the 8th to the 13th: six days are refused
        Ui.drag(month, month.getWidth() * 0.1f, 50, month.getWidth() * 0.9f, 50);
        assertEquals("请选择查询日期（" + from.get(Calendar.YEAR) + "年" + (from.get(Calendar.MONTH) + 1) + "月）",
                calendar.title.getText().toString());
        Ui.show(report.getWindow().getDecorView(), month);
        // The 8th through the 13th inclusive is six days, so confirm shows the toast and the
        // dialog stays open.
        tapDay(month, from, 8);
        tapDay(month, from, 13);
        click(calendar.findViewById(com.valriren.talnotia.R.id.btn_confirm));
        assertEquals("时间范围必须为7天", ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.isShow());

        // the 8th to the 14th
        tapDay(month, from, 8);
        tapDay(month, from, 14);
        click(calendar.findViewById(com.valriren.talnotia.R.id.btn_confirm));
        // Seven days inclusive are accepted and the dialog closes.
        assertFalse(calendar.isShow());
        assertEquals(day(from, "yyyy年MM月dd日") + "-" + day(to, "yyyy年MM月dd日"), report.tv_report_duration.getText().toString());
        TestSupport.waitUntil("the picked week", () -> week.recordWeekLineChart.getVisibility() == View.VISIBLE);

        assertChart(stored.getAsJsonArray("chartData"), week.recordWeekLineChart.getData().getDataSets().get(0).getValues());
        // One point per night, labelled by its weekday: the ninth's point is label 0, the
        // twelfth's label 1.
        assertEquals(weekday(ninth), week.recordWeekLineChart.getXAxis().getFormattedLabel(0));
        assertEquals(weekday(twelfth), week.recordWeekLineChart.getXAxis().getFormattedLabel(1));
        int score = Integer.parseInt(stored.get("weekAverageScores").getAsString());
        assertEquals(score, week.record_week_circle_progress_3.getProgress());
        assertEquals(score + "分", week.record_week_score_3.getText().toString());
        assertEquals(stored.get("sleepQualityValuation").getAsString(), week.record_week_quality_result.getText().toString());
        assertEquals(stored.get("weekAverageSleepTime_format").getAsString(), week.tv_record_week_sleep_time_2.getText().toString());
    }

    private static String weekday(Calendar c) {
        // DAY_OF_WEEK runs from SUNDAY (1), so Sunday picks index 0 and Saturday index 6.
        return "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
    }

    /** Taps a day of the shown month: the grid starts on the Sunday before the 1st, seven days a row. */
    private static void tapDay(RangeMonthView month, Calendar shown, int dayOfMonth) {
        Calendar first = (Calendar) shown.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Empty cells before the 1st: a month starting on Wednesday gives lead 3.
        int lead = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Ceiling of (lead + days) / 7: lead 3 with 31 days gives 40 / 7 = 5 rows.
        int rows = (lead + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // With lead 3, the 14th has index 16: column 2, row 2.
        int index = lead + dayOfMonth - 1;
        float cellWidth = month.getWidth() / 7f;
        float cellHeight = month.getHeight() / (float) rows;
        // The tap lands at the centre of the cell, half a cell in from its left and top edges.
        Ui.tap(month, (index % 7 + 0.5f) * cellWidth, (index / 7 + 0.5f) * cellHeight);
    }

    @Test
    public void aMonthPickedInThePickerShowsThatMonth() {
        Nights user = Nights.newUser();
        // the same month last year, nights on the 3rd and the 20th
        Calendar third = Calendar.getInstance();
        // Same month and day-of-month numbering as today, one year back.
        third.add(Calendar.YEAR, -1);
        third.set(Calendar.DAY_OF_MONTH, 3);
        Calendar twentieth = (Calendar) third.clone();
        twentieth.set(Calendar.DAY_OF_MONTH, 20);
        user.night(evening(third), 70);
        user.night(evening(twentieth), 50);
        // The month is given as yyyy-MM, e.g. the third's year and month.
        JsonObject stored = user.get("system/sleepRecord/app/getMonthAnalysisResult",
                "yearMonth=" + day(third, "yyyy-MM")).getAsJsonObject();

        open();
        click(report.tab_yue);
        RecordMonthFragment monthPage = report.monthFragment;
        TestSupport.waitUntil("this month", () -> monthPage.noDataTv.getVisibility() == View.VISIBLE);

        click(report.ll_btn_date_select);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View window = picker.getWindow().getDecorView();
        Ui.show(window, null);
        assertNotNull(Ui.text(window, "月份选择"));
        List<WheelView> wheels = Ui.findAll(window, WheelView.class);
        assertEquals("year and month", 2, wheels.size());
        // The assertions below expect the header to show last year's month after the first wheel
        // is turned and confirmed.
        Ui.turn(wheels.get(0), 5, -1);
        Ui.text(window, "确定").performClick();
        Ui.idle();

        assertEquals(day(third, "yyyy年MM月"), report.tv_report_duration.getText().toString());
        TestSupport.waitUntil("last year's month", () -> monthPage.recordMonthLineChart.getVisibility() == View.VISIBLE);
        assertChart(stored.getAsJsonArray("chartData"), monthPage.recordMonthLineChart.getData().getDataSets().get(0).getValues());
        // The x labels are the two nights' days of month, zero-padded.
        assertEquals("03", monthPage.recordMonthLineChart.getXAxis().getFormattedLabel(0));
        assertEquals("20", monthPage.recordMonthLineChart.getXAxis().getFormattedLabel(1));
        int score = Integer.parseInt(stored.get("monthAverageScores").getAsString());
        assertEquals(score, monthPage.record_month_circle_progress_3.getProgress());
        assertEquals(stored.get("sleepQualityValuation").getAsString(), monthPage.record_month_quality_result.getText().toString());
    }
}
