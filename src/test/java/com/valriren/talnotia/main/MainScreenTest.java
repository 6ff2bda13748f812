package com.valriren.talnotia.main;

import static com.valriren.talnotia.main.MainKit.idle;
import static com.valriren.talnotia.main.MainKit.popup;
import static com.valriren.talnotia.main.MainKit.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.AppVersionActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.RecentMsgActivity;
import com.valriren.talnotia.widget.IgnoreBatteryDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.support.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by start() and handed to MainKit.tearDown, which destroys it only if it is not already
     * destroyed; it stays null if a test never starts the main screen.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Only the recent-messages test sets this; in every other test it stays null.
     */
    private ActivityController<RecentMsgActivity> messages;

    @Before
    public void setUp() {
        MainKit.reset();
        MainKit.newAccount();
    }

    @After
    public void tearDown() {
        // The messages screen is closed before MainKit.tearDown closes the database and replaces
        // the event bus, so no activity of this test is left running past that point.
        if (messages != null && !messages.get().isDestroyed()) {
            messages.pause().stop().destroy();
        }
        MainKit.tearDown(controller);
    }

    private static SPUtils sp() {
        return SPUtils.getInstance(SApplication.getApplication());
    }

    private MainActivity start() {
        // MainKit.startMain builds and sets up the activity, then idles the main looper once so
        // its first posted work has run.
        controller = MainKit.startMain();
        return controller.get();
    }

    private static String today() {
        // The date prefix of the stored badge value; comparing against it tells a round run today
        // from one left by an earlier day.
        return DateUtils.formatCTime2(System.currentTimeMillis());
    }

    /** The round of two requests (CES recommendation, app version) that sets the badge. */
    private static void waitForBadge(MainActivity main) {
        // The count check matters on a second start the same day: the stored value already begins
        // with today, so only pendingRequestCount returning to 0 shows the new round has finished.
        TestSupport.waitUntil("both message requests", () -> sp().getString("sp_key_new_message").startsWith(today())
                && main.pendingRequestCount == 0);
    }

    @Test
    public void theTabsSwitchTheTitleBar() {
        sp().put("phone_has_open_background", "ok");
        MainActivity main = start();

        assertEquals(4, main.tab_layout.getTabCount());
        String[] titles = {"首页", "睡眠", "助眠", "我的"};
        for (int i = 0; i < 4; i++) {
            TextView title = main.tab_layout.getTabAt(i).getCustomView().findViewById(R.id.item_tab_layout_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals(View.VISIBLE, main.cl_home_title.getVisibility());
        assertEquals(View.GONE, main.cl_other_title.getVisibility());

        // Index 0 is null and the loop starts at 1 because the home tab uses its own title bar,
        // not tv_title.
        String[] headers = {null, "睡眠监测", "数字处方", "个人中心"};
        for (int i = 1; i < 4; i++) {
            selectTab(main, i);
            assertEquals(i, main.view_pager.getCurrentItem());
            assertEquals(View.GONE, main.cl_home_title.getVisibility());
            assertEquals(View.VISIBLE, main.cl_other_title.getVisibility());
            assertEquals(headers[i], main.tv_title.getText().toString());
        }
        // the back arrow goes home when no session runs
        main.findViewById(R.id.activity_main_fl_back).performClick();
        // The click posts the page change; idling the looper lets it run before the assertions.
        idle();
        assertEquals(0, main.view_pager.getCurrentItem());
        assertEquals(0, main.tab_layout.getSelectedTabPosition());
        assertEquals(View.VISIBLE, main.cl_home_title.getVisibility());

        // a main screen opened after this one is gone gets pages of its own
        Fragment home = TestSupport.mainPage(main, 0);
        // Destroying and starting again checks that the second activity's page 0 is a new fragment
        // attached to the new activity, not one kept from the destroyed screen.
        controller.pause().stop().destroy();
        MainActivity again = start();
        assertNotSame(home, TestSupport.mainPage(again, 0));
        assertSame(again, TestSupport.mainPage(again, 0).getActivity());
    }

    @Test
    public void theHeaderShowsTheAccount() {
        sp().put("phone_has_open_background", "ok");
        JsonObject nick = new JsonObject();
        nick.addProperty("nickName", "夜行者");
        // The name is changed on the server before the start, so the screen's first user-info load
        // already returns it.
        MainKit.call("system/appUser/app/updateAppUserInfo", MainKit.token, nick);
        MainActivity main = start();

        TestSupport.waitUntil("the user info", () -> main.tv_user_name.getText().toString().equals("夜行者"));
        String phone = MainKit.phone;
        // The header masks the middle of the number: for 13975000001 the expected text is "139" +
        // "****" + substring(7) "0001", giving 139****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), main.tv_user_phone.getText().toString());

        // a profile edit elsewhere tells the header to reload
        nick.addProperty("nickName", "晨起者");
        MainKit.call("system/appUser/app/updateAppUserInfo", MainKit.token, nick);
        // Posted on the default bus, which MainKit.reset made fresh for this test.
        EventBus.getDefault().post(new MessageEvent("EVENT_KEY_USER_INFO_UPDATEED"));
        TestSupport.waitUntil("the new name", () -> main.tv_user_name.getText().toString().equals("晨起者"));
    }

    @Test
    public void theBadgeCountsTheUsefulAnswersOnceADay() {
        sp().put("phone_has_open_background", "ok");
        MainActivity main = start();
        waitForBadge(main);

        // no CES sessions yet, so only the newer app version counts beside the base 1
        assertEquals(View.VISIBLE, main.tv_msg_num.getVisibility());
        assertEquals("2", main.tv_msg_num.getText().toString());
        assertEquals(today() + "_2", sp().getString("sp_key_new_message"));

        // a later start the same day: the badge is restored, then the new round hides it
        controller.pause().stop().destroy();
        // A second reset stands for a new process; preferences are not cleared by it, so the
        // stored badge value from the first start is still there.
        MainKit.reset();
        MainActivity again = start();
        TestSupport.waitUntil("the second round", () -> again.pendingRequestCount == 0
                && again.tv_msg_num.getVisibility() == View.GONE);
        // The second round hides the badge yet leaves the stored count of 2 as it was.
        assertEquals(today() + "_2", sp().getString("sp_key_new_message"));
    }

    @Test
    public void recentMessagesShowTheRecommendationAndOpenThePrescriptionTab() {
        sp().put("phone_has_open_background", "ok");
        JsonObject session = new JsonObject();
        session.addProperty("cesLevel", "4");
        session.addProperty("presetTime", "20:00");
        // A CES record is created and then updated with an actual time; that finished session is
        // what adds a third count to the badge beside the base 1 and the app version.
        int id = MainKit.call("system/cesRecord/app/saveCesRecord", MainKit.token, session)
                .getAsJsonObject("data").get("id").getAsInt();
        JsonObject ran = new JsonObject();
        ran.addProperty("id", String.valueOf(id));
        ran.addProperty("actualTime", "15:00");
        MainKit.call("system/cesRecord/app/updateCesRecord", MainKit.token, ran);
        MainActivity main = start();
        waitForBadge(main);
        assertEquals("3", main.tv_msg_num.getText().toString());

        main.findViewById(R.id.activity_main_iv_msg).performClick();
        // Robolectric only records the started intent, so the test builds RecentMsgActivity itself
        // from that same intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentMsgActivity.class.getName(), open.getComponent().getClassName());
        messages = Robolectric.buildActivity(RecentMsgActivity.class, open).setup();
        RecentMsgActivity recent = messages.get();

        // Opening the messages screen writes a count of 0 for today, which is what later hides the
        // badge.
        assertEquals(today() + "_0", sp().getString("sp_key_new_message"));
        assertEquals(View.VISIBLE, recent.cl_dp_wrapper.getVisibility());
        assertEquals("推荐强度：4档", recent.tv_dp_strength.getText().toString());
        assertEquals("推荐时长：15分钟", recent.tv_dp_duration.getText().toString());
        assertEquals(View.VISIBLE, recent.cl_av_wrapper.getVisibility());
        assertEquals("发现新版本 1.0.3，点击查看", recent.tv_av_tips.getText().toString());

        recent.findViewById(R.id.activity_recent_msg_ll_app_version_process).performClick();
        // The version row starts AppVersionActivity; the intent is only recorded, and the messages
        // screen stays open for the next click.
        assertEquals(AppVersionActivity.class.getName(), shadowOf(recent).getNextStartedActivity().getComponent().getClassName());
        idle();
        recent.findViewById(R.id.activity_recent_msg_ll_digital_prescription_process).performClick();
        idle();
        // The prescription row finishes the messages screen and switches the main screen to tab 2
        // with its header.
        assertTrue(recent.isFinishing());
        assertEquals(2, main.view_pager.getCurrentItem());
        assertEquals("数字处方", main.tv_title.getText().toString());

        // back on the main screen the messages count as read
        controller.pause().resume();
        assertEquals(View.GONE, main.tv_msg_num.getVisibility());
    }

    @Test
    public void theBatteryDialogAsksUntilConfirmedOrCancelledForTheDay() {
        // No value is put in "phone_has_open_background" here, so the first resume shows the
        // dialog.
        MainActivity main = start();
        IgnoreBatteryDialog ask = popup(main, IgnoreBatteryDialog.class);
        assertNotNull("asked on the first resume", ask);

        // cancel: not asked again today
        ask.findViewById(R.id.dialog_ignore_battery_tv_cancel).performClick();
        idle();
        // Cancelling stores today's date in the key; on a later resume that date matches and no
        // dialog is shown.
        assertEquals(today(), sp().getString("phone_has_open_background"));
        controller.pause().resume();
        assertNull(popup(main, IgnoreBatteryDialog.class));

        // a cancel of another day asks again; confirm opens the battery settings
        sp().put("phone_has_open_background", "2000-01-01");
        controller.pause().resume();
        ask = popup(main, IgnoreBatteryDialog.class);
        assertNotNull("asked again on a later day", ask);
        ask.findViewById(R.id.dialog_ignore_battery_tv_confirm).performClick();
        idle();
        // Confirming starts the system screen for exempting the app from battery optimisation.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // once the system exempts the app, it is not asked any more
        PowerManager power = (PowerManager) main.getSystemService(Context.POWER_SERVICE);
        // The shadow PowerManager now reports the app as exempt, and with that the next resume
        // shows no dialog.
        shadowOf(power).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        controller.pause().resume();
        assertNull(popup(main, IgnoreBatteryDialog.class));
    }
}
