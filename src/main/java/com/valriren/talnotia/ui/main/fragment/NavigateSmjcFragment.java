/*
 * Drives the sleep-monitoring page: it shows the EEG headset's link, signal and battery, starts
 * and stops a monitoring session, and stores each incoming EEG sample with temperature, body
 * position and the latest heart-rate and oxygen values through the presenter. Control arrives in
 * three ways: clicks routed to onViewClicked, EventBus messages handled in onMessageEvent, and
 * presenter callbacks for token refresh and record saving. The connected and started flags of
 * BleDeviceManager decide the state, and updateUI rebuilds the header, button and readouts from
 * them. One main-looper handler runs the delayed refreshes and the one-second clock. When a
 * session stops, the stored data is uploaded through saveSleepRecordV2, with the saving flag
 * blocking a second upload while one is in flight.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SleepRecordPresenter;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.BleDeviceEEG;
import com.valriren.talnotia.bean.BleEEGCollectBean;
import com.valriren.talnotia.bean.SleepRecordResultBean;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.entity.SocketData;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.widget.EEGCheckDialog;
import com.valriren.talnotia.widget.EEGUploadDialog;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.Locale;

import app.ble.BleDeviceManager;

import app.support.RotationHelper;
import app.support.DateUtils;
import app.support.NetworkUtils;

import app.contract.SleepMonitorView;

import app.database.EegEntityManager;
import app.database.OtherInfoManager;

import app.ui.actions.FragmentClickListener;
import app.ui.actions.NavigateSmjcRunnable;

import app.file.FileDataWriter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter-backed page that also receives the presenter's callbacks for token refresh and record
 * saving, which start monitoring or show the report.
 */
public class NavigateSmjcFragment extends BaseMVPFragment<SleepRecordPresenter> implements SleepMonitorView {

    // 蓝牙连接信息
    public static BleDevice mEEGBleDevice;
    /**
     * mac and deviceName stay empty until the first connect event, which fills them, persists them
     * under "MAC" and "NAME" and later passes them to saveSleepRecordV2. The static mEEGBleDevice
     * above is shared by every instance: the connect event and onResume set it, and onDestroy or a
     * stop while disconnected clear it.
     */
    public String mac = "";
    public String deviceName = "";

    // UI相关
    @BindView(R.id.fragment_sleep_status_line)
    public View eeg_status_line;

    @BindView(R.id.fragment_sleep_iv_ble)
    public ImageView iv_eeg_ble_icon;

    @BindView(R.id.fragment_sleep_tv_device_name)
    public TextView tv_eeg_ble_name;

    @BindView(R.id.fragment_sleep_iv_signal)
    public ImageView iv_eeg_ble_rssi;

    @BindView(R.id.fragment_sleep_tv_battery)
    public TextView tv_eeg_status_battery;

    // 睡眠监测基本信息
    @BindView(R.id.fragment_sleep_tv_start_time)
    public TextView startTimeTv;
    @BindView(R.id.fragment_sleep_tv_current_time)
    public TextView currentTimeTv;
    @BindView(R.id.fragment_sleep_cl_sleep_wrapper)
    public ConstraintLayout cl_sleep_wrapper;
    @BindView(R.id.fragment_sleep_cl_sleep_pointer)
    public ImageView cl_sleep_pointer;

    // 睡眠相关详细参数
    @BindView(R.id.fragment_sleep_tv_heart_rate)
    public TextView tv_xl_started;
    @BindView(R.id.fragment_sleep_tv_forehead_temperature)
    public TextView tv_ew_started;
    @BindView(R.id.fragment_sleep_tv_blood_oxygen)
    public TextView tv_xy_started;
    @BindView(R.id.fragment_sleep_tv_body_position)
    public TextView tv_tw_started;


    // 监测报告
    @BindView(R.id.fragment_sleep_fl_sleep_report)
    public FrameLayout fl_sleep_report;

    @BindView(R.id.fragment_sleep_tv_monitor_btn)
    public TextView btn_sleep_start;

