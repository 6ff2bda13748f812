/*
 * Drives the login screen through password login, SMS-code login, the input checks and the
 * agreement page, with every request going to the test server from TestSupport. Each test builds a
 * fresh LoginActivity, types into its fields, clicks with Accounts.click and then checks three
 * things: the next started activity, the toasts, and the shared-preference keys the app writes.
 * Network replies arrive off the main thread, so results are awaited with TestSupport.waitUntil
 * rather than asserted at once. SMS codes are read back from the same server that sent them, and
 * subscribers are dropped after each test.
 */
package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.sp;
import static com.valriren.talnotia.account.Accounts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J3-J6 and J9 from the login screen: password and SMS login, the input checks, the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Rebuilt before every test, so no field text, ticked box or mode switch carries over from one
     * test to the next.
     */
    private LoginActivity login;

    @After
    public void forgetSubscribers() {
        // Runs after each test so that subscriptions made while logging in do not outlast the test
        // that made them.
        Accounts.forgetSubscribers();
    }

    @Before
    public void openLogin() {
        // Fetched before the activity is built so the server is in place for the screen's first
        // request.
        TestSupport.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() {
        // The remember box is clicked before submitting, and the test later expects
        // remember_password_status to read true. The policy box must be ticked or submit stops at
        // the agreement toast.
        login.login_et_account.setText(Accounts.DEMO_PHONE);
        login.login_et_pwd.setText(Accounts.DEMO_PWD);
        click(login.login_ll_remember_pwd);
        click(login.login_iv_policy);
        click(login.login_tv_submit);

        // Login completes asynchronously, so the test polls until an activity start is recorded
        // before checking which screen it was.
        TestSupport.waitUntil("main screen", () -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        // After login the session is held in shared preferences: a non-empty token, and a
        // last-user entry that contains the phone number.
        assertFalse(sp("SP_KEY_TOKEN").isEmpty());
        assertTrue(sp("SP_KEY_LAST_USER").contains(Accounts.DEMO_PHONE));
        assertTrue(SPUtils.getInstance(SApplication.getApplication()).getBoolean("remember_password_status"));
        // the stored token is one the server takes
        assertTrue(Accounts.ok(Accounts.api("GET", "system/appUser/app/getAppUserInfo", sp("SP_KEY_TOKEN"))));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        login.login_et_account.setText(Accounts.DEMO_PHONE);
        // With a wrong password the toast carries the server's message text, no activity starts,
        // and the stored token stays at "".
        login.login_et_pwd.setText("wrong-password");
        click(login.login_iv_policy);
        click(login.login_tv_submit);

        TestSupport.waitUntil("the failure toast", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));
        assertFalse(login.isFinishing());
        assertEquals("", sp("SP_KEY_TOKEN"));
    }

    @Test
    public void inputIsCheckedNumberFirstThenPasswordThenPolicy() {
        // "1380013800" has only ten digits, so it fails the number check even though the password
        // is empty too. This shows the number is checked before the password.
        login.login_et_account.setText("1380013800");
        login.login_et_pwd.setText("");
        click(login.login_tv_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        login.login_et_account.setText(Accounts.DEMO_PHONE);
        // Each submit stops at the first check that fails: a good number with no password gives
        // the password toast; then a password with the box unticked gives the agreement toast.
        click(login.login_tv_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.login_et_pwd.setText(Accounts.DEMO_PWD);
        click(login.login_tv_submit);
        assertEquals("请先阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());

        // the policy title ticks the same box
        click(login.findViewById(R.id.activity_login_tv_policy_title));
        // Only the box is ticked here; submit is not clicked again, so no activity has started.
        assertTrue(login.login_iv_policy.isSelected());
        assertNull(started(login));
    }

    @Test
    public void smsCodeLogin() {
        // A newly registered number, because the code request below is refused for numbers the
        // server does not know.
        String phone = Accounts.register(Accounts.newPhone(), "pass1234");
        // This toggle switches to SMS mode: the phone row shows, the password row hides, and the
        // toggle's label becomes the account-login string for switching back.
        click(login.login_tv_login);
        assertEquals(View.VISIBLE, login.login_ll_phone.getVisibility());
        assertEquals(View.GONE, login.login_ll_pwd.getVisibility());
        assertEquals(login.getString(R.string.login_account), login.login_tv_login.getText().toString());

        login.login_et_phone.setText(phone);
        click(login.login_iv_policy);
        click(login.login_tb_verify);
        TestSupport.waitUntil("the code sent", () -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper by one second lets the countdown tick, so the code button is
        // disabled and its text ends with the seconds suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.login_tb_verify.isEnabled());
        assertTrue(login.login_tb_verify.getText().toString().endsWith("秒"));

        // The code is read from the server's record of what it sent to this number, so the test
        // never has to guess it.
        login.login_et_verify.setText(TestSupport.server().lastSmsCode(phone));
        click(login.login_tv_submit);
        TestSupport.waitUntil("main screen", () -> started(login) != null);
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(sp("SP_KEY_LAST_USER").contains(phone));
        // a code login always keeps the remember flag
        assertTrue(SPUtils.getInstance(SApplication.getApplication()).getBoolean("remember_password_status"));
    }

    @Test
    public void codeRequestNeedsANumberAndThePolicy() {
        String phone = Accounts.newPhone();
        click(login.login_tv_login);
        // "12345" fails the number check before the policy is looked at; the next request, with a
        // good number, stops at the policy instead.
        login.login_et_phone.setText("12345");
        click(login.login_tb_verify);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        login.login_et_phone.setText(phone);
        click(login.login_tb_verify);
        assertEquals("请先阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        // The button is still enabled, which shows a locally refused request does not start the
        // countdown.
        assertTrue(login.login_tb_verify.isEnabled());

        // an unknown number: the server refuses and the countdown does not start
        click(login.login_iv_policy);
        click(login.login_tb_verify);
        TestSupport.waitUntil("the server's refusal", () -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        // newPhone was never registered, so the server refuses it, records no code for it, and the
        // button stays enabled.
        assertNull(TestSupport.server().lastSmsCode(phone));
        assertTrue(login.login_tb_verify.isEnabled());
    }

    @Test
    public void agreementPageOpensFromLogin() {
        click(login.findViewById(R.id.activity_login_tv_policy_name));
        // follow returns the UserAgreementActivity that the click started, so its WebView and back
        // button can be reached.
        UserAgreementActivity page = TestSupport.follow(login, UserAgreementActivity.class);
        WebView web = page.webView;
        // The agreement is loaded from a bundled asset, not from a remote address.
        assertEquals("file:///android_asset/UserPrivacyAgreement.html", shadowOf(web).getLastLoadedUrl());
        click(page.findViewById(R.id.activity_user_agreement_fl_back));
        assertTrue(page.isFinishing());
    }
}
