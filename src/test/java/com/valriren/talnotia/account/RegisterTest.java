/*
 * Drives RegisterActivity's register and reset-password modes under Robolectric against the server
 * that TestSupport.server() returns, and checks both the screen and the server's accounts
 * afterwards. Each test starts on a LoginActivity built in openLogin, taps one of its links, and
 * follows the started intent into RegisterActivity. The page's pageType is 3 for register and 2
 * for reset, and it decides the title and whether the policy row shows. registerThroughTheForm is
 * the shared success path: it waits until the server has recorded an SMS code for the phone, then
 * types that code back in.
 */
package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.popup;
import static com.valriren.talnotia.account.Accounts.sp;
import static com.valriren.talnotia.account.Accounts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.login.RegisterActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.setting.UserAgreementActivity;
import com.valriren.talnotia.widget.RegistSecDialog;
import com.valriren.talnotia.widget.ResetPswSecDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7 register and J8 reset password: one screen, chosen by the page the login screen asks for. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Built fresh for every test in openLogin; each flow starts from one of its links.
     */
    private LoginActivity login;

    @After
    public void forgetSubscribers() {
        Accounts.forgetSubscribers();
    }

    @Before
    public void openLogin() {
        // The server is fetched before LoginActivity is set up, so it is ready for any request the
        // screen makes while starting.
        TestSupport.server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Opens register mode from the login link and checks it: pageType 3, the register title, and
     * the policy row visible, which reset mode hides.
     */
    private RegisterActivity openRegister() {
        click(login.findViewById(R.id.activity_login_tv_register));
        RegisterActivity page = TestSupport.follow(login, RegisterActivity.class);
        assertEquals(3, page.pageType);
        assertEquals(page.getString(R.string.register), page.tv_title.getText().toString());
        assertEquals(View.VISIBLE, page.ll_policy.getVisibility());
        return page;
    }

    /** Fills the form, gets a code from the stand-in and submits; returns the success popup. */
    private RegistSecDialog registerThroughTheForm(RegisterActivity page, String phone) {
        page.et_phone.setText(phone);
        // The policy box has to be ticked before asking for a code. Without the tick, the code
        // button only shows the policy toast and no code is sent, as
        // registerChecksItsInputAndThePolicy proves.
        click(page.iv_policy);
        click(page.tb_verify);
        // The code request completes later, so the test polls the server until it holds a code for
        // this phone before typing that code in.
        TestSupport.waitUntil("the code sent", () -> TestSupport.server().lastSmsCode(phone) != null);
        page.et_pwd.setText("pass1234");
        page.et_verify.setText(TestSupport.server().lastSmsCode(phone));
        click(page.tv_submit);
        TestSupport.waitUntil("the success popup", () -> popup(page, RegistSecDialog.class) != null);
        // popup is looked up again after the wait, because the lambda's result cannot be carried
        // out of it.
        return popup(page, RegistSecDialog.class);
    }

    @Test
    public void registerThenLogInAtOnce() {
        RegisterActivity page = openRegister();
        String phone = Accounts.newPhone();
        RegistSecDialog dialog = registerThroughTheForm(page, phone);

        // The do-login button logs in straight from the popup. Success means MainActivity is
        // started, the stored last user contains the phone, and the stored token is non-empty.
        click(dialog.findViewById(R.id.dialog_regist_sec_tv_do_login));
        TestSupport.waitUntil("main screen", () -> started(page) != null);
        assertEquals(MainActivity.class.getName(), started(page));
        assertTrue(sp("SP_KEY_LAST_USER").contains(phone));
        assertFalse(sp("SP_KEY_TOKEN").isEmpty());
    }

    @Test
    public void registerThenGoToLoginWithThePhoneFilledIn() {
        RegisterActivity page = openRegister();
        String phone = Accounts.newPhone();
        RegistSecDialog dialog = registerThroughTheForm(page, phone);

        // The go-login button instead finishes this screen and opens LoginActivity with the phone
        // filled in. A server login with the same password proves the account was created.
        click(dialog.findViewById(R.id.dialog_regist_sec_tv_go_login));
        LoginActivity again = TestSupport.follow(page, LoginActivity.class);
        assertTrue(page.isFinishing());
        assertEquals(phone, again.login_et_account.getText().toString());
        assertNotNull(Accounts.serverLogin(phone, "pass1234"));
    }

    @Test
    public void registerChecksItsInputAndThePolicy() {
        RegisterActivity page = openRegister();
        String phone = Accounts.newPhone();
        page.et_phone.setText(phone);
        // Without the policy tick, the code button shows the policy toast. The last assert in this
        // test proves that no code was ever sent.
        click(page.tb_verify);
        assertEquals("请先阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());

        // Submit checks its fields in a fixed order: phone format, then password, then code, then
        // policy. Each field is filled only after its toast has been seen, so each assert isolates
        // one check; "1390" fails the phone check.
        page.et_phone.setText("1390");
        click(page.tv_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        page.et_phone.setText(phone);
        click(page.tv_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        page.et_pwd.setText("pass1234");
        click(page.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        page.et_verify.setText("123456");
        click(page.tv_submit);
        assertEquals("请先阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server().lastSmsCode(phone));

        // the agreement is reachable from here too
        click(page.findViewById(R.id.activity_register_tv_policy_name));
        TestSupport.follow(page, UserAgreementActivity.class);
    }

    @Test
    public void aTakenNumberGetsNoCode() {
        RegisterActivity page = openRegister();
        // DEMO_PHONE already has an account, so the server refuses to send a code. The button
        // stays enabled and no success popup appears.
        page.et_phone.setText(Accounts.DEMO_PHONE);
        click(page.iv_policy);
        click(page.tb_verify);
        TestSupport.waitUntil("the server's refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.tb_verify.isEnabled());
        assertNull(popup(page, RegistSecDialog.class));
    }

    @Test
    public void resetPasswordAndLogInWithTheNewOne() {
        // Accounts.register creates the account directly on the server and returns the phone, so
        // only the reset runs through the UI.
        String phone = Accounts.register(Accounts.newPhone(), "pass1234");
        click(login.findViewById(R.id.activity_login_tv_forget_pwd));
        RegisterActivity page = TestSupport.follow(login, RegisterActivity.class);
        // The forget-password link opens the same activity with pageType 2, its own title, and the
        // policy row gone.
        assertEquals(2, page.pageType);
        assertEquals(page.getString(R.string.forget_pwd), page.tv_title.getText().toString());
        assertEquals(View.GONE, page.ll_policy.getVisibility());

        // a reset needs no policy box
        page.et_phone.setText(phone);
        click(page.tb_verify);
        TestSupport.waitUntil("the code sent", () -> TestSupport.server().lastSmsCode(phone) != null);
        page.et_verify.setText(TestSupport.server().lastSmsCode(phone));
        page.et_pwd.setText("newpass99");
        click(page.tv_submit);
        TestSupport.waitUntil("the success popup", () -> popup(page, ResetPswSecDialog.class) != null);

        // Confirming the popup starts LoginActivity and finishes this screen. The server then
        // rejects the old password and accepts the new one.
        click(popup(page, ResetPswSecDialog.class).findViewById(R.id.btn_confirm));
        assertEquals(LoginActivity.class.getName(), started(page));
        assertTrue(page.isFinishing());
        assertNull(Accounts.serverLogin(phone, "pass1234"));
        assertNotNull(Accounts.serverLogin(phone, "newpass99"));
    }

    @Test
    public void resetWithAWrongCodeShowsTheServerMessage() {
        String phone = Accounts.register(Accounts.newPhone(), "pass1234");
        click(login.findViewById(R.id.activity_login_tv_forget_pwd));
        RegisterActivity page = TestSupport.follow(login, RegisterActivity.class);
        page.et_phone.setText(phone);
        // No code was requested, so the server refuses "000000". The popup never shows and the old
        // password still works.
        page.et_verify.setText("000000");
        page.et_pwd.setText("newpass99");
        click(page.tv_submit);
        TestSupport.waitUntil("the server's refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(popup(page, ResetPswSecDialog.class));
        assertNotNull(Accounts.serverLogin(phone, "pass1234"));
    }
}
