/*
 * Drives MainActivity's sleep tab under Robolectric, with DeviceSimulator's headband feeding
 * notifications into the app and MainKit helpers connecting, starting nights and advancing the
 * main looper. setUp must run in its order: MainKit state is reset, a new account made, the
 * background preference set, and only then MainActivity started; tearDown hands the same
 * controller back to MainKit. Each test connects through the sleep fragment, drives the night by
 * clicks, looper time, lifecycle moves or simulator calls, and then reads the outcome. The outcome
 * is read from the fragment's views, toasts, the EEG and other-info tables, and the JSON that
 * MainKit.sleepRecords returns.
 */
package com.valriren.talnotia.main;

import static com.valriren.talnotia.main.MainKit.connectHeadband;
import static com.valriren.talnotia.main.MainKit.idle;
import static com.valriren.talnotia.main.MainKit.popup;
import static com.valriren.talnotia.main.MainKit.run;
import static com.valriren.talnotia.main.MainKit.startNight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.clj.fastble.sim.DeviceSimulator;
import com.clj.fastble.sim.Headband;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.TestSupport;
import com.valriren.talnotia.bluetooth.BluetoothService;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.ui.history.HistoryDetailActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.fragment.NavigateSmjcFragment;
import com.valriren.talnotia.widget.BLEConDialog;
import com.valriren.talnotia.widget.CESFinishDialog;
import com.valriren.talnotia.widget.EEGUploadDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ble.BleDeviceManager;
import app.database.EegEntityManager;
import app.database.OtherInfoManager;

@RunWith(RobolectricTestRunner.class)
public class NightMonitoringTest {
    /**
     * Compared whole against the latest toast in aShortNightIsNotUploaded, so any change to the
     * app's wording must be copied here.
     */
    private static final String SHORT_NIGHT = "睡眠监测时间较短，无法生成睡眠分析数据（请至少10分钟以上）";
    /** Four EEG samples 000100 7FFFFF 800000 FFFFFF in one frame (LEN 000F), with its CRC byte 4D. */
    private static final String EEG_FRAME = "55AA01000F0001000100" + "7FFFFF800000FFFFFF";
    /** The app's reading of those samples contains this value (0x7FFFFF = 337 * 1.67 uV). */
    private static final String EEG_MARK = "562.79";

    /**
     * Kept for tearDown and for the pause, stop, restart and resume moves that put the app in the
     * background and bring it back.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        // The reset runs first so that the account and the activity below are made after MainKit's
        // state is cleared.
        MainKit.reset();
        MainKit.newAccount();
        // Set before MainActivity starts, so the activity already finds
        // "phone_has_open_background" set to "ok" when it is created.
        SPUtils.getInstance(SApplication.getApplication()).put("phone_has_open_background", "ok");
        controller = MainKit.startMain();
        main = controller.get();
    }

    @After
    public void tearDown() {
        MainKit.tearDown(controller);
    }

    /** Makes the stored night span more than ten minutes, as a long night would. */
    private static void addEarlyRow() {
        // Eleven minutes back, 11 * 60 * 1000 = 660000 ms before now, so the oldest row and the
        // newest streamed row are more than ten minutes apart.
        long early = System.currentTimeMillis() - 11 * 60 * 1000L;
        EegEntityManager.getManager().insertEegEntity(new EegEntity(null, "1.0,2.0", early, early));
    }

    private static long eegRows() {
        return EegEntityManager.getManager().getEegEntityNum();
    }

    /** The headband's notification, as the link would deliver it to the app. */
    private static void notifyFromHeadband(String hex) {
        // The bytes go straight to the headband's notifyCallback, skipping the simulator's own
        // sending, so a test can inject a frame with any CRC byte.
        DeviceSimulator.headband().notifyCallback.onCharacteristicChanged(com.valriren.core.utils.ConvertUtils.hexString2Bytes(hex));
    }

    private static boolean rowWith(String mark) {
        // Scans every stored EEG row and returns on the first whose first data column contains the
        // mark; an empty table gives false.
        for (EegEntity row : EegEntityManager.getManager().queryAllEegEntities()) {
            if (row.getEeg_data_1().contains(mark)) {
                return true;
            }
        }
        return false;
    }

    // ---- the jobs ----

