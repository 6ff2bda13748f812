/*
 * Checks that the home page's sleep card shows the figures the backend computes for a new
 * account's two recent nights, and that tapping the card opens the report. An account is made
 * through Nights, and the expected week and latest-day results are fetched from the backend before
 * MainActivity is built. The test then compares the card's text and progress rings against those
 * results. Last, it clicks the card and checks that SleepReportActivity opens on page 0 showing
 * the same night.
 */
package com.valriren.talnotia.reports;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.ui.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeStatisticsTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // tabIndex is a static field on SleepReportActivity, so a value left by another test in
        // the same JVM would carry over; the report opened at the end is expected on page 0.
        SleepReportActivity.tabIndex = 0;
    }

    @After
    public void tearDown() {
        // Null when the test fails before MainActivity is built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void homeCardShowsTheLastNightAndTheWeekAndOpensTheReport() {
        Nights user = Nights.newUser();
        Calendar c = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds stay as the clock had them.
        // The add below then gives a 70-minute night at 22:30 three days back, and the +1 gives a
        // 100-minute night two days back.
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 30);
        c.add(Calendar.DATE, -3);
        user.night(c.getTimeInMillis(), 70);
        c.add(Calendar.DATE, 1);
        user.night(c.getTimeInMillis(), 100);
        Calendar weekStart = Calendar.getInstance();
        // Six days back through today is seven calendar days inclusive, which covers both nights.
        weekStart.add(Calendar.DATE, -6);
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        JsonObject week = user.get("system/sleepRecord/app/getWeekAnalysisResult", "startTime="
                + ymd.format(weekStart.getTime()) + "&endTime=" + ymd.format(Calendar.getInstance().getTime())).getAsJsonObject();
        // No query here: the basicInfo of this reply is the night whose recordTime and startTime
        // the card and the report are checked against.
        JsonObject latest = user.get("system/sleepRecord/app/getDayAnalysisResult", null).getAsJsonObject()
                .getAsJsonObject("basicInfo");

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = TestSupport.mainPage(controller.get(), 0);
        // Both conditions must hold, so the assertions below read loaded values and not the
        // layout's initial text.
        TestSupport.waitUntil("the home statistics", () -> home.tv_last_record_time.getVisibility() == View.VISIBLE
                && home.tv_sleep_week_score.getText().toString().endsWith("分"));

        assertEquals(latest.get("recordTime").getAsString(), home.tv_last_record_time.getText().toString());
        int score = Integer.parseInt(week.get("weekAverageScores").getAsString());
        assertEquals("the score ring shows the week's score", score, home.cpb_sleep_score_week.getProgress());
        assertEquals(score + "分", home.tv_sleep_week_score.getText().toString());
        // The ring takes the float truncated toward zero, e.g. "7.8" gives 7.
        assertEquals((int) Float.parseFloat(week.get("weekAverageSleepTime").getAsString()),
                home.cpb_sleep_statistics_day.getProgress());
        assertEquals(week.get("weekAverageSleepTime_format").getAsString(), home.tv_sleep_statistics_day_period.getText().toString());
        assertEquals(week.get("weekSleepTime_format").getAsString(), home.tv_sleep_statistics_week_period.getText().toString());
        String rate = week.get("rate").getAsString();
        NumberFormat percent = NumberFormat.getPercentInstance(Locale.getDefault());
        percent.setMinimumFractionDigits(1);
        percent.setMaximumFractionDigits(1);
        // The rate arrives with a percent sign: "12.5%" becomes 12.5, then 0.125, formatted in the
        // default locale with exactly one decimal digit; the ring below gets 12.5 truncated to 12.
        assertEquals(percent.format(Double.parseDouble(rate.replace("%", "")) / 100),
                home.tv_sleep_statistics_week_percent.getText().toString());
        assertEquals((int) Float.parseFloat(rate.replace("%", "")), home.cpb_sleep_statistics_week.getProgress());

        // the card opens the report on the day page with that night
        home.getView().findViewById(R.id.fragment_home_cl_sleep_report).performClick();
        ActivityController<SleepReportActivity> opened = Ui.follow(controller.get(), SleepReportActivity.class);
        SleepReportActivity report = opened.get();
        // The day page is loaded once its start time equals the backend's startTime for the latest
        // night.
        TestSupport.waitUntil("the day report", () -> latest.get("startTime").getAsString()
                .equals(report.tv_start_time.getText().toString()));
        assertEquals(0, report.chartsViewPager.getCurrentItem());
        // tearDown only destroys the MainActivity controller, so the opened report is torn down
        // here.
        opened.pause().stop().destroy();
    }
}
