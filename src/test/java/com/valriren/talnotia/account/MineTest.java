/*
 * Covers the mine tab of the main screen for a freshly registered, logged-in account: the header,
 * the rows that open other screens, cache clearing, logging out, cancelling the account and the
 * exit prompt. Each test starts a MainActivity, selects tab 3 and waits until the header shows the
 * account's default nickname, because the profile arrives asynchronously. Dialogs are reached
 * through Accounts.popup, and started screens through the activity's shadow. State on both sides
 * is checked: shared-preference keys on the device, and the server's answer to the old token or
 * password. Static state (subscribers, the BLE manager instance) is reset after each test.
 */
package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.popup;
import static com.valriren.talnotia.account.Accounts.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.valriren.core.utils.CacheDiskUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.CancelAccountActivity;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.main.AppVersionActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.fragment.MineFragment;
import com.valriren.talnotia.ui.setting.ChangePassWordActivity;
import com.valriren.talnotia.ui.setting.FeedbackActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;
import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.AccountCancelDialog;
import com.valriren.talnotia.widget.ExitAppDialog;
import com.valriren.talnotia.widget.UserLogoutDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import app.ble.BleDeviceManager;

/** The mine tab (header, rows, cache), J19 log out, J20 cancel the account, J22 leave the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private String phone;
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void openTheMineTab() {
        // Registers and logs in a new account, so every test has its own number and token on the
        // server.
        phone = Accounts.newLoggedInAccount();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(SApplication.getApplication(), MainActivity.class))
                .setup().get();
        // Tab index 3 holds MineFragment; idling lets the fragment attach before mainPage looks it
        // up at that same index.
        main.tab_layout.getTabAt(3).select();
        Accounts.idle();
        mine = TestSupport.mainPage(main, 3);
        // The expected name is the fixed prefix plus the phone's characters from index 7 on, which
        // is the nickname a new account gets (ProfileTest reads the same value back from the
        // server).
        TestSupport.waitUntil("the account in the header", () -> mine.tv_user_name != null
                && ("用户" + phone.substring(7)).equals(mine.tv_user_name.getText().toString()));
    }

    @After
    public void releaseStatics() {
        Accounts.forgetSubscribers();
        // Clears the static singleton so the next test's main screen does not reuse this one's
        // instance.
        BleDeviceManager.instance = null;
    }

    private View row(int id) {
        return mine.getView().findViewById(id);
    }

    @Test
    public void headerShowsTheMaskedPhone() {
        // The mask keeps the first three characters and those from index 7 on, replacing the four
        // characters in between with asterisks.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), mine.tv_user_phone.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        int[] rows = {R.id.fragment_mine_ll_personnel_info, R.id.fragment_mine_ll_update_pwd, R.id.fragment_mine_ll_user_privacy,
                R.id.fragment_mine_ll_question_feedback, R.id.fragment_mine_ll_check_update};
        Class<?>[] screens = {UserInfoActivity.class, ChangePassWordActivity.class, UserAgreementActivity.class,
                FeedbackActivity.class, AppVersionActivity.class};
        // Cleared first so each getNextStartedActivity call returns only the screen started by the
        // row just clicked; rows and screens are matched by array index.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            click(row(rows[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void clearTheCache() throws Exception {
        CacheDiskUtils.getInstance(main).put("k", "some cached text");
        // A non-zero size before the click makes the later zero check meaningful.
        assertTrue(CacheDiskUtils.getInstance(main).getCacheSize() > 0);
        // Glide's disk cache holds a picture, and its clearing waits until the test lets it go on
        File pictures = Glide.getPhotoCacheDir(main);
        // A 2048-byte file in Glide's photo directory gives its disk cache something to clear. The
        // wrapper is capped at 1 << 20 = 1,048,576 bytes.
        Files.write(new File(pictures, "picture.0").toPath(), new byte[2048]);
        DiskCache disk = DiskLruCacheWrapper.create(pictures, 1 << 20);
        CountDownLatch clearing = new CountDownLatch(1);
        // Glide is set up with a disk cache that delegates to the real one, except that clear()
        // blocks on the latch. This holds Glide's clearing back so the two stages can be seen
        // apart.
        Glide.init(main, new GlideBuilder().setDiskCache(() -> new DiskCache() {
            public File get(Key key) { return disk.get(key); }
            public void put(Key key, Writer writer) { disk.put(key, writer); }
            public void delete(Key key) { disk.delete(key); }
            public void clear() {
                try {
                    clearing.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                disk.clear();
            }
        }));
        try {
            click(row(R.id.fragment_mine_ll_cache_clear));
            // The toast and CacheDiskUtils' zero size appear while Glide's clear is still blocked.
            // The size label only reaches "0 B" after the latch is released.
            assertEquals("清理完成！", ShadowToast.getTextOfLatestToast());
            assertEquals(0, CacheDiskUtils.getInstance(main).getCacheSize());
            clearing.countDown();
            TestSupport.waitUntil("the size once Glide's disk cache is cleared",
                    () -> "0 B".equals(mine.tv_cache_size.getText().toString()));
        } finally {
            // A second countDown is harmless, and it releases a blocked clear if an assert above
            // failed. tearDown then resets Glide for later tests.
            clearing.countDown();
            Glide.tearDown();
        }
    }

    @Test
    public void logOut() {
        String token = sp("SP_KEY_TOKEN");
        click(row(R.id.fragment_mine_ll_logout));
        // Cleared after the row click and before confirming, so the next started activity can only
        // be the one triggered by the confirm.
        shadowOf(main).clearNextStartedActivities();
        click(popup(main, UserLogoutDialog.class).findViewById(R.id.btn_confirm));
        TestSupport.waitUntil("the login screen", () -> main.isFinishing());

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is set on the login intent, so the task is cleared when login
        // opens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", sp("SP_KEY_TOKEN"));
        assertEquals("", sp("SP_KEY_LAST_USER"));
        // The server answers the old token with code 401, which shows logout revoked the session
        // on the server, not just on the device.
        assertEquals(401, Accounts.api("GET", "system/appUser/app/getAppUserInfo", token).get("code").getAsInt());
    }

    @Test
    public void logOutKeepsARememberedUser() {
        // With the remember flag set, logout keeps SP_KEY_LAST_USER, and a new login screen
        // pre-fills the number from it.
        SPUtils.getInstance(SApplication.getApplication()).put("remember_password_status", true);
        click(row(R.id.fragment_mine_ll_logout));
        click(popup(main, UserLogoutDialog.class).findViewById(R.id.btn_confirm));
        TestSupport.waitUntil("the login screen", () -> main.isFinishing());

        assertTrue(sp("SP_KEY_LAST_USER").contains(phone));
        shadowOf(main).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(phone, login.login_et_account.getText().toString());
        // still no auto-login: the flag is reset on entry and the box starts unticked
        assertFalse(SPUtils.getInstance(SApplication.getApplication()).getBoolean("remember_password_status"));
        assertFalse(login.login_iv_remember_pwd.isSelected());
        assertNull(Accounts.started(login));
    }

    @Test
    public void logOutCanBeCancelled() {
        click(row(R.id.fragment_mine_ll_logout));
        click(popup(main, UserLogoutDialog.class).findViewById(R.id.btn_cancel));
        // One second of idling lets the dialog finish dismissing before the check that no
        // UserLogoutDialog is showing any more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(popup(main, UserLogoutDialog.class));
        assertFalse(main.isFinishing());
        assertTrue(sp("SP_KEY_TOKEN").length() > 0);
    }

    @Test
    public void cancelTheAccount() {
        click(row(R.id.fragment_mine_ll_cancel_account));
        shadowOf(main).clearNextStartedActivities();
        click(popup(main, AccountCancelDialog.class).findViewById(R.id.btn_confirm));
        CancelAccountActivity page = TestSupport.follow(main, CancelAccountActivity.class);
        // The tips show the number masked; only the first three characters and those from index 7
        // on are checked.
        assertTrue(page.tv_tips.getText().toString().contains(phone.substring(0, 3)));
        assertTrue(page.tv_tips.getText().toString().contains(phone.substring(7)));

        page.et_phone.setText(phone);
        click(page.tb_verify);
        TestSupport.waitUntil("the code sent", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        page.et_verify.setText(TestSupport.server().lastSmsCode(phone));
        click(page.findViewById(R.id.activity_cancel_account_tv_submit));
        // A cleared token marks success. The short idle after it lets the finish and the start of
        // the login screen be processed.
        TestSupport.waitUntil("the account cancelled", () -> sp("SP_KEY_TOKEN").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // serverLogin returns null here, meaning the old password no longer logs in because the
        // account is gone.
        assertNull(Accounts.serverLogin(phone, "pass1234"));
    }

    @Test
    public void cancelTakesOnlyTheLoggedInNumber() {
        click(row(R.id.fragment_mine_ll_cancel_account));
        shadowOf(main).clearNextStartedActivities();
        click(popup(main, AccountCancelDialog.class).findViewById(R.id.btn_confirm));
        CancelAccountActivity page = TestSupport.follow(main, CancelAccountActivity.class);

        // DEMO_PHONE is a valid number but not this account's, so it gets the invalid-number
        // toast, and the code button stays enabled with no countdown.
        page.et_phone.setText(Accounts.DEMO_PHONE);
        click(page.tb_verify);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(page.tb_verify.isEnabled());
        page.et_phone.setText(phone);
        // Submitting the right number with no code stops at the missing-code toast before any
        // request is sent.
        click(page.findViewById(R.id.activity_cancel_account_tv_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        page.et_verify.setText("000000");
        click(page.findViewById(R.id.activity_cancel_account_tv_submit));
        // The server refuses the made-up code, the page stays open, and the account still logs in
        // with its password.
        TestSupport.waitUntil("the server's refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertNotNull(Accounts.serverLogin(phone, "pass1234"));
    }

    @Test
    public void backOnTheMainScreenAsksBeforeLeaving() {
        main.onBackPressed();
        // Idling lets the exit dialog show. Cancel keeps the activity running; a second back press
        // followed by confirm finishes it.
        Accounts.idle();
        ExitAppDialog dialog = popup(main, ExitAppDialog.class);
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Accounts.idle();
        click(popup(main, ExitAppDialog.class).findViewById(R.id.btn_confirm));
        assertTrue(main.isFinishing());
    }
}
