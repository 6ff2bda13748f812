package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.setting.FeedbackActivity;
import com.valriren.talnotia.ui.setting.FeedbackDetailsActivity;
import com.valriren.talnotia.ui.setting.FeedbackHistoryActivity;
import com.valriren.talnotia.widget.DatePickerDialog;
import com.valriren.talnotia.widget.ImagePreviewDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J14-J18: feedback with pictures, removing and previewing them, the history with its paging, date filter, view and delete. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Read from preferences after login, so the direct API calls act for the same account as the
     * screens.
     */
    private String token;
    private FeedbackActivity form;

    @After
    public void forgetSubscribers() {
        Accounts.forgetSubscribers();
    }

    @Before
    public void openTheForm() {
        // A fresh account per test keeps earlier tests' feedback out of the history and the row
        // counts.
        Accounts.newLoggedInAccount();
        token = Accounts.sp("SP_KEY_TOKEN");
        form = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(SApplication.getApplication(), FeedbackActivity.class)).setup().get();
    }

    private JsonArray serverRows() {
        return Accounts.api("GET", "system/feedback/app/list", token, "pageNum", 1, "pageSize", 20)
                .getAsJsonObject("data").getAsJsonArray("rows");
    }

    private void addPicture(View slot, String name) {
        // The wait is on uploadedPaths, which the upload reply fills, not on picturePaths, which
        // the pick fills at once; taking the count before the pick makes the wait work for any
        // slot.
        int before = form.uploadedPaths.size();
        Accounts.pickFromGallery(form, slot, Accounts.picture(name));
        TestSupport.waitUntil("the picture uploaded", () -> form.uploadedPaths.size() == before + 1);
    }

    private long addFeedback(String title, Object... more) {
        // The base key/value pairs come first and the extras are appended; for example, more =
        // {"problemPics", pics} gives eight elements, that is, four pairs.
        Object[] params = {"problemType", 2, "title", title, "problemContent", "内容"};
        Object[] all = java.util.Arrays.copyOf(params, params.length + more.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        // The data field is the new feedback's id, which answerFeedback needs.
        return Accounts.api("POST", "system/feedback/app/add", token, all).get("data").getAsLong();
    }

    private FeedbackHistoryActivity openHistory() {
        click(form.findViewById(R.id.activity_feedback_fl_history));
        FeedbackHistoryActivity history = TestSupport.follow(form, FeedbackHistoryActivity.class);
        // The wait is for a non-empty first page, so a caller must add feedback first, or the wait
        // fails after fifteen seconds.
        TestSupport.waitUntil("the first page", () -> !history.historyAdapter.getData().isEmpty());
        return history;
    }

    private static View rowAction(FeedbackHistoryActivity history, int position) {
        // Idling lets the RecyclerView lay out its rows; before that, the view holder lookup can
        // return null.
        Accounts.idle();
        return history.mRecyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.ll_history_feedback_process);
    }

    @Test
    public void sendFeedbackWithAPicture() {
        // With one picture, the first slot shows its close button, the second slot opens for the
        // next pick and the third stays hidden.
        addPicture(form.iv_pictures1, "shot.png");
        assertEquals(View.VISIBLE, form.iv_pic_close1.getVisibility());
        assertEquals(View.VISIBLE, form.iv_pictures2.getVisibility());
        assertEquals(View.GONE, form.iv_pictures3.getVisibility());

        form.et_title.setText("连接断开");
        form.et_describe.setText("头环连接后一分钟断开");
        // tv_ble_connection picks the type that the server then stores as "4".
        click(form.tv_ble_connection);
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        TestSupport.waitUntil("the form closed", form::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());

        JsonObject held = serverRows().get(0).getAsJsonObject();
        assertEquals("连接断开", held.get("title").getAsString());
        assertEquals("头环连接后一分钟断开", held.get("problemContent").getAsString());
        assertEquals("4", held.get("problemType").getAsString());
        // The server keeps the uploaded path that the reply gave, not the local file path.
        assertEquals(form.uploadedPaths.get(0), held.getAsJsonArray("problemPics").get(0).getAsString());
    }

    @Test
    public void formIsCheckedTitleThenDescriptionThenType() {
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        assertEquals(form.getString(R.string.question_describe_overall_tip), ShadowToast.getTextOfLatestToast());
        // A title of only spaces counts as empty.
        form.et_title.setText("  ");
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        assertEquals(form.getString(R.string.question_describe_overall_tip), ShadowToast.getTextOfLatestToast());
        form.et_title.setText("标题");
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        assertEquals(form.getString(R.string.question_describe_details_tip), ShadowToast.getTextOfLatestToast());
        form.et_describe.setText("描述");
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        assertEquals(form.getString(R.string.question_type_tip), ShadowToast.getTextOfLatestToast());

        // one type at a time; tapping the chosen one again clears it
        click(form.tv_soft_bug);
        click(form.tv_other_related);
        assertFalse(form.tv_soft_bug.isSelected());
        assertTrue(form.tv_other_related.isSelected());
        click(form.tv_other_related);
        // With no type left selected, the fourth check fails again: the form stays open and the
        // server holds no row.
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        assertEquals(form.getString(R.string.question_type_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(0, serverRows().size());
    }

    @Test
    public void removeAPictureBeforeSending() {
        addPicture(form.iv_pictures1, "first.png");
        addPicture(form.iv_pictures2, "second.png");
        String second = form.uploadedPaths.get(1);
        // Closing the first picture drops its path, and the second picture moves into slot one, so
        // only the first close button shows.
        click(form.iv_pic_close1);
        assertEquals(1, form.picturePaths.size());
        assertEquals(View.VISIBLE, form.iv_pic_close1.getVisibility());
        assertEquals(View.GONE, form.iv_pic_close2.getVisibility());

        form.et_title.setText("标题");
        form.et_describe.setText("描述");
        click(form.tv_soft_bug);
        click(form.findViewById(R.id.activity_feedback_tv_submit));
        TestSupport.waitUntil("the form closed", form::isFinishing);
        JsonArray pics = serverRows().get(0).getAsJsonObject().getAsJsonArray("problemPics");
        assertEquals(1, pics.size());
        // Only the second picture's uploaded path is sent.
        assertEquals(second, pics.get(0).getAsString());
    }

    @Test
    public void previewTheChosenPictures() {
        addPicture(form.iv_pictures1, "first.png");
        addPicture(form.iv_pictures2, "second.png");
        // Positions count from zero, so the second slot opens the preview at 1; on the last
        // picture next is hidden, and stepping back to 0 hides prev instead.
        click(form.iv_pictures2);
        ImagePreviewDialog preview = popup(form, ImagePreviewDialog.class);
        assertEquals(1, preview.position);
        assertEquals(View.VISIBLE, preview.iv_prev.getVisibility());
        assertEquals(View.GONE, preview.iv_next.getVisibility());
        click(preview.iv_prev);
        assertEquals(0, preview.position);
        assertEquals(View.GONE, preview.iv_prev.getVisibility());
        assertEquals(View.VISIBLE, preview.iv_next.getVisibility());
    }

    @Test
    public void historyPagesByTwenty() {
        // Twenty-one rows is one more than a page, so exactly one row spills onto page two.
        for (int i = 1; i <= 21; i++) {
            addFeedback("反馈" + i);
        }
        FeedbackHistoryActivity history = openHistory();
        assertEquals(20, history.historyAdapter.getData().size());
        // The label shows the server's total of 21, not the 20 rows loaded.
        assertEquals(String.format(history.getString(R.string.feedback_history_num), 21), history.mRecordTotalNum.getText().toString());
        // newest first
        assertEquals("反馈21", history.historyAdapter.getData().get(0).getTitle());

        // a load-more that finds the server unreachable is asked for again by the next one
        TestSupport.withServerUnreachable(() -> {
            // Inside this block, the app's server setting points at a closed port, so the
            // load-more fails and a toast appears.
            assertTrue(history.mRefreshLayout.autoLoadMore());
            TestSupport.waitUntil("the failed page", () -> ShadowToast.getLatestToast() != null);
        });
        // Two seconds of main-looper time pass before the next load-more, which the test expects
        // to start again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(history.mRefreshLayout.autoLoadMore());
        TestSupport.waitUntil("the second page", () -> history.historyAdapter.getData().size() == 21);
        // pageNum is 2 after the retry, so the failed attempt did not advance it.
        assertEquals(2, history.pageNum);
        assertEquals("反馈1", history.historyAdapter.getData().get(20).getTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a short page is the last one
        assertFalse(history.mRefreshLayout.autoLoadMore());
    }

    @Test
    public void historyByDate() {
        addFeedback("今天的反馈");
        FeedbackHistoryActivity history = openHistory();

        click(history.findViewById(R.id.activity_feedback_history_ll_query_date));
        DatePickerDialog picker = popup(history, DatePickerDialog.class);
        // DatePicker months count from zero, so (2020, 0, 5) is 5 January 2020 and the label reads
        // 2020-01-05; no feedback is that old, so the list empties and the total reads 0.
        picker.datePicker.updateDate(2020, 0, 5);
        click(picker.findViewById(R.id.dialog_date_picker_tv_submit));
        assertEquals("2020-01-05", history.tv_query_date.getText().toString());
        TestSupport.waitUntil("the filtered list", () -> history.historyAdapter.getData().isEmpty()
                && history.mRecordTotalNum.getText().toString().equals(String.format(history.getString(R.string.feedback_history_num), 0)));
        // One more idle, then the list is checked again, so a late reply cannot have refilled it.
        Accounts.idle();
        assertTrue(history.historyAdapter.getData().isEmpty());

        // today brings it back
        java.util.Calendar now = java.util.Calendar.getInstance();
        click(history.findViewById(R.id.activity_feedback_history_ll_query_date));
        picker = popup(history, DatePickerDialog.class);
        // Today's date matches the feedback created at the start, which brings back its one row.
        picker.datePicker.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
        click(picker.findViewById(R.id.dialog_date_picker_tv_submit));
        TestSupport.waitUntil("today's feedback", () -> history.historyAdapter.getData().size() == 1);
    }

    @Test
    public void deleteAnUnansweredFeedback() {
        addFeedback("留下");
        addFeedback("删掉");
        FeedbackHistoryActivity history = openHistory();
        // The history is newest first, so row 0 is the second feedback, and an unanswered row's
        // action reads delete.
        assertEquals(2, history.historyAdapter.getData().size());
        assertEquals(history.getString(R.string.delete), ((android.widget.TextView) history.mRecyclerView
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_history_feedback_process)).getText().toString());

        click(rowAction(history, 0));
        TestSupport.waitUntil("the row removed", () -> history.historyAdapter.getData().size() == 1);
        assertEquals("留下", history.historyAdapter.getData().get(0).getTitle());
        JsonArray rows = serverRows();
        assertEquals(1, rows.size());
        assertEquals("留下", rows.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void viewAnAnsweredFeedback() {
        // Two picture addresses joined by a comma, stored as the feedback's problemPics.
        String pics = TestSupport.server().baseUrl() + "/files/a.png," + TestSupport.server().baseUrl() + "/files/b.png";
        long id = addFeedback("有回复", "problemPics", pics);
        // Giving the feedback an answer turns its row action from delete to view.
        TestSupport.server().answerFeedback(id, "已在新版本修复");
        FeedbackHistoryActivity history = openHistory();
        assertEquals(history.getString(R.string.view), ((android.widget.TextView) history.mRecyclerView
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_history_feedback_process)).getText().toString());

        click(rowAction(history, 0));
        FeedbackDetailsActivity details = TestSupport.follow(history, FeedbackDetailsActivity.class);
        // problemType 2 from addFeedback shows as the feature-suggestion label.
        assertEquals(history.getString(R.string.feature_suggest), details.tv_type.getText().toString());
        assertEquals("有回复", details.tv_overall.getText().toString());
        assertEquals("已在新版本修复", details.tv_answer_content.getText().toString());
        // Two pictures fill slots one and two and leave the third hidden.
        assertEquals(View.VISIBLE, details.iv_pictures2.getVisibility());
        assertEquals(View.GONE, details.iv_pictures3.getVisibility());
        // J16: the second picture opens the preview there
        click(details.findViewById(R.id.activity_feedback_details_fl_pictures_2));
        assertEquals(1, popup(details, ImagePreviewDialog.class).position);
        // Viewing the details leaves the feedback on the server.
        assertEquals(1, serverRows().size());
    }
}
