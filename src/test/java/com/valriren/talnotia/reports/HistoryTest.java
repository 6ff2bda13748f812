/*
 * These Robolectric tests cover the history screens: the paged record list
 * (HistoryRecordActivity), its filter by date and the detail of one night (HistoryDetailActivity).
 * nights() stores nights at 22:00 on consecutive earlier days for a new Nights user and returns
 * their ids, latest first. Expected values are read back from the server through the same user.
 * Every controller built is kept in a list and destroyed in tearDown, and screens launched from
 * another screen are brought up through TestSupport.follow.
 */
package com.valriren.talnotia.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.history.HistoryDetailActivity;
import com.valriren.talnotia.ui.history.HistoryRecordActivity;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.widget.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Milliseconds in a day.
     */
    private static final long DAY = 24 * 3_600_000L;

    /**
     * Holds every controller a test builds, the report screen's included, so tearDown can destroy
     * them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // tabIndex is static and would carry over between tests, so it is reset before each one.
        SleepReportActivity.tabIndex = 0;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private HistoryRecordActivity openHistory() {
        ActivityController<HistoryRecordActivity> c = Robolectric.buildActivity(HistoryRecordActivity.class,
                new Intent(SApplication.getApplication(), HistoryRecordActivity.class)).setup();
        controllers.add(c);
        return c.get();
    }

    /** Nights at 22:00, one a day back from two days ago; their ids, latest first. */
    private static List<Integer> nights(Nights user, int count) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 22);
        c.set(Calendar.MINUTE, 0);
        // Today at 22:00 minus two days; seconds and milliseconds keep the current time's values.
        long first = c.getTimeInMillis() - 2 * DAY;
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Night i starts i days before the first, so ids.get(0) is two days back, ids.get(1)
            // three days back, and so on.
            ids.add(user.night(first - i * DAY, 20));
        }
        return ids;
    }

    private static View row(HistoryRecordActivity history, int position) {
        // The view is laid out first so the holder lookup can find the row; a row that is still
        // not bound fails the assertNotNull.
        Ui.show(history.getWindow().getDecorView(), null);
        RecyclerView.ViewHolder holder = history.mRecyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyPagesByTwentyFromTheReportScreen() {
        Nights user = Nights.newUser();
        // 21 nights is one more than a page of 20, so the second page holds exactly one row.
        nights(user, 21);
        // The API's first page, latest night first, is the reference for the top row.
        JsonArray firstPage = user.get("system/sleepRecord/app/getSleepRecordPage", "pageNum=1&pageSize=20")
                .getAsJsonObject().getAsJsonArray("records");

        ActivityController<SleepReportActivity> c = Robolectric.buildActivity(SleepReportActivity.class,
                new Intent(SApplication.getApplication(), SleepReportActivity.class)).setup();
        controllers.add(c);
        SleepReportActivity report = c.get();
        report.ll_btn_history.performClick();
        // Clicking the history button must start HistoryRecordActivity, which follow then opens.
        HistoryRecordActivity history = TestSupport.follow(report, HistoryRecordActivity.class);
        TestSupport.waitUntil("the first page", () -> history.adapter.getData().size() == 20);
        // The header shows the total across all pages, 21 here, even though only 20 rows are
        // loaded.
        assertEquals("历史报告（21条）", history.mRecordTotalNum.getText().toString());
        JsonObject latest = firstPage.get(0).getAsJsonObject();
        View top = row(history, 0);
        // Row numbers are 1-based positions, so the top row shows "1".
        assertEquals("1", text(top, R.id.tv_history_record_number));
        assertEquals(latest.get("startEndTime").getAsString(), text(top, R.id.tv_history_record_date));
        assertEquals(latest.get("recordTimeLength").getAsString(), text(top, R.id.tv_history_record_time));

        // pulling up loads page 2: the 21st night, then no more
        history.mRefreshLayout.autoLoadMore();
        // The main looper is idled for 1.5 s after the load-more so its posted steps can run
        // before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestSupport.waitUntil("the second page", () -> history.adapter.getData().size() == 21);
        // Row 20 lies outside the first screenful, so the list is scrolled to it to get it bound.
        history.mRecyclerView.scrollToPosition(20);
        assertEquals("21", text(row(history, 20), R.id.tv_history_record_number));
        // After the second load the screen's page counter reads 2.
        assertEquals(2, history.pageNo);
    }

    @Test
    public void aPickedDateShowsThatDaysNightsOnly() {
        Nights user = Nights.newUser();
        List<Integer> ids = nights(user, 4);
        Calendar picked = Calendar.getInstance();
        // The nights fall 2, 3, 4 and 5 days back, so the day 4 days back matches exactly one
        // night, ids.get(2).
        picked.add(Calendar.DATE, -4);
        HistoryRecordActivity history = openHistory();
        TestSupport.waitUntil("all nights", () -> history.adapter.getData().size() == 4);

        history.findViewById(R.id.ll_btn_date_select).performClick();
        Ui.idle();
        // The picker is found in the screen's decor view rather than as a separate window.
        DatePickerDialog dialog = Ui.find(history.getWindow().getDecorView(), DatePickerDialog.class);
        assertNotNull("the date picker opens", dialog);
        assertEquals(history.getString(R.string.query_by_date), dialog.tv_title.getText().toString());
        // Calendar and DatePicker both count months from 0, so the picked month is passed on
        // unchanged.
        dialog.datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.dialog_date_picker_tv_submit).performClick();
        Ui.idle();

        assertFalse(dialog.isShow());
        String date = String.format("%04d-%02d-%02d", picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1,
                picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(date, history.mTvSelectDate.getText().toString());
        // The total label changing to one record marks that the filtered request has been handled.
        TestSupport.waitUntil("that day's nights", () -> "历史报告（1条）".equals(history.mRecordTotalNum.getText().toString()));
        assertEquals(1, history.adapter.getData().size());
        // the night of that evening is the third one back (two days ago is the first)
        assertEquals((int) ids.get(2), history.adapter.getData().get(0).getRecordId());
    }

    @Test
    public void aHistoryRowOpensThatNightsDetail() {
        Nights user = Nights.newUser();
        List<Integer> ids = nights(user, 3);
        // The middle of three nights, three days back, shown in row 1.
        int id = ids.get(1);
        JsonObject report = user.get("system/sleepRecord/app/getSleepRecordReport", "recordId=" + id).getAsJsonObject();
        // Both the report summary and the stored analysis for that night supply the expected
        // detail values.
        JsonObject stored = user.get("system/sleepRecord/app/getSleepRecordResult", "recordId=" + id).getAsJsonObject();
        HistoryRecordActivity history = openHistory();
        TestSupport.waitUntil("the nights", () -> history.adapter.getData().size() == 3);

        row(history, 1).findViewById(R.id.ll_history_record_report).performClick();
        // peek leaves the Intent in place, so follow can still take it afterwards.
        Intent intent = shadowOf(history).peekNextStartedActivity();
        // The record id travels as the INTENT_VALUE_ID extra; -1 would mean the extra is missing.
        assertEquals(id, intent.getIntExtra("INTENT_VALUE_ID", -1));
        HistoryDetailActivity detail = TestSupport.follow(history, HistoryDetailActivity.class);
        // Waiting for both the temperature chart and the title means the later assertions see the
        // loaded detail.
        TestSupport.waitUntil("the night's report", () -> detail.ewfqLineChart.getData() != null
                && detail.mHistoryDetailTitle.getText().length() > 0);

        int score = Integer.parseInt(report.get("sleepScores").getAsString());
        assertEquals(String.valueOf(score), detail.mHistoryDetailTitle.getText().toString());
        // The label follows bands of 10 points: 85 gives 良好 and 59 gives 较差.
        assertEquals(score >= 90 ? "极好" : score >= 80 ? "良好" : score >= 70 ? "较好" : score >= 60 ? "一般" : "较差",
                detail.mHistoryDetailSubtitle.getText().toString());
        assertEquals(report.get("startTime").getAsString() + " — " + report.get("endTime").getAsString(),
                detail.mHistoryDetailTime.getText().toString());
        assertEquals(report.get("nickName").getAsString(), detail.mHistoryDetailNikename.getText().toString());
        // This user has no age, and the detail shows "--岁".
        assertEquals("--岁", detail.mHistoryDetailAge.getText().toString());
        assertEquals(report.get("sleepRemark").getAsString(), detail.tv_total_status.getText().toString());

        JsonObject info = stored.getAsJsonObject("originalData").getAsJsonObject("sleep_stage_info");
        // One bar per stored stage epoch.
        assertEquals(info.get("global_sleep_stage").getAsString().split(",").length,
                detail.smfqBarChart.getData().getDataSets().get(0).getValues().size());
        String[] heart = info.get("global_heart_30s").getAsString().split(",");
        // Heart-rate entry 7 must match the stored value exactly.
        assertEquals(Float.parseFloat(heart[7]), detail.xlfqLineChart.getData().getDataSets().get(0).getValues().get(7).getY(), 0f);
        // The temperature maximum is shown after a full-width colon and a space, as on the day
        // report.
        assertEquals("： " + info.get("global_temp_max").getAsString(), detail.tv_global_temp_max.getText().toString());
    }
}
