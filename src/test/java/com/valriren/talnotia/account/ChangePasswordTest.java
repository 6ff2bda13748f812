package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.sp;
import static com.valriren.talnotia.account.Accounts.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valriren.talnotia.R;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.setting.ChangePassWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J13 change the password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private String phone;
    private ChangePassWordActivity page;

    @After
    public void forgetSubscribers() {
        Accounts.forgetSubscribers();
    }

    @Before
    public void open() {
        // The account is created and its login stored before the activity is built, so the token
        // is already in preferences when the screen is created.
        phone = Accounts.newLoggedInAccount();
        page = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
    }

    private void fill(String old, String pwd, String confirm) {
        page.et_old_password.setText(old);
        page.et_new_password.setText(pwd);
        page.et_confirm_password.setText(confirm);
    }

    @Test
    public void changeThePasswordThenLogInAgain() {
        fill("pass1234", "newpass99", "newpass99");
        click(page.btn_submit);
        // The reply arrives on another thread, so the test waits; after success, the panel
        // replaces the submit button, and direct logins show the old password is refused and the
        // new one accepted.
        TestSupport.waitUntil("the success panel", () -> page.success_linearlayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.btn_submit.getVisibility());
        assertNull(Accounts.serverLogin(phone, "pass1234"));
        assertNotNull(Accounts.serverLogin(phone, "newpass99"));

        // Acknowledging the change opens the login screen, and the test expects both stored login
        // keys to read back as empty strings.
        click(page.findViewById(R.id.btn_know));
        assertEquals(LoginActivity.class.getName(), started(page));
        assertEquals("", sp("SP_KEY_TOKEN"));
        assertEquals("", sp("SP_KEY_LAST_USER"));
    }

    @Test
    public void backAfterTheChangeAlsoLogsOut() {
        fill("pass1234", "newpass99", "newpass99");
        click(page.btn_submit);
        // This test waits on the passwordChanged flag instead of the panel; once it is set, the
        // back button leads to the login screen just as the acknowledge button does.
        TestSupport.waitUntil("the success panel", () -> page.passwordChanged);
        click(page.findViewById(R.id.activity_register_fl_back));
        assertEquals(LoginActivity.class.getName(), started(page));
        assertEquals("", sp("SP_KEY_TOKEN"));
    }

    @Test
    public void fieldsAreCheckedBeforeSending() {
        // Validation is local and runs in order, so an empty old password is reported even though
        // the other two fields are filled, and no waiting is needed between clicks; the final
        // direct login shows that none of the four attempts changed the password.
        fill("", "a", "a");
        click(page.btn_submit);
        assertEquals("请输入正确的旧密码", ShadowToast.getTextOfLatestToast());
        fill("pass1234", "", "");
        click(page.btn_submit);
        assertEquals("请输入正确的新密码", ShadowToast.getTextOfLatestToast());
        fill("pass1234", "newpass99", "");
        click(page.btn_submit);
        assertEquals("请输入正确的确认密码", ShadowToast.getTextOfLatestToast());
        fill("pass1234", "newpass99", "newpass98");
        click(page.btn_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNotNull(Accounts.serverLogin(phone, "pass1234"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServerMessage() {
        // A wrong old password passes the local checks and is refused by the server; the server's
        // message becomes the toast, the submit button stays, and the stored token is kept.
        fill("not-mine", "newpass99", "newpass99");
        click(page.btn_submit);
        TestSupport.waitUntil("the server's refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.btn_submit.getVisibility());
        assertTrue(sp("SP_KEY_TOKEN").length() > 0);
    }
}