    @Test
    public void theHeadbandIsConnectedFromTheSleepTab() {
        // connectHeadband returns the sleep fragment once the simulated headband is connected; the
        // checks after it cover the name, the header views, the button, the layout order, the
        // closed picker and the stored MAC.
        NavigateSmjcFragment sleep = connectHeadband(main);

        assertEquals("EEG：" + DeviceSimulator.HEADBAND_NAME, sleep.tv_eeg_ble_name.getText().toString());
        assertEquals(View.VISIBLE, sleep.ll_device_connected.getVisibility());
        assertEquals(View.GONE, sleep.ll_device_disconnect.getVisibility());
        assertEquals("开始睡眠", sleep.btn_sleep_start.getText().toString());
        // Both views must have been laid out: the connected header has a positive bottom, and the
        // monitor wrapper begins at or below it.
        assertTrue("the monitor frame sits below the connected header", sleep.ll_device_connected.getBottom() > 0
                && sleep.requireView().findViewById(R.id.fragment_sleep_cl_sleep_wrapper).getTop()
                >= sleep.ll_device_connected.getBottom());
        assertFalse("the picker closes once connected", popup(main, BLEConDialog.class) != null);
        assertEquals(DeviceSimulator.HEADBAND_MAC, SPUtils.getInstance(main).getString("MAC"));
        // the headband was asked to stream and its frames arrive; nothing is stored before the start
        run(1500);
        // Frames already stream before a night starts, yet the EEG table must stay empty until the
        // start button is pressed.
        assertTrue(DeviceSimulator.headband().framesSent(Headband.TYPE_EEG) > 0);
        assertEquals("86", sleep.tv_eeg_status_battery.getText().toString());
        assertEquals(0, eegRows());
    }