    // 头部切换
    @BindView(R.id.fragment_sleep_ll_device_disconnect)
    public LinearLayout ll_device_disconnect;
    @BindView(R.id.fragment_sleep_ll_device_connected)
    public LinearLayout ll_device_connected;

    // 其他
    public ValueAnimator rotationAnimator;

    /**
     * Set to true just before saveSleepRecordV2 and reset only in onSaveSleepRecordSuccess or
     * onSaveSleepRecordFailure, so a second stop while an upload is pending only logs.
     */
    public boolean saving = false; // 保存睡眠记录用，默认不在保存状态

    /**
     * Latest heart-rate and oxygen packet from a SOCKET_XL event. Each stored OtherInfoEntity
     * copies these values, and entities saved before the first packet arrives carry neither value.
     */
    public SocketData socketData = null;

    // 限制电量使用的变量
    public int lowBatteryCount = 0;
    // 首次监测
    public boolean firstStart = true;

    /**
     * Used only to lock or unlock page swiping through setViewPager2, and null-checked at every
     * use.
     */
    public MainActivity mainActivity;


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_smjc_navigate;
    }

    @Override
    public void createPresenter() {
        mPresenter = new SleepRecordPresenter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException here.
        mainActivity = (MainActivity) getActivity();
    }

    /**
     * 点击监测按钮
     */
    @OnClick({R.id.fragment_sleep_tv_monitor_btn, R.id.fragment_sleep_ll_device_disconnect, R.id.fragment_sleep_ll_device_connected})
    public void onViewClicked(View view) {
        // Both flags are read once per click, so the branch below acts on the state at the moment
        // of the tap.
        boolean deviceConnected = BleDeviceManager.getInstance().isEEGConnected();
        boolean isStarted = BleDeviceManager.getInstance().isEEGStarted();

        switch (view.getId()) {
            case R.id.fragment_sleep_tv_monitor_btn:
                if (deviceConnected) {
                    LogUtils.i("[SmjcFragment] device has connected ,click monitor btn ");
                    // 开始/结束睡眠监测
                    if (isStarted) {
                        clickSleepMonitorBtn(false);
                    } else {
                        showEEGCheckDialog();
                    }
                } else {
                    // 弹出连接对话框
                    if (TextUtils.equals("结束睡眠", btn_sleep_start.getText().toString())) {
                        // The link is down but the button still shows the started label that
                        // updateUI sets, so the label is stale; the page is only redrawn and no
                        // connection dialog opens.
                        updateUI();
                    } else {
                        LogUtils.i("[SmjcFragment] device has disconnected ,click monitor btn ,show dialog");
                        EventBus.getDefault().post(new MessageEvent("EVENT_BLE_SHOW_DIALOG"));
                    }
                }
                break;
            case R.id.fragment_sleep_ll_device_disconnect:
            case R.id.fragment_sleep_ll_device_connected:
                LogUtils.i("[SmjcFragment] show dialog start ");
                // For device type 2, the whole BLE layer is disconnected and destroyed, then
                // BleManager and BleDeviceManager are initialised again in that order, before the
                // connection dialog is requested.
                if (BleDeviceManager.getInstance().getDeviceType() == 2) {
                    BleDeviceManager.getInstance().disconnectAllDevice();
                    BleDeviceManager.getInstance().destroyBle();

                    BleManager.getInstance().init(SApplication.getApplication());
                    BleDeviceManager.getInstance().init();
                }
                EventBus.getDefault().post(new MessageEvent("EVENT_BLE_SHOW_DIALOG"));
                break;
        }
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor", "StringFormatInvalid", "DefaultLocale"})
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // This snapshot is taken when the event arrives and is used by the sample and socket
        // branches. The low-battery and foreground branches query the manager again instead.
        boolean isStarted = BleDeviceManager.getInstance().isEEGStarted();

        switch (event.getEventType()) {
            case "BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED":
                LogUtils.d("[SmjcFragment] device disconnected ");
                // Clearing firstStart makes the next start call reStartEEG rather than startEEG.
                // clickSleepMonitorBtn(false) then runs the full stop path, including an upload
                // attempt when the network is usable.
                firstStart = false;
                clickSleepMonitorBtn(false);
                showShortToast("脑电已经断开连接，请重启重试");
                break;
            case "BLE_EVENT_DEVICES_STATUS_EEG_CONNECTED":
                LogUtils.d("[SmjcFragment] device connect succeed ");
                // 首次连接获取到设备信息
                mEEGBleDevice = (BleDevice) event.getEventData();
                // The event data must be a BleDevice. Its MAC and name are kept for the record
                // upload and written to preferences.
                mac = mEEGBleDevice.getMac();
                deviceName = mEEGBleDevice.getName();
                SPUtils.getInstance(SApplication.getApplication()).put("NAME", deviceName);
                SPUtils.getInstance(SApplication.getApplication()).put("MAC", mac);
                handler.postDelayed(() -> updateUI(), 100);
                break;
            case "BLE_EVENT_DEVICES_STATUS_EEG_STOP":
                LogUtils.d("device monitor stop ");
                clickSleepMonitorBtn(false);
                break;
            case "BLE_EVENT_EEG_RSSI":
                int rssi = (int) event.getEventData();
                LogUtils.i("[SmjcFragment] EEG信 rssi data：" + rssi);
                // RSSI bands: above -70 is good, below -90 is bad and turns the Bluetooth icon
                // red, and -70 through -90 inclusive is poor. For example, -70 gives poor and -91
                // gives bad.
                if (rssi > -70) {
                    iv_eeg_ble_rssi.setImageResource(R.drawable.ic_signal);
                    iv_eeg_ble_icon.setImageResource(R.drawable.ic_bluetooth);
                } else if (rssi < -90) {
                    iv_eeg_ble_rssi.setImageResource(R.drawable.ic_signal_bad);
                    iv_eeg_ble_icon.setImageResource(R.drawable.ic_bluetooth_red);
                } else {
                    iv_eeg_ble_rssi.setImageResource(R.drawable.ic_signal_poor);
                    iv_eeg_ble_icon.setImageResource(R.drawable.ic_bluetooth);
                }
                break;
            case "BLE_EVENT_EEG_BATTERY_PERCENTAGE":
                BleDeviceEEG BleDeviceEEG = (BleDeviceEEG) event.getEventData();
                int batteryQuantity = BleDeviceEEG.getBattery_percentage();
                LogUtils.i("[SmjcFragment] battery data:" + batteryQuantity);
                // 设置电量
                setBattery(tv_eeg_status_battery, eeg_status_line, batteryQuantity);
                // 电量过低且连续多次时结束监测
                if (batteryQuantity <= 2 && batteryQuantity > 0) {
                    // Only readings of 1 or 2 count, and 0 is ignored. Nothing in this branch
                    // lowers the counter, so the fifth such reading reaches the threshold. The
                    // counter returns to 0 only when a running session is stopped here; otherwise
                    // each further low reading writes the battery line to the file again.
                    lowBatteryCount++;
                    if (lowBatteryCount >= 5) {
                        FileDataWriter.writeTxtToFile(mContext, "battery===" + batteryQuantity + "\n");
                        if (BleDeviceManager.getInstance().isEEGStarted()) {
                            LogUtils.i("[SmjcFragment] 电量过低将结束睡眠:" + DateUtils.formatCTime(System.currentTimeMillis()));
                            firstStart = false;
                            lowBatteryCount = 0;
                            showShortToast("电量过低将结束睡眠监测！");
                            // Monitoring is stopped directly on the manager here. The page refresh
                            // follows after 100 ms, and swiping is unlocked again.
                            BleDeviceManager.getInstance().stop();

                            handler.postDelayed(() -> updateUI(), 100);

                            if (mainActivity != null) {
                                mainActivity.setViewPager2(true);
                            }
                        }
                    }
                }
                break;
            case "BLE_EVENT_EEG_COLLECT_ANALYSIS_TASK":
                BleEEGCollectBean eegCollectBean = (BleEEGCollectBean) event.getEventData();

                // Samples are stored only while the session was started when the event arrived.
                // The first sample after a start replaces the waiting text that
                // clickSleepMonitorBtn(true) put in startTimeTv with that sample's time, and later
                // samples leave the label alone.
                LogUtils.i("[SmjcFragment] onMessageEvent eegCollectBean: " + (eegCollectBean != null) + " , socketData: " + (socketData != null));

                // 脑电数据
                if (eegCollectBean != null) {
                    if (isStarted) {
                        // 记录开始时间
                        if (TextUtils.equals(startTimeTv.getText().toString(), getString(R.string.eeg_wait_data))) {
                            // 首次获取到BLE数据开始计时
                            startTimeTv.setText(String.format(getString(R.string.start_time), DateUtils.formatCTime(eegCollectBean.getTime())));
                        }

                        // 脑电数据实体
                        EegEntity eegEntity = new EegEntity();
                        // The sample's time is used as both start time and timestamp for the EEG
                        // entity and for the info entity below.
                        eegEntity.setEeg_data_1(eegCollectBean.getEegStr());
                        eegEntity.setStartTime(eegCollectBean.getTime());
                        eegEntity.setTimestamp(eegCollectBean.getTime());

                        mPresenter.saveEEGData(eegEntity);
                        LogUtils.i("[SmjcFragment] EEG_Data：" + eegCollectBean.getEegStr());

                        // 其他参数实体
                        OtherInfoEntity infoEntity = new OtherInfoEntity();
                        infoEntity.setStartTime(eegCollectBean.getTime());
                        infoEntity.setTimestamp(eegCollectBean.getTime());
                        // 体表温度
                        double temp = eegCollectBean.getHead_temperature();
                        LogUtils.i("[SmjcFragment] Head_temperature：" + temp);
                        // Temperatures outside 30 to 50 are replaced by 30.0. For example, 52.3
                        // becomes 30.0, while 36.64 shows as 36.6℃.
                        if (temp > 50 || temp < 30) temp = 30.0;
                        tv_ew_started.setText(String.format("%.1f℃", temp));
                        // The label uses the default locale but the stored value uses Locale.US,
                        // so under a comma-decimal locale the screen shows 36,6℃ while 36.6 is
                        // saved.
                        infoEntity.setTempera(String.format(Locale.US, "%.1f", temp));
                        // 心率血氧
                        if (socketData != null) {
                            // These come from the last socket packet, however long ago it arrived.
                            infoEntity.setHeart(socketData.getHeart_rate());
                            infoEntity.setOxygen(socketData.getBlood_oxygen());
                        }
                        // 体位
                        infoEntity.setPosition(eegCollectBean.getPos());
                        // Codes that setBodyPosition ignores leave the previous position text on
                        // screen, although the raw code is still saved.
                        setBodyPosition(eegCollectBean.getPos(), tv_tw_started);

                        mPresenter.saveOtherInfoEntity(infoEntity);
                    }
                }
                break;
            case "SOCKET_XL":
                LogUtils.i("[SmjcFragment] onMessageEvent receive socket data");
                try {
                    // The packet is kept even when not monitoring, so the next saved sample can
                    // use it. A wrong type or a null payload throws inside this try and is only
                    // logged.
                    socketData = (SocketData) event.getEventData();
                    int heart_rate = socketData.getHeart_rate();
                    int blood_oxygen = socketData.getBlood_oxygen();
                    LogUtils.i("[SmjcFragment] Heart_rate = " + heart_rate + " , Blood_oxygen = " + blood_oxygen);

                    // 界面赋值
                    if (isStarted) {
                        // 心率
                        if (!ObjectUtils.isEmpty(heart_rate)) {
                            // 判断心率范围
                            if (heart_rate < 40 || heart_rate > 240) {
                                // Heart rates below 40 or above 240 show the empty placeholder.
                                // For example, 35 shows the placeholder and 72 shows the formatted
                                // value.
                                tv_xl_started.setText(getString(R.string.heart_rate_value_empty));
                            } else {
                                tv_xl_started.setText(String.format(getString(R.string.heart_rate_value), heart_rate));
                            }
                        }

                        // 血氧
                        if (!ObjectUtils.isEmpty(blood_oxygen)) {
                            // 判断血氧范围
                            if (blood_oxygen < 0 || blood_oxygen > 100) {
                                // Oxygen values outside 0 to 100 show the empty placeholder
                                // instead of a number.
                                tv_xy_started.setText(getString(R.string.blood_oxygen_value_empty));
                            } else {
                                tv_xy_started.setText(String.format(getString(R.string.blood_oxygen_value), blood_oxygen));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e("[SmjcFragment] SOCKET data parse error：" + e.getMessage());
                }
                break;
            // 应用在后台
            case "APP_STATUS_BACKGROUND":
                LogUtils.i("[SmjcFragment] app_status:background");
                break;
            // 应用在前台
            case "APP_STATUS_FOREGROUND":
                LogUtils.i("[SmjcFragment] app_status:foreground");
                // 判断在进入前台的时候是否要保存睡眠数据
                if (BleDeviceManager.getInstance().isEEGStarted()) {
                    // While a session is running, leftover data belongs to it, so the method
                    // returns and nothing is checked or deleted.
                    LogUtils.e("[SmjcFragment] foreground eeg is started");
                    return;
                }
                // When the app returns to the foreground with no session running, stored data is
                // either offered for upload or wiped. Both tables must be non-empty and the EEG
                // time span must be at least 10 minutes.
                long dataNum = EegEntityManager.getManager().getEegEntityNum();
                long otherNum = OtherInfoManager.getManager().getOtherEntityNum();
                if (dataNum > 0 && otherNum > 0) {
                    // 小于10分钟放弃数据
                    long startTime = EegEntityManager.getManager().queryEegEntityMinTime();
                    long endTime = EegEntityManager.getManager().queryEegEntityMaxTime();
                    if (startTime > 0 && endTime > 0) {
                        long time = endTime - startTime;
                        // 1000 * 60 * 10 = 600000 ms. For example, a minimum time of 1000000 and a
                        // maximum of 1500000 span 500000 ms, so the data is deleted.
                        if (time >= 1000 * 60 * 10) {
                            List<EegEntity> eegList = EegEntityManager.getManager().queryAllEegEntities();
                            List<OtherInfoEntity> otherList = OtherInfoManager.getManager().queryAllOtherEntities();
                            // The counts were positive, but the full queries are checked again; if
                            // either list comes back empty, everything is deleted rather than
                            // offered.
                            if (eegList.isEmpty() || otherList.isEmpty()) {
                                LogUtils.e("[SmjcFragment] foreground local data is empty");
                                mPresenter.deleteAllEntity();
                            } else {
                                // 新建一个dialog提示此次睡眠监测
                                new XPopup.Builder(mContext).isViewMode(true).asCustom(new EEGUploadDialog(mContext)).show();
                            }
                        } else {
                            LogUtils.e("[SmjcFragment] foreground local data time is less than 10 min");
                            mPresenter.deleteAllEntity();
                        }
                    } else {
                        LogUtils.e("[SmjcFragment] foreground local data time is less than 10 min");
                        mPresenter.deleteAllEntity();
                    }
                } else {
                    LogUtils.e("[SmjcFragment] foreground local data is empty");
                    mPresenter.deleteAllEntity();
                }
                break;
        }
    }

    /**
     * 更新UI状态
     */
    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    public final void updateUI() {
        // Unlike the click handler, this reads fresh flags each time, so a delayed call reflects
        // the state at the moment it runs.
        boolean connected = BleDeviceManager.getInstance().isEEGConnected();
        boolean isStarted = BleDeviceManager.getInstance().isEEGStarted();

        LogUtils.i("[SmjcFragment] updateUI connected = " + connected + ", isStarted = " + isStarted);

        // Exactly one of the two header layouts is visible at a time.
        ll_device_disconnect.setVisibility(connected ? View.GONE : View.VISIBLE);
        ll_device_connected.setVisibility(connected ? View.VISIBLE : View.GONE);

        if (connected) {
            // The status line is turned green here, but setBattery may later recolour it red for a
            // low battery.
            eeg_status_line.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_0da));

            btn_sleep_start.setTextColor(Color.WHITE);
            btn_sleep_start.setClickable(true);

            // The orange state's label is the text that onViewClicked compares against to detect a
            // stale button after a disconnect.
            if (isStarted) {
                btn_sleep_start.setBackgroundResource(R.drawable.selector_orange_gradient_round_bg);
                btn_sleep_start.setText("结束睡眠");
            } else {
                // When connected but not monitoring, the button offers a start and all four
                // readouts go back to their placeholders.
                btn_sleep_start.setBackgroundResource(R.drawable.selector_green_gradient_round_bg);
                btn_sleep_start.setText("开始睡眠");

                // 心率、体温、体位、血氧
                tv_xl_started.setText(R.string.heart_rate_value_empty);
                tv_ew_started.setText(R.string.fore_temp_value_empty);
                tv_xy_started.setText(R.string.blood_oxygen_value_empty);
                tv_tw_started.setText(R.string.body_position_value_empty);
            }

            // 显示脑电设备名称
            String deviceText = "EEG：" + BleDeviceManager.getInstance().getConnectedBleDevice().getName();
            tv_eeg_ble_name.setText(deviceText);
        } else {
            // A lost link stops the pointer animation and disables the button, so no start is
            // offered until the device reconnects.
            RotationHelper.stopRotation(rotationAnimator);

            btn_sleep_start.setBackgroundResource(R.drawable.selector_green_gradient_round_bg);
            btn_sleep_start.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_9));
            btn_sleep_start.setText("开始睡眠");
            btn_sleep_start.setClickable(false);

            // 心率、体温、体位、血氧
            tv_xl_started.setText(R.string.heart_rate_value_empty);
            tv_ew_started.setText(R.string.fore_temp_value_empty);
            tv_xy_started.setText(R.string.blood_oxygen_value_empty);
            tv_tw_started.setText(R.string.body_position_value_empty);
        }

        // The start and current time labels appear only during a session. The report frame is
        // hidden on every refresh and is shown again only by onSaveSleepRecordSuccess.
        startTimeTv.setVisibility(isStarted ? View.VISIBLE : View.GONE);
        currentTimeTv.setVisibility(isStarted ? View.VISIBLE : View.GONE);
        fl_sleep_report.setVisibility(View.GONE);
    }

    /**
     * 睡眠监测
     * started：true--开始监测， false--结束监测
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void clickSleepMonitorBtn(boolean started) {
        LogUtils.i("[SmjcFragment] clickSleepMonitorBtn start: " + "started " + started);
        // In the shown code this start path is reached only from the two token-refresh callbacks.
        // Passing false takes the stop path below.
        if (started) {
            // This text is the marker the sample handler looks for to stamp the first sample's
            // time.
            startTimeTv.setText(getString(R.string.eeg_wait_data));

            // Only the very first start uses startEEG. After that, or after a disconnect or a
            // low-battery stop has cleared the flag, reStartEEG is used.
            if (firstStart) {
                firstStart = false;
                BleDeviceManager.getInstance().startEEG(); // 第一次开始睡眠监测
            } else {
                BleDeviceManager.getInstance().reStartEEG(); // 再次开始睡眠监测
            }

            handler.postDelayed(new a_2(this, 8), 100);

            // 开启指针旋转
            startPointerRotation();
            // 提示
            showShortToast("睡眠监测已开始，页面已禁止侧滑");

            // 禁止侧滑
            if (mainActivity != null) {
                // Swiping stays locked for the whole session. The clock starts right after,
                // because the runnable reschedules itself every second once posted.
                mainActivity.setViewPager2(false);
            }

            // 开始计时
            handler.post(currentTimeRunnable);
        } else {
            // 结束睡眠
            if (BleDeviceManager.getInstance().isEEGConnected()) {
                BleDeviceManager.getInstance().stop();
            } else {
                // Stop is called in both branches; a link that is already down only adds dropping
                // the remembered device.
                mEEGBleDevice = null;
                BleDeviceManager.getInstance().stop();
            }

            // 取消计时
            handler.removeCallbacks(currentTimeRunnable);

            handler.postDelayed(new NavigateSmjcRunnable(this, 1), 100);
            // Besides the clock being cancelled above, the pointer animation is stopped and
            // swiping is unlocked.
            RotationHelper.stopRotation(rotationAnimator);

            // 增加侧滑
            if (mainActivity != null) {
                mainActivity.setViewPager2(true);
            }
            // 保存睡眠记录
            if (NetworkUtils.isNetSystemUsable()) {
                // Without a usable network only a toast is shown. The local data and the saving
                // flag are left untouched, so the foreground check can offer the data later.
                if (saving) {
                    LogUtils.e("[SmjcFragment] saveRecordNormal is working ");
                } else {
                    saving = true;
                    // The token comes from preferences, and mac and deviceName come from the last
                    // connect event; both stay empty if no connect event was handled.
                    mPresenter.saveSleepRecordV2(mContext, SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), mac, deviceName);
                }
            } else {
                showShortToast(getString(R.string.network_str));
            }
        }
    }


    /**
     * 动画启动
     */
    public final void startPointerRotation() {
        // A running animator is cancelled before it is replaced, so two animations never drive the
        // pointer at once.
        if (rotationAnimator != null) {
            if (rotationAnimator.isRunning()) {
                rotationAnimator.cancel();
            }
        }
        rotationAnimator = null;
        // The helper receives 20 * 1000 = 20000 ms as its duration argument.
        rotationAnimator = RotationHelper.startRotationAroundSquare(cl_sleep_pointer, cl_sleep_wrapper, 20 * 1000);
    }


    @Override
    public void initView() {
    }

    /**
     * 睡眠报告
     */
    @Override
    public void onSaveSleepRecordSuccess(SleepRecordResultBean recordResultBean) {
        // Local entities are deleted before anything else, so the foreground check will not offer
        // the same data again. The saving flag is then cleared, the report frame shown, a
        // notification event posted and the report made clickable with the returned result.
        LogUtils.i("[SmjcFragment] onSaveSleepRecordSuccess");
        // 删除数据库数据
        mPresenter.deleteAllEntity();

        saving = false;

        // 此处处理睡眠报告事件
        fl_sleep_report.setVisibility(View.VISIBLE);

        showShortToast("睡眠记录保存成功");

        EventBus.getDefault().post(new MessageEvent("SMJC_NOTIFICATION"));

        // The listener receives this fragment and the returned result, so a tap on the report can
        // act on this record.
        fl_sleep_report.setOnClickListener(new FragmentClickListener(this, recordResultBean, 0));
    }

    @Override
    public void onSaveSleepRecordFailure(String message) {
        LogUtils.e("[SmjcFragment] onSaveSleepRecordFailure: " + message);

        // The flag is cleared but the local data is kept, so a later stop can retry or the
        // foreground check can offer the data again.
        saving = false;
        // An empty or null message produces no toast.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    /**
     * @param textView    当前电量
     * @param statusLine  横线连接
     * @param batteryText 电量数值
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void setBattery(TextView textView, View statusLine, int batteryText) {
        // Readings of 10 or below use the red style and higher ones the green style. For example,
        // 10 is red and 11 is green. This also overrides the status line colour set in updateUI.
        textView.setText(String.valueOf(batteryText));
        if (batteryText <= 10) {
            // 更改背景，横线，电量字体
            textView.setBackgroundResource(R.drawable.shape_bg_battery_red);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_e44));
            statusLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_e44));
        } else {
            // 更改背景，横线，电量字体
            textView.setBackgroundResource(R.drawable.shape_green_0da_4_bg);
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_0da));
            statusLine.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_0da));
        }
    }

    @Override
    public void setBodyPosition(int position, TextView tv) {
        // Codes -1, 0, 1 and 6 leave the text unchanged. Any other code indexes the
        // body_position_value array directly, so code 3 shows element 3.
        if (position == -1 || position == 0 || position == 1 || position == 6) {
            return;
        }
        tv.setText(getResources().getStringArray(R.array.body_position_value)[position]);
    }

    @Override
    public void showEEGCheckDialog() {
        // Tapping start while connected opens this dialog instead of starting at once; in the
        // shown code monitoring starts only from the token-refresh callbacks.
        new XPopup.Builder(requireActivity()).isViewMode(true)
                .asCustom(new EEGCheckDialog(requireActivity(), new androidx.core.view.inputmethod.MultiCallbackListener(this, 4))).show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps fields such as firstStart, saving and socketData across
        // activity recreation.
        setRetainInstance(true);
    }


    @Override
    public void onPause() {
        // Pausing stops the pointer animation and hides any loading dialog; onResume restarts the
        // animation when a session is still running.
        super.onPause();
        // 隐藏dialog
        hideLoadingDialog();
        // 停止旋转动画
        RotationHelper.stopRotation(rotationAnimator);
    }


    @Override
    public void onDestroyView() {
        // Every pending post is removed, including the clock chain and the delayed refreshes, so
        // none of them touches views after they are gone.
        super.onDestroyView();

        // 移除所有回调
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销蓝牙
        BleDeviceManager.getInstance().destroyBle();
        // The BLE layer is torn down, and the shared static device is cleared with the fragment.
        mEEGBleDevice = null;
    }


    // --------------------- 睡眠开始计时 --------------------------------
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run reschedules itself 1000 ms later, so the chain ends only when removeCallbacks or
     * removeCallbacksAndMessages is called.
     */
    public final Runnable currentTimeRunnable = new Runnable() {
        @Override
        public void run() {
            currentTimeTv.setText(String.format(getString(R.string.current_time), DateUtils.getCurrentTime2()));
            handler.postDelayed(this, 1000);
        }
    };

    // --------------------- 睡眠开始计时结束 --------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // 检测蓝牙连接
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        // The first connected device whose upper-cased name starts with the fixed prefix becomes
        // the remembered device. A device without a name is skipped.
        if (allConnectedDevice != null && !allConnectedDevice.isEmpty()) {
            for (BleDevice device : allConnectedDevice) {
                if (device.getName() != null && device.getName().toUpperCase().startsWith("AISLEEP_EEG")) {
                    mEEGBleDevice = device;
                    LogUtils.i("[SmjcFragment] onResume mEEGBleDevice is not null ");
                    break;
                }
            }
        } else {
            LogUtils.i("[SmjcFragment] onResume mEEGBleDevice is null ");
        }

        // 根据状态设置蓝牙连接状态
        updateUI();

        // Restores the pointer rotation, the clock and the swipe lock when monitoring kept running
        // while the page was hidden.
        if (BleDeviceManager.getInstance().isEEGStarted()) {
            startPointerRotation();
            // Removing the runnable before posting it keeps repeated resumes from stacking two
            // chains that would tick twice a second.
            handler.removeCallbacks(currentTimeRunnable);
            handler.post(currentTimeRunnable);
            // 禁止侧滑
            if (mainActivity != null) {
                mainActivity.setViewPager2(false);
            }
        }
    }

    @Override
    public void onRefreshTokenSuccess() {
        // Monitoring starts after a token refresh whether it succeeded or failed.
        clickSleepMonitorBtn(true);
    }

    @Override
    public void onRefreshTokenFailure(String message) {
        clickSleepMonitorBtn(true);
    }


}
