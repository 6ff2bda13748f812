/*
 * Checks the profile screen against what the test server holds, for a new logged-in account:
 * viewing, editing and saving, the empty-nickname rule, avatar upload, and an expired session.
 * Each test sets up or reads the profile with direct API calls using the account's token, and
 * opens UserInfoActivity through open(), which waits until the profile has loaded. Picker rows are
 * driven by turning the SelectedPopup wheel and confirming. The region picker has no field to
 * reach its wheels, so they are found by walking the dialog's view tree with collect and findText.
 */
package com.valriren.talnotia.account;

import static com.valriren.talnotia.account.Accounts.click;
import static com.valriren.talnotia.account.Accounts.popup;
import static com.valriren.talnotia.account.Accounts.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.login.LoginActivity;
import com.valriren.talnotia.ui.usrinfo.UserInfoActivity;
import com.valriren.talnotia.widget.SelectedPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J10 view profile, J11 edit it, J12 change the avatar, J23 an expired session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private String phone;
    private String token;

    @After
    public void forgetSubscribers() {
        Accounts.forgetSubscribers();
    }

    @Before
    public void newAccount() {
        phone = Accounts.newLoggedInAccount();
        // Kept so later direct API calls act on the same session the app holds.
        token = sp("SP_KEY_TOKEN");
    }

    private UserInfoActivity open() {
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(SApplication.getApplication(), UserInfoActivity.class)).setup().get();
        // The profile is fetched asynchronously, so the page is returned only once userInfo is
        // set.
        TestSupport.waitUntil("the profile", () -> page.userInfo != null);
        return page;
    }

    private JsonObject serverProfile() {
        // Reads the profile through the API, so saved values can be compared with what the server
        // holds instead of what the screen shows.
        return Accounts.api("GET", "system/appUser/app/getAppUserInfo", token).getAsJsonObject("data");
    }

    /** Opens a picker row, turns its wheel to index and confirms. */
    private void pick(UserInfoActivity page, View row, int index) {
        click(row);
        SelectedPopup popup = popup(page, SelectedPopup.class);
        popup.wheelview.setCurrentItem(index);
        click(popup.findViewById(R.id.btn_confirm));
    }

    @Test
    public void profileShowsWhatTheServerHolds() {
        // The values are written on the server before the page opens, so everything the page shows
        // must come from its fetch.
        Accounts.api("POST", "system/appUser/app/updateAppUserInfo", token, "nickName", "小明", "height", "170",
                "weight", "65", "sex", "男", "age", "30", "marriage", "否", "provinceCode", "330000",
                "cityCode", "330100", "districtCode", "330106", "location", "文三路1号");
        UserInfoActivity page = open();

        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), page.tv_user_phone.getText().toString());
        assertEquals("小明", page.et_user_nickname.getText().toString());
        assertEquals("男", page.tv_user_gender.getText().toString());
        assertEquals("30", page.tv_user_age.getText().toString());
        assertEquals("170CM", page.tv_user_height.getText().toString());
        assertEquals("65KG", page.tv_user_weight.getText().toString());
        // BMI is weight over height in metres squared: 65 / 1.7² = 65 / 2.89 ≈ 22.49, shown with
        // two decimals.
        assertEquals("22.49", page.tv_user_bmi.getText().toString());
        assertEquals("否", page.tv_marital_status.getText().toString());
        // Region names are resolved from the codes after the profile loads, hence the wait.
        TestSupport.waitUntil("the region names", () -> "浙江省-杭州市-西湖区".equals(page.tv_address_approximate.getText().toString()));
        assertEquals("文三路1号", page.et_address_detail.getText().toString());
        // view mode: nothing can be edited
        assertFalse(page.et_user_nickname.isEnabled());
        assertFalse(page.tv_user_gender.isEnabled());
    }

    @Test
    public void unsetValuesShowADash() {
        UserInfoActivity page = open();
        assertEquals("-", page.tv_user_age.getText().toString());
        assertEquals("-", page.tv_user_height.getText().toString());
        assertEquals("-", page.tv_address_approximate.getText().toString());
        // Unset age, height and region show "-", but BMI shows "0".
        assertEquals("0", page.tv_user_bmi.getText().toString());
    }

    @Test
    public void editAndSaveTheProfile() {
        UserInfoActivity page = open();
        // The same control toggles edit mode; while editing, its label reads the save string.
        click(page.findViewById(R.id.activity_user_info_fl_submit));
        assertTrue(page.editing);
        assertEquals(page.getString(R.string.save), page.tv_submit.getText().toString());

        page.et_user_nickname.setText("新昵称");
        pick(page, page.tv_user_gender, 1);
        pick(page, page.tv_user_age, 2);
        // Wheel indexes, not values: index 60 shows 180CM and index 40 later saves weight 70. BMI
        // is then 70 / 1.8² = 70 / 3.24 ≈ 21.60.
        pick(page, page.tv_user_height, 60);
        pick(page, page.tv_user_weight, 40);
        pick(page, page.tv_marital_status, 0);
        assertEquals("180CM", page.tv_user_height.getText().toString());
        assertEquals("21.60", page.tv_user_bmi.getText().toString());

        // the region: first province and city, second area
        click(page.tv_address_approximate);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // collect walks the tree parent first, so the wheels come in tree order and index 2 is the
        // third (area) wheel. The province and city stay at their first entries, which gives the
        // names and districtCode 110102 asserted here and below.
        wheels.get(2).setCurrentItem(1);
        click(findText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市-北京市-西城区", page.tv_address_approximate.getText().toString());
        page.et_address_detail.setText("长安街1号");

        click(page.findViewById(R.id.btn_save));
        TestSupport.waitUntil("the update", () -> "个人信息更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the page fetches the profile again and leaves edit mode; waiting for
        // editing to turn false covers both steps.
        TestSupport.waitUntil("the profile fetched again", () -> !page.editing);

        JsonObject held = serverProfile();
        assertEquals("新昵称", held.get("nickName").getAsString());
        assertEquals("女", held.get("sex").getAsString());
        assertEquals(20, held.get("age").getAsInt());
        assertEquals("180", held.get("height").getAsString());
        assertEquals("70", held.get("weight").getAsString());
        assertEquals("是", held.get("marriage").getAsString());
        assertEquals("110102", held.get("districtCode").getAsString());
        assertEquals("长安街1号", held.get("location").getAsString());
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        UserInfoActivity page = open();
        click(page.findViewById(R.id.activity_user_info_fl_submit));
        page.et_user_nickname.setText("");
        click(page.findViewById(R.id.btn_save));
        // The empty nickname is refused locally with a toast and never sent; cancel then leaves
        // edit mode, and the server still holds the default nickname.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // cancel leaves edit mode without saving
        click(page.findViewById(R.id.btn_cancel));
        assertFalse(page.editing);
        assertEquals("用户" + phone.substring(7), serverProfile().get("nickName").getAsString());
    }

    @Test
    public void changeTheAvatar() {
        UserInfoActivity page = open();
        File picture = Accounts.picture("avatar.png");
        // Selects the file through the avatar view's gallery flow. The page keeps the local path
        // in avatarPath, and the server's picture field is no longer null after the upload.
        Accounts.pickFromGallery(page, page.iv_user_icon, picture);

        TestSupport.waitUntil("the upload", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(picture.getAbsolutePath(), page.avatarPath);
        assertFalse(serverProfile().get("picture").isJsonNull());
    }

    @Test
    public void anExpiredSessionSendsBackToLogin() {
        // Logs the token out on the server while the device still stores it, so the page's first
        // request meets a dead session.
        Accounts.api("DELETE", "auth/app/appLogout", token);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TestSupport.waitUntil("the login screen", () -> Accounts.started(page) != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both NEW_TASK and CLEAR_TASK must be set; masking with both and comparing to both fails
        // if either one is missing.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Depth-first walk that adds a view before its children, so results follow the layout's order.
     * Views matching the type are added whether or not they are groups.
     */
    private static <T> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) {
            into.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, into);
            }
        }
    }

    private static View findText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            // contentEquals compares the characters of any CharSequence, including styled text.
            // The first TextView in tree order with that exact text wins.
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        // Throws an AssertionError, so a missing label fails the test with the text it looked for.
        throw new AssertionError("no " + text);
    }
}
