/*
 * These Robolectric tests drive a questionnaire through four screens: the scale list
 * (InventoryActivity), a scale's instructions (InventoryInstructActivity), the topics
 * (InventoryContentActivity) and the result (InventoryResultActivity). Each test gets a new Quiz
 * for the login and for tearing down the screens it opens. row() waits for a RecyclerView row to
 * be bound before returning it, and openFirstScale and startFirstScale chain taps with Quiz.follow
 * to reach later screens. Expected values come from the server API using the login token, or from
 * the points each chosen option adds up to.
 */
package com.valriren.talnotia.questionnaire;

import static com.valriren.talnotia.questionnaire.Quiz.pass;
import static com.valriren.talnotia.questionnaire.Quiz.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.InventoryActivity;
import com.valriren.talnotia.ui.main.InventoryInstructActivity;
import com.valriren.talnotia.ui.mjcs.InventoryContentActivity;
import com.valriren.talnotia.ui.mjcs.InventoryResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Questionnaires: the list, a scale's instructions, answering choice and fill-in topics, the scored result. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    private Quiz quiz;

    @Before
    public void setUp() {
        quiz = new Quiz();
    }

    @After
    public void tearDown() {
        quiz.close();
    }

    private static View row(RecyclerView list, int i) {
        // The list fills after its data arrives, so the holder can be null at first; waitUntil
        // polls until the row at position i is bound.
        TestSupport.waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    /** The list as the home tab's card opens it, then a tap on the first scale. */
    private InventoryInstructActivity openFirstScale() {
        InventoryActivity list = quiz.open(InventoryActivity.class);
        tap(row(list.rv_inventories, 0));
        InventoryInstructActivity instruct = quiz.follow(list, InventoryInstructActivity.class);
        // The instruction screen loads its details after it opens; waiting for them ensures its
        // text fields are filled before any assertion.
        TestSupport.waitUntil("the scale's details", () -> instruct.details != null);
        return instruct;
    }

    private InventoryContentActivity startFirstScale() {
        InventoryInstructActivity instruct = openFirstScale();
        // Tapping start must launch the topic screen; follow fails if some other activity is
        // started.
        tap(instruct.findViewById(R.id.activity_inventory_instruct_tv_start));
        return quiz.follow(instruct, InventoryContentActivity.class);
    }

    /** Taps option i of the shown choice topic. */
    private static void choose(InventoryContentActivity content, int i) {
        // Options are rows of a RecyclerView, so the row's itemView is tapped after waiting for it
        // to be bound.
        tap(row(content.rv_options, i));
    }

    @Test
    public void theListShowsTheStandInsScales() {
        List<String> names = new ArrayList<>();
        // The category list reply holds its scales under "rows"; their names are collected in list
        // order.
        for (JsonElement e : Quiz.api("/gate-way/system/category/app/list", quiz.token, null).getAsJsonObject().getAsJsonArray("rows")) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        InventoryActivity list = quiz.open(InventoryActivity.class);

        // The adapter must hold exactly as many scales as the API returned, and each row is then
        // matched by position, so the screen must keep the API's order.
        TestSupport.waitUntil("the scales", () -> list.adapter.getData().size() == names.size());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), text(row(list.rv_inventories, i).findViewById(R.id.item_inventory_tv_name)));
        }
    }

    @Test
    public void aScalesRowOpensItsInstructions() {
        // The details of id 1 are compared with the first row's instructions, so this test passes
        // only if the first listed scale has id 1.
        JsonObject info = Quiz.api("/gate-way/system/category/app/info?id=1", quiz.token, null).getAsJsonObject();
        InventoryInstructActivity instruct = openFirstScale();

        assertEquals(info.get("name").getAsString(), text(instruct.tv_title));
        assertEquals(info.get("instruction").getAsString(), text(instruct.tv_instruct));
        assertEquals(info.get("description").getAsString(), text(instruct.tv_description));
    }

    @Test
    public void answeringEveryTopicSubmitsAndShowsTheStandInsScore() {
        InventoryContentActivity content = startFirstScale();
        // The first topic is a choice topic; its title begins with its number, as in "1、".
        assertEquals("选择", text(content.tv_type_value));
        assertTrue(text(content.tv_main_title).startsWith("1、"));

        choose(content, 1);                     // 16-30分钟: 1 point
        pass(1000);                             // a choice moves on by itself
        assertEquals(1, content.currentIndex);
        assertEquals("填空", text(content.tv_type_value));
        content.et_filling.setText("6.5");      // hours of sleep: 1 point
        // A fill-in topic does not move on by itself; next has to be tapped.
        tap(content.tv_next);
        // Topics 2 to 5 are choice topics, answered with option 2 for 2 points each.
        for (int topic = 2; topic < 6; topic++) {
            assertEquals(topic, content.currentIndex);
            choose(content, 2);                 // 2 points each
            pass(1000);
        }
        // On the last topic the next button carries the submit label.
        assertEquals("提交", text(content.tv_next));
        tap(content.tv_next);

        InventoryResultActivity result = quiz.follow(content, InventoryResultActivity.class);
        // The result screen shows the scale title from the topic screen both as its header and as
        // the report title.
        assertEquals(text(content.tv_title), text(result.tv_title));
        assertEquals(text(content.tv_title), text(result.tv_report_title));
        // The total is 1 + 1 + 4 × 2 = 10, shown with one decimal as "10.0".
        assertEquals("10.0", text(result.tv_score));
        // This report text is the one the server returns for a total of 10.
        assertEquals("睡眠质量较差，建议调整作息并持续关注", text(result.tv_report_content));
    }

    @Test
    public void nextNeedsAnAnswerAndPreviousShowsTheStoredOnes() {
        InventoryContentActivity content = startFirstScale();

        // Next on an unanswered choice topic shows a toast and leaves the index at 0.
        tap(content.tv_next);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertEquals(0, content.currentIndex);

        choose(content, 0);
        pass(1000);
        tap(content.tv_next);
        // A blank fill-in topic gets its own toast, different from the one for a choice topic.
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        content.et_filling.setText("40");       // only 0 < hours < 36 is taken
        // The field rejects the out-of-range value, so it stays empty.
        assertEquals("", text(content.et_filling));
        content.et_filling.setText(".");        // an answer begun with the decimal point
        tap(content.tv_next);
        // A lone decimal point is not taken as an answer; the index stays at 1.
        assertEquals(1, content.currentIndex);
        content.et_filling.setText("7");
        tap(content.tv_next);
        assertEquals(2, content.currentIndex);

        tap(content.tv_previous);
        // Going back shows the stored fill-in answer as "7.0", so it is kept as a number and
        // formatted again.
        assertEquals("7.0", text(content.et_filling));
        tap(content.tv_previous);
        // Back on topic 0, the option chosen earlier is selected again, and the previous button
        // has turned into the exit button.
        assertTrue(row(content.rv_options, 0).findViewById(R.id.item_inventory_topic_option_iv_checked).isSelected());
        assertEquals("退出", text(content.tv_previous));
    }
}
