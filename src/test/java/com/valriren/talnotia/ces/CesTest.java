/*
 * Tests the CES stimulator page on tab 2 from end to end. CesPage.open logs a fresh account in and
 * opens the page with a stored last duration, and connect() pairs the simulated device through the
 * picker. Each test then drives the page and checks three sides: the page's views, the state
 * DeviceSimulator.ces() reports, and what the backend recommends from saved records and
 * prescriptions. Time moves only through pass and passUntil in 100 ms main-looper steps, so long
 * waits such as the reconnect attempts finish quickly. setUp and tearDown both reset CesPage's
 * static state, and tearDown also destroys the activity when a test opened one.
 */
package com.valriren.talnotia.ces;

import static com.valriren.talnotia.ces.CesPage.json;
import static com.valriren.talnotia.ces.CesPage.pass;
import static com.valriren.talnotia.ces.CesPage.passUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.sim.CesDevice;
import com.clj.fastble.sim.DeviceSimulator;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.widget.CESFinishDialog;
import com.valriren.talnotia.widget.CESSuggestDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Tab 2: the CES stimulator's jobs, through the simulated device and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CesTest {
    /**
     * The start button's text while a session runs and while it is idle; p.button() is compared
     * with these to tell the two states apart.
     */
    private static final String RUNNING = "结束";
    private static final String IDLE = "开始";

    /**
     * Set by each test through CesPage.open. It stays null if a test fails before opening, which
     * is why tearDown checks it.
     */
    private CesPage p;

    @Before
    public void setUp() {
        // The server is fetched first, so the backend calls CesPage.open makes will find it.
        TestSupport.server();
        CesPage.reset();
    }

    @After
    public void tearDown() {
        if (p != null) {
            p.close();
        }
        CesPage.reset();
    }

    private static CesDevice device() {
        return DeviceSimulator.ces();
    }

    private void start() {
        p.tap(p.page.btn_start);
        // This toast confirms the page accepted the start. The device then needs a few steps
        // before it reports running.
        assertEquals("数字处方已开始，页面已禁止侧滑", ShadowToast.getTextOfLatestToast());
        passUntil("the session running", 2000, () -> RUNNING.equals(p.button()));
        assertTrue(device().isRunning());
    }

    /** The gear number the bar shows selected, looked for at both ends of the scrolling bar. */
    private String selectedGear() {
        RecyclerView bar = p.page.rv_boost_gear;
        // A sorted set, so an item seen at both ends counts once and the failure message lists the
        // labels in a fixed order.
        Set<String> selected = new TreeSet<>();
        // Only items that are laid out are children of the bar. The bar is therefore scrolled to
        // each end and given one step to lay out before its children are read.
        for (int end : new int[]{0, bar.getAdapter().getItemCount() - 1}) {
            bar.scrollToPosition(end);
            pass(CesPage.STEP_MS);
            for (int i = 0; i < bar.getChildCount(); i++) {
                View item = bar.getChildAt(i);
                if (item.isSelected()) {
                    selected.add(((TextView) item.findViewById(R.id.item_layout_boost_gear_tv_gear)).getText().toString());
                }
            }
        }
        // More than one distinct selected label fails the test; none returns null.
        assertTrue("one gear selected: " + selected, selected.size() <= 1);
        return selected.isEmpty() ? null : selected.iterator().next();
    }

    /** This account's history on the backend: a session that ran at a level for a time, and its prescription. */
    private void pastSession(String level, String time, String seconds) {
        // Saves a record, updates it with actualTime equal to the preset time, then saves a
        // matching prescription whose duration is given in seconds, for example "420" for "07:00".
        JsonObject saved = CesPage.call(p.token, "system/cesRecord/app/saveCesRecord",
                json(Map.of("cesLevel", level, "presetTime", time))).getAsJsonObject("data");
        CesPage.call(p.token, "system/cesRecord/app/updateCesRecord",
                json(Map.of("id", saved.get("id").getAsString(), "actualTime", time)));
        CesPage.call(p.token, "system/prescription/app/saveAppPrescription", json(Map.of("deviceNumber", DeviceSimulator.CES_MAC,
                "deviceName", DeviceSimulator.CES_NAME, "trainingIntensity", level, "trainingDuration", seconds)));
    }

    private void waitForRecord(String what) {
        // Polled in real time, because the backend's mark turns true only once the page's record
        // has been saved.
        TestSupport.waitUntil(what, () -> p.recordRecommendation().get("mark").getAsBoolean());
    }

    @Test
    public void aRecommendationFromPastSessionsIsOfferedAndConfirmingSendsItToTheDevice() {
        // The stored 00:20 differs from the 07:00 recommendation, so the checks after confirming
        // can only pass if the recommendation was applied.
        p = CesPage.open("00", "20");
        pastSession("4", "07:00", "420");

        p.connect();
        passUntil("the recommendation", 3000, () -> p.popup(CESSuggestDialog.class) != null);
        CESSuggestDialog suggestion = p.popup(CESSuggestDialog.class);
        assertEquals("07:00", suggestion.tv_time_info.getText().toString());
        assertEquals("4档", suggestion.tv_strength_info.getText().toString());

        // Confirming sends both values to the device: a 7 * 60 = 420 second preset and strength 4,
        // with the label and gear bar matching.
        p.tap(suggestion.findViewById(R.id.btn_confirm));
        pass(500);
        assertNull(p.popup(CESSuggestDialog.class));
        assertEquals("时长 07分00秒", p.page.tv_qd_time_selector.getText().toString());
        assertEquals("4", selectedGear());
        assertEquals(7 * 60, device().getPresetSeconds());
        assertEquals(4, device().getStrength());
    }

    @Test
    public void afterNoMorePromptsTodayTheNextConnectionAppliesTheRecommendationWithoutAsking() {
        p = CesPage.open("00", "20");
        pastSession("5", "09:00", "540");
        p.connect();
        passUntil("the recommendation", 3000, () -> p.popup(CESSuggestDialog.class) != null);
        // Declining for today leaves the 20-second setting in place. The second connection shows
        // the recommendation is then applied without asking.
        p.tap(p.popup(CESSuggestDialog.class).findViewById(R.id.btn_no_more));
        pass(500);
        assertEquals("declined: nothing changes", "时长 00分20秒", p.page.tv_qd_time_selector.getText().toString());
        assertEquals(20, device().getPresetSeconds());

        p.unbind();
        p.connect();
        // A fixed wait instead of passUntil, because the check is that no dialog appears.
        pass(2000);
        assertNull("not asked again today", p.popup(CESSuggestDialog.class));
        assertEquals("时长 09分00秒", p.page.tv_qd_time_selector.getText().toString());
        assertEquals("5", selectedGear());
        assertEquals(9 * 60, device().getPresetSeconds());
        assertEquals(5, device().getStrength());
    }

    @Test
    public void strengthAndAPickedDurationReachTheDevice() {
        p = CesPage.open("20", "00");
        p.connect();
        // The stored 20:00 reaches the device as 1200 seconds on connect, and the bar starts at
        // gear 1.
        assertEquals(20 * 60, device().getPresetSeconds());
        assertTrue("the strength label sits below the connected header", p.page.ll_ces_connected.getBottom() > 0
                && p.page.requireView().findViewById(R.id.fragment_promote_tv_strength_label).getTop()
                >= p.page.ll_ces_connected.getBottom());
        assertEquals("1", selectedGear());

        // Two plus taps take gear 1 to gear 3.
        p.tap(p.page.fl_jia);
        p.tap(p.page.fl_jia);
        pass(500);
        assertEquals("3", selectedGear());
        assertEquals(3, device().getStrength());

        p.tap(p.page.tv_qd_time_selector);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        List<WheelView> wheels = new ArrayList<>();
        List<TextView> labels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels, labels);
        // The minute wheel lists 05, 10, 15, 20 and so on, so 20 minutes is index 3. Below, index
        // 1 is 10 minutes and seconds index 30 is 30 seconds, which gives 630 seconds.
        assertEquals("opens on the duration set (05, 10, 15, 20 ...)", 3, wheels.get(0).getCurrentItem());
        wheels.get(0).setCurrentItem(1); // 10 minutes
        wheels.get(1).setCurrentItem(30); // 30 seconds
        // The confirm button is found by its text among every TextView in the dialog.
        for (TextView label : labels) {
            if ("确定".contentEquals(label.getText())) {
                p.tap(label);
            }
        }
        pass(500);
        assertFalse(picker.isShowing());
        assertEquals("时长 10分30秒", p.page.tv_qd_time_selector.getText().toString());
        assertEquals(10 * 60 + 30, device().getPresetSeconds());
        assertEquals(3, device().getStrength());
    }

    /**
     * Checks WheelView before TextView and ViewGroup; once a view matches, its children are not
     * searched.
     */
    private static void collect(View v, List<WheelView> wheels, List<TextView> labels) {
        if (v instanceof WheelView) {
            wheels.add((WheelView) v);
        } else if (v instanceof TextView) {
            labels.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels, labels);
            }
        }
    }

    @Test
    public void aSessionRunsToItsEndAndIsSavedOnTheBackend() {
        p = CesPage.open("00", "20");
        p.connect();
        // One plus tap gives strength 2, which the saved record and prescription are later
        // expected to show.
        p.tap(p.page.fl_jia);
        pass(500);
        start();
        assertFalse("no swiping away while it runs", p.main.view_pager.isUserInputEnabled());
        // The progress bar's max is the preset in seconds, here 20.
        assertEquals(20, p.page.progress_remaining_time.getMax());

        pass(5000);
        int left = p.page.progress_remaining_time.getProgress();
        // After 5 s of a 20 s session about 15 s remain. The range 14 to 16 allows for the step in
        // which the countdown began.
        assertTrue("counting down: " + left, left >= 14 && left <= 16);
        assertEquals(String.format("00:%02d", left), p.page.tv_remaining_time.getText().toString());

        passUntil("the session's end", 20000, () -> IDLE.equals(p.button()));
        assertFalse(device().isRunning());
        assertTrue(p.main.view_pager.isUserInputEnabled());

        waitForRecord("the session's record");
        JsonObject record = p.recordRecommendation();
        assertEquals(2, record.get("cesLevel").getAsInt());
        // The recommendation gives minutes, so the 20-second session reads as 1.
        assertEquals(1, record.get("recommendTime").getAsInt());
        TestSupport.waitUntil("the prescription", () -> p.prescriptionRecommendation().get("intensity").getAsInt() != -1);
        JsonObject prescription = p.prescriptionRecommendation();
        assertEquals(2, prescription.get("intensity").getAsInt());
        // The prescription keeps the duration as mm:ss, here 00:20.
        assertEquals("00:20", prescription.get("duration").getAsString());
    }

    @Test
    public void endingEarlyAsksFirstThenStopsTheDevice() {
        p = CesPage.open("00", "20");
        p.connect();
        start();
        pass(3000);

        // settings are locked while it runs
        assertFalse(p.page.fl_jia.isEnabled());
        assertFalse(p.page.tv_qd_time_selector.isEnabled());
        p.tap(p.page.fl_jia);
        assertEquals("诊疗已开始，请结束后设置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, device().getStrength());

        p.tap(p.page.btn_start);
        CESFinishDialog ask = p.popup(CESFinishDialog.class);
        assertEquals("是否确定结束？", ask.tv_title.getText().toString());
        assertEquals("确认结束后，本次助眠就会结束。", ask.tv_content.getText().toString());
        // Cancel keeps the session running. Only confirm, after tapping the button a second time,
        // stops it.
        p.tap(ask.findViewById(R.id.btn_cancel));
        pass(2000);
        assertNull(p.popup(CESFinishDialog.class));
        assertTrue(device().isRunning());
        assertEquals(RUNNING, p.button());

        p.tap(p.page.btn_start);
        p.tap(p.popup(CESFinishDialog.class).findViewById(R.id.btn_confirm));
        passUntil("the session ended", 2000, () -> IDLE.equals(p.button()));
        assertFalse(device().isRunning());
        assertTrue(p.main.view_pager.isUserInputEnabled());
        waitForRecord("the session's record");
        // An early end still saves a record at the strength that was used, 1.
        assertEquals(1, p.recordRecommendation().get("cesLevel").getAsInt());
    }

    @Test
    public void anEarClipOffWarnsDuringASessionAndConfirmingEndsIt() {
        p = CesPage.open("01", "00");
        p.connect();
        // before a session the clip is not watched
        DeviceSimulator.earClipOff();
        pass(2000);
        assertFalse(p.page.tipsPopup.isShow());
        DeviceSimulator.earClipOn();
        start();
        pass(2000);

        // During a session the warning follows the clip: it shows while the clip is off and goes
        // away once it is back, and the device keeps running.
        DeviceSimulator.earClipOff();
        passUntil("the warning", 2000, () -> p.page.tipsPopup.isShow());
        assertEquals("设备（CES）异常提醒", ((TextView) p.page.tipsPopup.findViewById(R.id.tips_title)).getText().toString());
        DeviceSimulator.earClipOn();
        passUntil("the warning gone once the clip is back", 2000, () -> !p.page.tipsPopup.isShow());
        assertTrue(device().isRunning());

        DeviceSimulator.earClipOff();
        passUntil("the warning again", 2000, () -> p.page.tipsPopup.isShow());
        // Confirming the warning ends the session and hides the warning.
        p.tap(p.page.tipsPopup.findViewById(R.id.btn_confirm));
        passUntil("the session ended", 2000, () -> IDLE.equals(p.button()));
        assertFalse(p.page.tipsPopup.isShow());
        assertFalse(device().isRunning());
    }

    @Test
    public void aLinkLostForGoodEndsThePageAndSavesTheTimeThatRan() {
        p = CesPage.open("02", "00");
        p.connect();
        start();
        // One minute runs before the link drops, against the two minutes set; the saved record is
        // later checked for that one minute.
        pass(60_000);

        // With no duration the link stays down. After 10 s the page is still counted as running
        // while it tries to reconnect.
        DeviceSimulator.dropLink(DeviceSimulator.CES_MAC);
        pass(10_000);
        assertEquals("still trying to reconnect", RUNNING, p.button());
        // 900 s of simulated time is the bound within which the page's 30 reconnect attempts must
        // run out.
        passUntil("the page giving the device up after 30 tries", 900_000, () -> IDLE.equals(p.button()));
        assertEquals("设备链接中断，请重新链接！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, p.page.ll_ces_disconnect.getVisibility());
        assertEquals("N/A", p.page.tvCesStatusBattery.getText().toString());

        waitForRecord("the time that ran");
        assertEquals("one minute ran, not the two set", 1, p.recordRecommendation().get("recommendTime").getAsInt());
        // recommendTime 1 is the minute that ran. No prescription is saved for the broken session,
        // so intensity stays -1.
        assertEquals("no prescription for a broken session", -1, p.prescriptionRecommendation().get("intensity").getAsInt());
    }

    @Test
    public void aLinkBackWithinTheRetriesStopsTheSessionAndLetsItStartAgain() {
        p = CesPage.open("01", "00");
        p.connect();
        start();
        pass(5000);

        // The link comes back after 3000 ms, within the retries. The page still stops the session
        // and shows the restart toast; it does not resume.
        DeviceSimulator.dropLink(DeviceSimulator.CES_MAC, 3000);
        passUntil("the device back and the page stopped", 60_000, () -> IDLE.equals(p.button())
                && "设备链接异常，请重新开始！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, p.page.ll_ces_connected.getVisibility());
        assertFalse(device().isRunning());

        // After a pause, start() checks that a new session runs on the same connection.
        pass(3000);
        start();
    }

    @Test
    public void batteryAndSignalAreShown() {
        p = CesPage.open("00", "20");
        p.connect();
        TextView battery = p.page.tvCesStatusBattery;
        // The simulator reports battery 78, shown in green; at 8 the text turns red.
        assertEquals("78", battery.getText().toString());
        assertEquals(ContextCompat.getColor(p.main, R.color.green_0da), battery.getCurrentTextColor());
        assertEquals(R.drawable.ic_signal, drawable(p.page.iv_ces_ble_rssi));

        DeviceSimulator.setBattery(DeviceSimulator.CES_MAC, 8);
        // At -80 the signal icon becomes poor while the Bluetooth icon stays normal. At -95 the
        // signal icon is bad and the Bluetooth icon turns red.
        DeviceSimulator.setRssi(DeviceSimulator.CES_MAC, -80);
        pass(1500);
        assertEquals("8", battery.getText().toString());
        assertEquals(ContextCompat.getColor(p.main, R.color.red_e44), battery.getCurrentTextColor());
        assertEquals(R.drawable.ic_signal_poor, drawable(p.page.iv_ces_ble_rssi));
        assertEquals(R.drawable.ic_bluetooth, drawable(p.page.iv_ces_ble_icon));

        DeviceSimulator.setRssi(DeviceSimulator.CES_MAC, -95);
        pass(1500);
        assertEquals(R.drawable.ic_signal_bad, drawable(p.page.iv_ces_ble_rssi));
        assertEquals(R.drawable.ic_bluetooth_red, drawable(p.page.iv_ces_ble_icon));
    }

    private static int drawable(ImageView view) {
        assertNotNull(view.getDrawable());
        // Returns the resource id the drawable was created from, taken through its shadow, so
        // icons are compared by resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void strengthStaysWithinOneToTwelve() {
        // A stored last strength of 12 is applied on connect. A plus tap at 12 stays at 12, and
        // twelve minus taps from 12 stop at 1, since the eleventh tap already reaches 1.
        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH", 12);
        p = CesPage.open("00", "20");
        p.connect();
        assertEquals(12, device().getStrength());

        p.tap(p.page.fl_jia);
        pass(500);
        assertEquals("12", selectedGear());
        assertEquals(12, device().getStrength());

        for (int i = 0; i < 12; i++) {
            p.tap(p.page.fl_jian);
        }
        pass(500);
        assertEquals("1", selectedGear());
        assertEquals(1, device().getStrength());
    }
}
