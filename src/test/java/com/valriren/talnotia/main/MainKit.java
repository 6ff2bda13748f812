package com.valriren.talnotia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.clj.fastble.sim.DeviceSimulator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.stub.server.StubServer;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bean.LoginUser;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;
import com.valriren.talnotia.widget.BLEConDialog;
import com.valriren.talnotia.widget.EEGCheckDialog;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ble.BleDeviceManager;
import app.concurrent.AppExecutors;
import app.database.DatabaseManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Shared by the main-screen tests: a fresh account, reset singletons, the headband connected and a night started. */
final class MainKit {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicInteger ACCOUNTS = new AtomicInteger();

    static String phone;
    static String token;

    private MainKit() {
    }

    /** Static state of the app and the device stand-in back to a fresh start; the picker's permissions granted. */
    static void reset() {
        TestSupport.server();
        newEventBus();
        DeviceSimulator.reset();
        DeviceSimulator.setLinkPacingMillis(0);
        BleDeviceManager.instance = null;
        DatabaseManager.daoMaster = null;
        DatabaseManager.daoSession = null;
        NavigateSmjcFragment.mEEGBleDevice = null;
        SApplication.appForeground = true;
        Application app = RuntimeEnvironment.getApplication();
        startWorkManager();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Ends what a test left running: the headband's stream and the frames still being parsed, the
     * activity, the SpO2 socket, the database.
     */
    static void tearDown(ActivityController<? extends Activity> controller) {
        DeviceSimulator.reset();
        parsed();
        BleDeviceManager manager = BleDeviceManager.instance;
        if (manager != null && manager.webSocketClient != null) {
            manager.webSocketClient.disconnect();
        }
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        DeviceSimulator.reset();
        idle();
        rowsWritten();
        DatabaseManager.getInstance().closeConnection();
        DatabaseManager.daoMaster = null;
        forgetWorkManager();
        newEventBus();
    }

    /**
     * A fresh default bus. The old one may hold a main-thread delivery whose looper message was
     * dropped when the last test ended; its poster then never delivers events from other threads.
     */
    private static void newEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Android creates the manifest's startup provider (WorkManager's initialiser) when the process
     * starts; Robolectric creates no provider by itself.
     */
    private static void startWorkManager() {
        forgetWorkManager();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.valriren.talnotia.androidx-startup");
    }

    /** WorkManager and the startup initialiser are process singletons: a new test is a new process. */
    private static void forgetWorkManager() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account on the backend stand-in, left logged in as LoginActivity leaves it. */
    static void newAccount() {
        StubServer server = TestSupport.server();
        phone = String.format("13975%06d", ACCOUNTS.incrementAndGet());
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", "3");
        call("auth/appSendSmsCode", null, sms);
        JsonObject register = new JsonObject();
        register.addProperty("phone", phone);
        register.addProperty("password", "night1234");
        register.addProperty("verifyCode", server.lastSmsCode(phone));
        call("auth/appRegister", null, register);
        JsonObject login = new JsonObject();
        login.addProperty("loginType", "1");
        login.addProperty("phone", phone);
        login.addProperty("password", "night1234");
        login.addProperty("verifyCode", "");
        LoginUser user = GsonUtils.fromJson(call("auth/appLogin", null, login).get("data").toString(), LoginUser.class);
        token = user.getToken();
        SPUtils sp = SPUtils.getInstance(SApplication.getApplication());
        sp.put("SP_KEY_TOKEN", user.getToken());
        sp.put("SP_KEY_LAST_USER", GsonUtils.toJson(user));
    }

    /** One gate-way call on the backend stand-in; fails unless it answers code 200. */
    static JsonObject call(String path, String token, JsonObject body) {
        Request.Builder request = new Request.Builder().url(TestSupport.server().baseUrl() + "/gate-way/" + path);
        if (token != null) {
            request.header("Authorization", token);
        }
        if (body == null) {
            request.get();
        } else {
            request.post(RequestBody.create(body.toString(), MediaType.parse("application/json")));
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(path + ": " + answer, 200, answer.get("code").getAsInt());
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's sleep records on the stand-in. */
    static JsonObject sleepRecords() {
        return call("system/sleepRecord/app/getSleepRecordPage?pageNum=1&pageSize=20", token, null)
                .getAsJsonObject("data");
    }

    static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets simulated time pass in steps, giving the app's parse and database threads real time
     * to keep up with the headband's frames.
     */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(250, millis - t)));
            sleep(3);
        }
        idle();
    }

    /**
     * Waits until the app has parsed the notifications delivered so far (one parse thread, in
     * order), handled their events and written their rows.
     */
    static void parsed() {
        try {
            BleDeviceManager.parseExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        idle();
        rowsWritten();
    }

    /** Lets simulated time pass until the condition holds, at most maxMillis of it. */
    static void runUntil(String what, long maxMillis, java.util.function.BooleanSupplier condition) {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 250) {
            run(250);
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }

    /**
     * Waits, without running the main looper, until the rows already handed to the app's IO
     * threads are written, so a test can act between two stored frames.
     */
    static void rowsWritten() {
        ThreadPoolExecutor io = AppExecutors.getInstance().ioExecutor;
        long end = System.currentTimeMillis() + 5000;
        while ((io.getActiveCount() > 0 || !io.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            sleep(5);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void selectTab(MainActivity main, int index) {
        main.tab_layout.getTabAt(index).view.performClick();
        idle();
    }

    /** Tab 1, with the headband connected from its header row and the picker. */
    static NavigateSmjcFragment connectHeadband(MainActivity main) {
        selectTab(main, 1);
        NavigateSmjcFragment sleep = TestSupport.mainPage(main, 1);
        sleep.ll_device_disconnect.performClick();
        run(2000);
        BLEConDialog picker = popup(main, BLEConDialog.class);
        assertNotNull("the device picker opens", picker);
        tapRow(picker, 0);
        run(2500);
        TestSupport.waitUntil("the headband streams", () -> DeviceSimulator.headband().isStreaming()
                && BleDeviceManager.getInstance().isEEGConnected());
        idle();
        return sleep;
    }

    /** Monitor button, then the check dialog's confirm; waits for the token refresh to start the night. */
    static void startNight(MainActivity main, NavigateSmjcFragment sleep) {
        sleep.btn_sleep_start.performClick();
        idle();
        EEGCheckDialog check = popup(main, EEGCheckDialog.class);
        assertNotNull("the check dialog opens", check);
        check.findViewById(R.id.dialog_eeg_check_tv_confirm).performClick();
        TestSupport.waitUntil("the night starts", () -> BleDeviceManager.getInstance().isEEGStarted());
        run(200);
    }

    static void tapRow(BLEConDialog picker, int position) {
        RecyclerView list = picker.findViewById(R.id.rv_ble_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of the picker", row);
        row.itemView.performClick();
        idle();
    }

    /** The popup of this class shown over the activity, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        return find(activity.findViewById(android.R.id.content), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
