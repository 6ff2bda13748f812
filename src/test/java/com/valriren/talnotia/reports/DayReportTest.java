/*
 * These Robolectric tests cover the day page of the sleep report: the RecordDayFragment inside
 * SleepReportActivity. Each test creates a new user through Nights, stores one or more nights, and
 * where needed reads the server's own day analysis as the expected data. It then opens the report
 * and compares the header texts and chart entries with that analysis. The charts fill after a
 * request, so the tests wait on chart data or on the loading dialog before asserting. tearDown
 * destroys the one controller a test opened.
 */
package com.valriren.talnotia.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.ui.main.fragment.tjfx.RecordDayFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DayReportTest {
    /**
     * Milliseconds in an hour, used to place nights in time.
     */
    private static final long HOUR = 3_600_000L;

    private ActivityController<SleepReportActivity> controller;

    @Before
    public void setUp() {
        // tabIndex is static and outlives a single test, so it is reset to 0 before each test to
        // keep one test's value from reaching the next.
        SleepReportActivity.tabIndex = 0;
    }

    @After
    public void tearDown() {
        // Null when a test failed before the report was opened.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The report screen as the home card opens it; its day page loads the latest night. */
    private RecordDayFragment openReport() {
        // setup creates, starts and resumes the screen, so its dayFragment exists and has started
        // its request when this returns.
        controller = Robolectric.buildActivity(SleepReportActivity.class,
                new Intent(SApplication.getApplication(), SleepReportActivity.class)).setup();
        return controller.get().dayFragment;
    }

    private static List<? extends Entry> entries(Chart<?> chart) {
        // The charts here are checked through their first data set only.
        return chart.getData().getDataSets().get(0).getValues();
    }

    /** The chart's y values, one per 30-second epoch, against the series the backend stored. */
    private static void assertSeries(String what, String stored, Chart<?> chart) {
        // The stored series is comma-separated with one value per 30-second epoch.
        String[] values = stored.split(",");
        List<? extends Entry> entries = entries(chart);
        assertEquals(what + " points", values.length, entries.size());
        for (int i = 0; i < values.length; i++) {
            assertEquals(what + " point " + i, i, entries.get(i).getX(), 0f);
            // Entry i must have x = i and y equal to stored value i within 0.001; a stored "60,61"
            // must chart as (0, 60) and (1, 61).
            assertEquals(what + " point " + i, Float.parseFloat(values[i]), entries.get(i).getY(), 0.001f);
        }
    }

    @Test
    public void dayReportChartsHoldTheLatestStoredNight() {
        Nights user = Nights.newUser();
        // The newer night starts 30 hours ago and an older one 24 hours before it; the page must
        // show the newer night, with 180 epochs.
        long start = System.currentTimeMillis() - 30 * HOUR;
        user.night(start - 24 * HOUR, 40);
        user.night(start, 90);
        // The day analysis the backend stored for this user supplies every expected value below.
        JsonObject stored = user.get("system/sleepRecord/app/getDayAnalysisResult", null).getAsJsonObject();
        JsonObject basic = stored.getAsJsonObject("basicInfo");
        JsonObject od = stored.getAsJsonObject("originalData");
        JsonObject info = od.getAsJsonObject("sleep_stage_info");
        JsonObject scores = od.getAsJsonObject("basic_info");

        RecordDayFragment day = openReport();
        // The temperature chart's data is the signal that the day request has been handled.
        TestSupport.waitUntil("the day report", () -> day.ewfqLineChart.getData() != null);
        SleepReportActivity report = controller.get();

        // header of the latest night
        assertEquals(basic.get("startTime").getAsString(), report.tv_start_time.getText().toString());
        assertEquals(basic.get("endTime").getAsString(), report.tv_end_time.getText().toString());
        assertEquals(basic.get("totalRecordTime").getAsString(), report.tv_total_time.getText().toString());
        // The score gets a "分" suffix and the efficiency a "%" suffix.
        assertEquals(scores.get("sleep_scores").getAsString() + "分", day.tv_sleep_scores.getText().toString());
        assertEquals(scores.get("sleep_efficiency").getAsString() + "%", day.tv_sleep_efficiency.getText().toString());

        // stage bars: W 5, REM 4, N1 3, N2 2, N3 1, one per epoch
        String[] stages = info.get("global_sleep_stage").getAsString().split(",");
        // A night stored with 90 gives 180 epochs; across these tests the second argument of night
        // always yields twice as many epochs.
        assertEquals(180, stages.length);
        List<? extends Entry> bars = entries(day.smfqBarChart);
        assertEquals(stages.length, bars.size());
        // indexOf turns a stage label into the bar height; the empty entry at index 0 only keeps
        // N3 at 1, and a label not in the list would give -1.
        List<String> levels = java.util.Arrays.asList("", "N3", "N2", "N1", "REM", "W");
        for (int i = 0; i < stages.length; i++) {
            assertEquals("stage " + i, levels.indexOf(stages[i]), (int) bars.get(i).getY());
        }

        assertSeries("heart rate", info.get("global_heart_30s").getAsString(), day.xlfqLineChart);
        // The maximum and minimum labels are the stored value after a full-width colon and a
        // space.
        assertEquals("： " + info.get("global_heart_max").getAsString(), day.tv_xlfq_hr_max.getText().toString());
        assertSeries("SpO2", info.get("global_oxygen_30s").getAsString(), day.xyLineChart);
        assertEquals("： " + info.get("global_oxygen_max").getAsString(), day.tv_xyfq_ox_max.getText().toString());
        assertSeries("forehead temperature", info.get("global_temp_30s").getAsString(), day.ewfqLineChart);
        assertEquals("： " + info.get("global_temp_min").getAsString(), day.tv_global_temp_min.getText().toString());

        // posture: 0/1/6/7 upright 1, 2 supine 2, 3 right 3, 4 left 4, 5 prone 5
        String[] postures = info.get("global_position_30s").getAsString().split(",");
        List<? extends Entry> posture = entries(day.twfqBarChart);
        // Indexed by the posture code, so only codes 0 to 7 can be checked.
        int[] level = {1, 1, 2, 3, 4, 5, 1, 1};
        assertEquals(postures.length, posture.size());
        for (int i = 0; i < postures.length; i++) {
            assertEquals("posture " + i, level[Integer.parseInt(postures[i])], (int) posture.get(i).getY());
        }
        // The supine time is shown exactly as the backend formatted it.
        assertEquals(od.getAsJsonObject("position").get("supine_time_format").getAsString(),
                day.tv_supine_time.getText().toString());

        // per-stage heart table: "max,min,avg"
        String[] n2 = od.getAsJsonObject("heart_rate").get("n2_heartvalues").getAsString().split(",");
        // Only the maximum and the average of the N2 triple are checked.
        assertEquals(n2[0], day.tv_slfq_n2_max.getText().toString());
        assertEquals(n2[2], day.tv_slfq_n2_avg.getText().toString());
    }

    @Test
    public void withoutARecordTheDayPageShowsNoCharts() {
        // A user with no stored nights.
        Nights.newUser();
        RecordDayFragment day = openReport();
        // The header text is read before the request ends, to show afterwards that an empty answer
        // leaves it unchanged.
        String before = controller.get().tv_start_time.getText().toString();
        // The loading dialog closing marks the end of the day request.
        TestSupport.waitUntil("the day request", () -> !day.loadingDialog.isShowing());
        assertNull(day.smfqBarChart.getData());
        assertNull(day.xlfqLineChart.getData());
        assertEquals(before, controller.get().tv_start_time.getText().toString());
    }

    @Test
    public void theDayPageReloadsWhenANewNightIsSaved() {
        Nights user = Nights.newUser();
        long start = System.currentTimeMillis() - 30 * HOUR;
        user.night(start, 30);
        RecordDayFragment day = openReport();
        TestSupport.waitUntil("the first night", () -> day.smfqBarChart.getData() != null);
        // A night stored with 30 gives 60 stage bars.
        assertEquals(60, entries(day.smfqBarChart).size());

        // a monitoring session ends: the new night is saved and the app posts SMJC_NOTIFICATION
        user.night(start + 20 * HOUR, 45);
        // Posting this event on the default EventBus makes the day page reload; the newer night
        // stored with 45 must give 90 bars.
        EventBus.getDefault().post(new MessageEvent("SMJC_NOTIFICATION"));
        TestSupport.waitUntil("the new night", () -> entries(day.smfqBarChart).size() == 90);
    }
}