    @Test
    public void startingANightLocksTheTabsAndRunsTheClock() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);

        assertTrue(ShadowToast.showedToast("睡眠监测已开始，页面已禁止侧滑"));
        assertEquals("结束睡眠", sleep.btn_sleep_start.getText().toString());
        // The tabs are locked by turning off user input on the view pager; stopping the night
        // turns it back on.
        assertFalse(main.view_pager.isUserInputEnabled());
        assertEquals(View.VISIBLE, sleep.startTimeTv.getVisibility());
        assertEquals(View.VISIBLE, sleep.currentTimeTv.getVisibility());
        String clock = sleep.currentTimeTv.getText().toString();
        assertTrue(clock, clock.matches("当前时间：\\d\\d:\\d\\d:\\d\\d"));
        // A real sleep is needed because the clock shows wall time, not looper time; run(1000)
        // then lets the clock's next update run on the looper.
        MainKit.sleep(1100); // the clock shows the wall time
        run(1000);
        assertNotEquals("the clock ticks", clock, sleep.currentTimeTv.getText().toString());
    }

    @Test
    public void theNightsFramesBecomeRowsAndReadings() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(6000);
        // Polls until both the EEG and the other-info tables hold more than 20 rows after six
        // seconds of streaming.
        TestSupport.waitUntil("rows stored", () -> eegRows() > 20 && OtherInfoManager.getManager().getOtherEntityNum() > 20);

        assertTrue(sleep.startTimeTv.getText().toString().startsWith("开始时间："));
        String temperature = sleep.tv_ew_started.getText().toString();
        assertTrue(temperature, temperature.matches("3\\d\\.\\d℃"));
        // the headband lies on its back first (acc z about +1 g)
        assertEquals(main.getResources().getStringArray(R.array.body_position_value)[5], sleep.tv_tw_started.getText().toString());
        EegEntity eeg = EegEntityManager.getManager().queryAllEegEntities().get(0);
        // One row per frame: the first data column holds exactly EEG_SAMPLES_PER_FRAME
        // comma-separated samples.
        assertEquals(Headband.EEG_SAMPLES_PER_FRAME, eeg.getEeg_data_1().split(",").length);
        assertTrue(eeg.getTimestamp() > 0);
        MainKit.parsed();
        List<OtherInfoEntity> other = OtherInfoManager.getManager().queryAllOtherEntities();
        // The shown temperature must equal a stored tempera value with the degree sign added, so
        // the display and the stored value have to use the same format.
        assertTrue(other.stream().anyMatch(row -> temperature.equals(row.getTempera() + "℃")));
        assertEquals(5, other.get(other.size() - 1).getPosition());
    }

    @Test
    public void stoppingTheNightUploadsItsFilesAndSavesTheRecord() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(3000);
        // The early row makes the night long enough to be saved instead of rejected as short, as
        // happens in aShortNightIsNotUploaded.
        addEarlyRow();

        // The same button that started the night now stops it.
        sleep.btn_sleep_start.performClick();
        TestSupport.waitUntil("the record saved", () -> sleep.fl_sleep_report.getVisibility() == View.VISIBLE);

        assertTrue(ShadowToast.showedToast("睡眠记录保存成功"));
        // A successful save empties both tables and unlocks the tabs again.
        assertEquals(0, eegRows());
        assertEquals(0, OtherInfoManager.getManager().getOtherEntityNum());
        assertEquals("开始睡眠", sleep.btn_sleep_start.getText().toString());
        assertTrue(main.view_pager.isUserInputEnabled());
        com.google.gson.JsonObject records = MainKit.sleepRecords();
        assertEquals(1, records.get("totalRows").getAsInt());
        int recordId = records.getAsJsonArray("records").get(0).getAsJsonObject().get("recordId").getAsInt();

        sleep.fl_sleep_report.performClick();
        // The report frame opens HistoryDetailActivity with the saved record's id; the -1 default
        // makes a missing extra fail the comparison.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(recordId, detail.getIntExtra("INTENT_VALUE_ID", -1));
    }

    @Test
    public void aNightKeptWithoutNetworkIsOfferedAgainAndUploaded() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(3000);
        addEarlyRow();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back later; setting it to null makes the app
        // see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // stopped offline: the rows stay on the phone
        sleep.btn_sleep_start.performClick();
        run(500);
        assertEquals(main.getString(R.string.network_str), ShadowToast.getTextOfLatestToast());
        // At least two rows: the early row plus the frames streamed over three seconds, and all of
        // them must still be there after the failed upload.
        long rows = eegRows();
        assertTrue(rows > 1);
        assertEquals(0, MainKit.sleepRecords().get("totalRows").getAsInt());

        // back online, the app returns to the foreground and offers the night
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Stopping and restarting the activity is the return to the foreground that brings up the
        // upload offer; idle lets the dialog appear.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        EEGUploadDialog offer = popup(main, EEGUploadDialog.class);
        assertNotNull("the upload offer", offer);
        // the first try finds the server unreachable: the rows stay and the loading dialog closes
        TestSupport.withServerUnreachable(() -> {
            offer.findViewById(R.id.btn_confirm).performClick();
            TestSupport.waitUntil("the failed upload", () -> ShadowToast.showedToast("保存睡眠记录失败"));
            TestSupport.waitUntil("the loading dialog to close", () -> !main.loadingDialog.isShowing());
        });
        assertEquals(rows, eegRows());
        // The rows are still stored, so a second return to the foreground offers the night again,
        // and this time the upload succeeds.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        popup(main, EEGUploadDialog.class).findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil("the upload", () -> ShadowToast.showedToast("保存睡眠记录成功"));

        assertEquals(0, eegRows());
        assertEquals(0, OtherInfoManager.getManager().getOtherEntityNum());
        assertEquals(1, MainKit.sleepRecords().get("totalRows").getAsInt());
    }

    @Test
    public void aRunningNightKeepsAServiceAndWorkInTheBackground() throws Exception {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        WorkManager work = WorkManager.getInstance(main);

        controller.pause().stop();
        // Stopping the activity during a night must start BluetoothService; the shadow only
        // records the intent, so the service is built from it to read its foreground notification.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertNotNull("the foreground service is started", service);
        assertEquals(BluetoothService.class.getName(), service.getComponent().getClassName());
        BluetoothService running = Robolectric.buildService(BluetoothService.class, service).create().get();
        Notification notification = shadowOf(running).getLastForegroundNotification();
        assertEquals("正在进行睡眠监测", notification.extras.getString(Notification.EXTRA_TITLE));
        // The unique work "bluetooth_background_work" is ENQUEUED while the app is in the
        // background and CANCELLED once it resumes.
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("bluetooth_background_work").get().get(0).getState());
        // the night goes on in the background
        long rows = eegRows();
        run(3000);
        // More than ten new rows must arrive in the three seconds spent in the background.
        TestSupport.waitUntil("rows while in the background", () -> eegRows() > rows + 10);

        controller.restart().resume();
        idle();
        assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosForUniqueWork("bluetooth_background_work").get().get(0).getState());
    }

    @Test
    public void aDroppedLinkIsReconnectedAndTheNightGoesOn() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(2000);

        // The outage here is given a length, unlike the one-argument call in
        // aHeadbandLostForGoodEndsTheNightAndSavesIt; one second later the EEG link must read as
        // disconnected.
        DeviceSimulator.dropLink(DeviceSimulator.HEADBAND_MAC, 3000);
        run(1000);
        assertFalse(BleDeviceManager.getInstance().isEEGConnected());
        long rowsWhileLost = eegRows();
        // Forty seconds of looper time give the app room to reconnect and make the headband stream
        // again.
        run(40000);

        assertTrue(BleDeviceManager.getInstance().isEEGStarted());
        assertTrue(DeviceSimulator.headband().isStreaming());
        TestSupport.waitUntil("rows after the reconnect", () -> eegRows() > rowsWhileLost + 20);
        assertEquals("结束睡眠", sleep.btn_sleep_start.getText().toString());
        // The give-up toast must not appear, because the link came back before the app stopped
        // retrying.
        assertFalse(ShadowToast.showedToast("脑电已经断开连接，请重启重试"));
    }

    @Test
    public void theSpO2PeersAnswerIsShownAndStored() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        String noHeartRate = main.getString(R.string.heart_rate_value_empty);

        // Steps at most 60 seconds of looper time, with a short real sleep each step, and stops
        // once the heart rate shows something other than the empty placeholder.
        for (int i = 0; i < 60 && sleep.tv_xl_started.getText().toString().equals(noHeartRate); i++) {
            run(1000);
            MainKit.sleep(20);
        }

        assertTrue("SpO2 frames sent", DeviceSimulator.headband().framesSent(Headband.TYPE_SPO2) > 0);
        String heart = sleep.tv_xl_started.getText().toString();
        assertTrue(heart, heart.matches("\\d+ 次/分"));
        assertTrue(sleep.tv_xy_started.getText().toString(), sleep.tv_xy_started.getText().toString().matches("\\d+ %"));
        // The number before the space must lie between 40 and 240 inclusive.
        int shown = Integer.parseInt(heart.split(" ")[0]);
        assertTrue(shown >= 40 && shown <= 240);
        // the rows stored from then on carry the peer's latest answer
        boolean stored = false;
        // Up to 40 steps of 300 ms until the newest other-info row holds the heart rate and blood
        // oxygen found in the fragment's socketData.
        for (int i = 0; i < 40 && !stored; i++) {
            run(300);
            List<OtherInfoEntity> rows = OtherInfoManager.getManager().queryAllOtherEntities();
            OtherInfoEntity last = rows.get(rows.size() - 1);
            stored = last.getHeart() == sleep.socketData.getHeart_rate() && last.getOxygen() == sleep.socketData.getBlood_oxygen();
        }
        assertTrue(stored);
    }

    // ---- the rules they rest on ----

    @Test
    public void leavingARunningNightNeedsConfirmation() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(2000);

        // another tab: the dialog asks, cancel keeps the night
        MainKit.selectTab(main, 0);
        CESFinishDialog ask = popup(main, CESFinishDialog.class);
        assertNotNull(ask);
        assertEquals("确认结束后，将关闭页面并放弃当前监测结果。", ask.tv_content.getText().toString());
        assertEquals(1, main.tab_layout.getSelectedTabPosition());
        // Cancel must keep the EEG running and the pager on page 1.
        ask.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(BleDeviceManager.getInstance().isEEGStarted());
        assertEquals(1, main.view_pager.getCurrentItem());

        // confirm drops the night and its rows, then changes tab
        MainKit.selectTab(main, 0);
        MainKit.rowsWritten();
        popup(main, CESFinishDialog.class).findViewById(R.id.btn_confirm).performClick();
        idle();
        assertFalse(BleDeviceManager.getInstance().isEEGStarted());
        assertEquals(0, eegRows());
        assertEquals(0, main.tab_layout.getSelectedTabPosition());

        // the system back key while a night runs: confirm closes the app without the night
        MainKit.selectTab(main, 1);
        startNight(main, sleep);
        run(1000);
        main.onBackPressed();
        idle();
        MainKit.rowsWritten();
        popup(main, CESFinishDialog.class).findViewById(R.id.btn_confirm).performClick();
        idle();
        // Confirming after the back key finishes the activity, empties the EEG table and
        // disconnects the headband.
        assertTrue(main.isFinishing());
        assertEquals(0, eegRows());
        assertFalse(BleDeviceManager.getInstance().isEEGConnected());
    }

    @Test
    public void aShortNightIsNotUploaded() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        // Only three seconds and no early row, so the stored span is well under ten minutes.
        run(3000);
        assertTrue(eegRows() > 0);

        MainKit.rowsWritten();
        sleep.btn_sleep_start.performClick();
        run(500);

        assertEquals(SHORT_NIGHT, ShadowToast.getTextOfLatestToast());
        assertEquals(0, eegRows());
        assertEquals(0, OtherInfoManager.getManager().getOtherEntityNum());
        // A short night shows the SHORT_NIGHT toast, clears both tables, keeps the report hidden
        // and saves no record.
        assertEquals(View.GONE, sleep.fl_sleep_report.getVisibility());
        assertEquals(0, MainKit.sleepRecords().get("totalRows").getAsInt());
    }

    @Test
    public void aFrameWithABadCrcIsDroppedAndTheBatteryFrameIsRead() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(1000);

        // 4E differs from the CRC byte 4D given for this body, so the frame must be dropped;
        // eegRows() > 0 only shows that other frames were stored.
        notifyFromHeadband(EEG_FRAME + "4E");
        MainKit.parsed();
        assertTrue(eegRows() > 0);
        assertFalse("a frame failing its CRC adds no row", rowWith(EEG_MARK));
        notifyFromHeadband(EEG_FRAME + "4D");
        MainKit.parsed();
        assertTrue("the same frame with its CRC is stored", rowWith(EEG_MARK));
        // first sample 00010F (0.0182): the body's CRC is 0x0EFC, below 0x1000, and its low byte FC
        notifyFromHeadband("55AA01000F0001" + "00010F7FFFFF800000FFFFFF" + "FC");
        MainKit.parsed();
        assertTrue("a CRC below 0x1000 is checked by its low byte too", rowWith("0.0182,562.7900"));

        // 55 AA 01 00 04 00 FA 50 05: 80 %
        notifyFromHeadband("55AA01000400FA5005");
        MainKit.parsed();
        assertEquals("80", sleep.tv_eeg_status_battery.getText().toString());
        // The 80 reading is shown in green_0da; after the battery is set to 9, the next battery
        // frame shows it in red_e44.
        assertEquals(ContextCompat.getColor(main, R.color.green_0da), sleep.tv_eeg_status_battery.getCurrentTextColor());
        DeviceSimulator.setBattery(DeviceSimulator.HEADBAND_MAC, 9);
        // Advances up to 12 seconds of looper time, enough for the next battery frame.
        MainKit.runUntil("the next battery frame", 12000, () -> sleep.tv_eeg_status_battery.getText().toString().equals("9"));
        assertEquals(ContextCompat.getColor(main, R.color.red_e44), sleep.tv_eeg_status_battery.getCurrentTextColor());
    }

    @Test
    public void anEmptyBatteryEndsTheNight() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        // The battery is set low just after the start, so every battery frame from then on reports
        // 2.
        DeviceSimulator.setBattery(DeviceSimulator.HEADBAND_MAC, 2);

        // a battery frame every 10 s: at most four in 35 s
        run(35000);
        assertTrue("four low readings are not enough", BleDeviceManager.getInstance().isEEGStarted());
        // The fifth low reading must arrive within the next 20 seconds and stop the EEG, unlock
        // the tabs and reset the button.
        MainKit.runUntil("the fifth low reading", 20000, () -> !BleDeviceManager.getInstance().isEEGStarted());
        run(200);

        assertTrue(ShadowToast.showedToast("电量过低将结束睡眠监测！"));
        assertFalse(BleDeviceManager.getInstance().isEEGStarted());
        assertEquals("开始睡眠", sleep.btn_sleep_start.getText().toString());
        assertTrue(main.view_pager.isUserInputEnabled());
    }

    @Test
    public void aHeadbandLostForGoodEndsTheNightAndSavesIt() {
        NavigateSmjcFragment sleep = connectHeadband(main);
        startNight(main, sleep);
        run(2000);
        // The early row makes the night long enough to be saved once the app gives up on the
        // headband.
        addEarlyRow();

        DeviceSimulator.dropLink(DeviceSimulator.HEADBAND_MAC);
        // no link for good: every reconnect times out until the app gives up (30 tries)
        for (int i = 0; i < 100 && !ShadowToast.showedToast("脑电已经断开连接，请重启重试"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        }
        run(500);

        assertTrue(ShadowToast.showedToast("脑电已经断开连接，请重启重试"));
        assertFalse(BleDeviceManager.getInstance().isEEGStarted());
        TestSupport.waitUntil("the record saved", () -> sleep.fl_sleep_report.getVisibility() == View.VISIBLE);
        assertEquals(1, MainKit.sleepRecords().get("totalRows").getAsInt());
        // After giving up, no connected device remains, and the night is saved as one record.
        assertNull(BleDeviceManager.getInstance().getConnectedBleDevice());
    }
}
