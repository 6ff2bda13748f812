package com.valriren.talnotia.ces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.sim.DeviceSimulator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSzcfFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ble.BleDeviceManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The CES tests' way in: a fresh account on the backend stand-in, the main screen on tab 2, the
 * simulated stimulator connected through the app's picker, and simulated time.
 */
final class CesPage {
    static final long STEP_MS = 100;
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new SecureRandom();

    final ActivityController<MainActivity> controller;
    final MainActivity main;
    final NavigateSzcfFragment page;
    final String token;

    private CesPage(ActivityController<MainActivity> controller, NavigateSzcfFragment page, String token) {
        this.controller = controller;
        this.main = controller.get();
        this.page = page;
        this.token = token;
    }

    /** The page that open() brought up last. */
    private static NavigateSzcfFragment shown;

    /** Static state that outlives a test: the simulated devices, the BLE manager, the page shown. */
    static void reset() {
        DeviceSimulator.reset();
        DeviceSimulator.setLinkPacingMillis(0);
        BleDeviceManager.instance = null;
        shown = null;
    }

    /**
     * A new account logged in as LoginActivity leaves it, the last stimulation duration stored
     * as the app stores it (minutes, seconds), then the main screen with tab 2 tapped.
     */
    static CesPage open(String minutes, String seconds) {
        String token = newAccount();
        Application app = SApplication.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        SPUtils sp = SPUtils.getInstance(app);
        sp.put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN", minutes);
        sp.put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS", seconds);

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = controller.get();
        main.tab_layout.getTabAt(2).view.performClick();
        pass(1000);
        assertEquals(2, main.view_pager.getCurrentItem());
        NavigateSzcfFragment page = TestSupport.mainPage(main, 2);
        assertNotNull("tab 2 shows its page", page.getView());
        shown = page;
        return new CesPage(controller, page, token);
    }

    /** Taps the device header, then the stimulator's row in the picker; waits for its first status. */
    void connect() {
        page.ll_ces_disconnect.performClick();
        passUntil("the stimulator listed in the picker", 3000, () -> row(DeviceSimulator.CES_NAME) != null);
        row(DeviceSimulator.CES_NAME).performClick();
        passUntil("the stimulator's first status", 5000, () -> page.ll_ces_connected.getVisibility() == View.VISIBLE
                && !"N/A".contentEquals(page.tvCesStatusBattery.getText()));
    }

    /** Taps the connected device header, then the stimulator's row: the app unbinds it. */
    void unbind() {
        page.ll_ces_connected.performClick();
        passUntil("the connected stimulator in the picker", 3000, () -> row(DeviceSimulator.CES_NAME) != null);
        row(DeviceSimulator.CES_NAME).performClick();
        passUntil("the stimulator unbound", 3000, () -> page.ll_ces_disconnect.getVisibility() == View.VISIBLE);
    }

    private View row(String name) {
        if (main.bleConDialog == null || !main.bleConDialog.isShow()) {
            return null;
        }
        RecyclerView list = main.bleConDialog.findViewById(R.id.rv_ble_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row.findViewById(R.id.device_name);
            if (label != null && name.contentEquals(label.getText())) {
                return row;
            }
        }
        return null;
    }

    /** Clicks a view and lets the page react (ButterKnife's debounce clears on the next loop). */
    void tap(View view) {
        view.performClick();
        pass(STEP_MS);
    }

    String button() {
        return page.btn_start.getText().toString();
    }

    void close() {
        controller.pause().stop().destroy();
        pass(STEP_MS);
    }

    /** The first view of the type under the activity's window (popups lie over the content). */
    <T extends View> T popup(Class<T> type) {
        return find(main.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- time -----------------------------------------------------------------------------------

    /**
     * Lets simulated time pass in small steps. After each step the device replies the app's parse
     * thread is working on are handed on, and a request the page is waiting for (its loading
     * dialog is up) gets its answer from the backend in real time.
     */
    static void pass(long millis) {
        for (long t = 0; t < millis; t += STEP_MS) {
            step();
        }
    }

    static void passUntil(String what, long maxMillis, BooleanSupplier condition) {
        for (long t = 0; t <= maxMillis; t += STEP_MS) {
            if (condition.getAsBoolean()) {
                return;
            }
            step();
        }
        if (!condition.getAsBoolean()) {
            fail("not within " + maxMillis + " ms: " + what);
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        settle();
        NavigateSzcfFragment page = shown;
        if (page != null && page.loadingDialog != null && page.loadingDialog.isShowing()) {
            TestSupport.waitUntil("the page's request", () -> !page.loadingDialog.isShowing());
        }
    }

    private static void settle() {
        try {
            BleDeviceManager.parseExecutor.submit(() -> {
            }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the backend ----------------------------------------------------------------------------

    /** Registers a new phone number with its SMS code and logs in; stores what LoginActivity stores. */
    private static String newAccount() {
        String phone = String.format("139%08d", RANDOM.nextInt(100_000_000));
        String password = "ces12345";
        call(null, "auth/appSendSmsCode", "{\"phone\":\"" + phone + "\",\"type\":\"3\"}");
        call(null, "auth/appRegister", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verifyCode\":\"" + TestSupport.server().lastSmsCode(phone) + "\"}");
        JsonObject user = call(null, "auth/appLogin", "{\"loginType\":\"1\",\"phone\":\"" + phone + "\",\"password\":\""
                + password + "\",\"verifyCode\":\"\",\"deviceNumber\":\"x\",\"deviceName\":\"x\"}").getAsJsonObject("data");
        SPUtils sp = SPUtils.getInstance(SApplication.getApplication());
        sp.put("SP_KEY_TOKEN", user.get("token").getAsString());
        sp.put("SP_KEY_LAST_USER", user.toString());
        return user.get("token").getAsString();
    }

    /** POSTs JSON (GET when body is null) to a gate-way path; returns the envelope, failing on a non-200 code. */
    static JsonObject call(String token, String path, String body) {
        Request.Builder b = new Request.Builder().url(TestSupport.server().baseUrl() + "/gate-way/" + path);
        if (token != null) {
            b.header("Authorization", token);
        }
        if (body != null) {
            b.post(RequestBody.create(body, MediaType.parse("application/json")));
        }
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(path + ": " + o, 200, o.get("code").getAsInt());
            return o;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String json(Map<String, String> fields) {
        JsonObject o = new JsonObject();
        fields.forEach(o::addProperty);
        return o.toString();
    }

    /** What the backend recommends from this account's CES records (level, minutes; mark false when none ran). */
    JsonObject recordRecommendation() {
        return call(token, "system/cesRecord/app/recommend", null).getAsJsonObject("data");
    }

    /** What the backend recommends from this account's saved prescriptions (intensity, "mm:ss"; -1 when none). */
    JsonObject prescriptionRecommendation() {
        return call(token, "system/prescription/app/getRecommendIntensityAndDuration", null).getAsJsonObject("data");
    }
}
