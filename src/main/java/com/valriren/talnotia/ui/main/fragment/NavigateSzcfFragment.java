/*
 * Drives the screen that controls a CES stimulation device over Bluetooth LE. It shows connection,
 * signal and battery state, lets the user pick a strength from 1 to 12 and a session length, and
 * starts or ends a session. User clicks send commands through BleDeviceManager, and device replies
 * arrive as EventBus MessageEvents in onMessageEvent. Those replies update the shared minutes,
 * seconds and strength fields and redraw through updatePageUI. The start button's label doubles as
 * the session flag read by the click handlers, so updatePageUI must run after every state change.
 * Presenter callbacks fetch recommendations and save a session record, whose id is later used to
 * update that record.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CesPresenter;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.ThreadUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.BleDeviceCES;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.CESRecordInfo;
import com.valriren.talnotia.bean.RecommendIntensityAndDurationBean;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.utils.citypickview.TimePickView;
import com.valriren.talnotia.widget.CESFinishDialog;
import com.valriren.talnotia.widget.CESSuggestDialog;
import com.valriren.talnotia.widget.TipsPopup;
import com.lxj.xpopup.XPopup;

import java.util.List;

import app.ui.actions.CesBeanSuggestListener;
import app.ui.gear.BoostGearAdapter;

import app.ble.BleDeviceManager;
import app.ble.SensorDataParser;

import org.greenrobot.eventbus.EventBus;

import app.support.DateUtils;

import app.contract.CesView;

/**
 * 数字处方 fragment
 */
public class NavigateSzcfFragment extends BaseMVPFragment<CesPresenter> implements CesView {

    /**
     * Device driven by this screen. It is static, so every instance shares it. It is set by the
     * connected event or in onResume, cleared in onDestroyView, and passed to every
     * BleDeviceManager command, so a command issued before any connection receives null.
     */
    public static BleDevice mCESBleDevice;
    @BindView(R.id.fragment_promote_iv_bluetooth)
    public ImageView iv_ces_ble_icon;
    @BindView(R.id.fragment_promote_iv_signal)
    public ImageView iv_ces_ble_rssi;
    @BindView(R.id.fragment_promote_ll_device_connected)
    public LinearLayout ll_ces_connected;
    @BindView(R.id.fragment_promote_ll_device_disconnect)
    public LinearLayout ll_ces_disconnect;
    @BindView(R.id.fragment_promote_tv_battery)
    public TextView tvCesStatusBattery;
    @BindView(R.id.fragment_promote_v_line)
    public View ces_status_line;
    @BindView(R.id.fragment_promote_tv_device_name)
    public TextView tvCesStatusName;
    @BindView(R.id.fragment_promote_fl_minus)
    public FrameLayout fl_jian;
    @BindView(R.id.fragment_promote_iv_minus)
    public ImageView btn_jian;
    @BindView(R.id.fragment_promote_fl_plus)
    public FrameLayout fl_jia;
    @BindView(R.id.fragment_promote_iv_plus)
    public ImageView btn_jia;
    @BindView(R.id.fragment_promote_rv_boost_gear)
    public RecyclerView rv_boost_gear;
    @BindView(R.id.fragment_promote_tv_period)
    public TextView tv_qd_time_selector;
    /**
     * Shows the remaining time as mm:ss during a session. The disconnect handler parses this text
     * back into seconds, so its format must stay two numbers joined by a colon.
     */
    @BindView(R.id.fragment_promote_tv_count_down)
    public TextView tv_remaining_time;
    /**
     * Its max is the planned session length in seconds, set by updatePageUI. Its progress is the
     * remaining seconds reported by the device, so the bar shrinks as the session runs.
     */
    @BindView(R.id.fragment_promote_pb_remaining_time)
    public ProgressBar progress_remaining_time;
    /**
     * Its text is set only in updatePageUI, to either the start or the end label. The click and
     * event handlers check that text with contains() as their session state, so renaming either
     * label changes their behaviour.
     */
    @BindView(R.id.fragment_promote_tv_submit)
    public TextView btn_start;

    /**
     * Created in initView with 12 positions and given the zero-based index strength - 1, so
     * strength 1 selects position 0 and strength 12 selects position 11.
     */
    public BoostGearAdapter gearAdapter;
    public TimePickView timePicker;
    /**
     * Current stimulation level. The plus and minus buttons keep it between 1 and 12. It is
     * restored from SPUtils in initView and overwritten by device reports or by an applied
     * recommendation.
     */
    public int strength = 1;
    /**
     * Record returned after saveCesRecord on session start. Its id is needed to update the
     * record's actual duration on finish or disconnect, and those updates are skipped while it is
     * null.
     */
    public CESRecordInfo recordInfo;
    /**
     * Ear-clip warning popup, built once in initView and reused by the error and fall-off events.
     */
    public TipsPopup tipsPopup = null;

    /**
     * Host activity captured in onAttach. updatePageUI uses it to switch the pager and checks it
     * for null first.
     */
    public MainActivity activity;

    //设置时间
    public String minutes = "20";
    /**
     * Session length is held as strings, normally two digits each. updatePageUI and the finish
     * handler parse them with Integer.parseInt, so they must always contain digits.
     */
    public String seconds = "00";

    /**
     * Main-thread handler for the 500 ms delayed recommendation steps. Its pending callbacks are
     * removed in onDestroyView and onDestroy so they cannot run against a destroyed view.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Single click entry for the device area, the minus and plus buttons, the duration label and
     * the start/end button.
     */
    @OnClick(value = {R.id.fragment_promote_ll_device_disconnect
            , R.id.fragment_promote_ll_device_connected
            , R.id.fragment_promote_fl_minus
            , R.id.fragment_promote_fl_plus
            , R.id.fragment_promote_tv_period
            , R.id.fragment_promote_tv_submit})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_promote_ll_device_disconnect:
            case R.id.fragment_promote_ll_device_connected:
                LogUtils.i("[SzcfFragment] show dialog start ");
                // For device type 1, the whole BLE stack is torn down and initialised again before
                // the device dialog is requested, so the dialog starts from a fresh BleManager.
                // Other types go straight to the dialog event.
                if (BleDeviceManager.getInstance().getDeviceType() == 1) {
                    BleDeviceManager.getInstance().disconnectAllDevice();
                    BleDeviceManager.getInstance().destroyBle();
                    BleManager.getInstance().init(SApplication.getApplication());
                    BleDeviceManager.getInstance().init();
                }
                EventBus.getDefault().post(new MessageEvent("EVENT_BLE_SHOW_DIALOG"));
                break;
            case R.id.fragment_promote_fl_minus://减
                // Settings change only while the button shows the start label; during a session
                // the end label gets a toast instead. Strength is clamped at 1, so pressing minus
                // at level 1 keeps 1 and still resends level 1 to the device.
                if (btn_start.getText().toString().contains("开始")) {
                    strength--;
                    if (strength < 1) {
                        strength = 1;
                    }
                    if (gearAdapter != null) {
                        gearAdapter.updateData(strength - 1);
                    }
                    BleDeviceManager.getInstance().actionStrength(mCESBleDevice, strength);
                } else if (btn_start.getText().toString().contains("结束")) {
                    showShortToast("诊疗已开始，请结束后设置");
                }
                break;
            case R.id.fragment_promote_fl_plus://加
                // Plus clamps at 12 the same way: a press at 12 leaves 12 and resends it. The gear
                // bar is moved to index strength - 1 before the command is sent.
                if (btn_start.getText().toString().contains("开始")) {
                    strength++;
                    if (strength >= 12) {
                        strength = 12;
                    }
                    if (gearAdapter != null) {
                        gearAdapter.updateData(strength - 1);
                    }
                    BleDeviceManager.getInstance().actionStrength(mCESBleDevice, strength);
                } else if (btn_start.getText().toString().contains("结束")) {
                    showShortToast("诊疗已开始，请结束后设置");
                }
                break;
            case R.id.fragment_promote_tv_period://时间选择
                if (btn_start.getText().toString().contains("开始")) {
                    // The picker is created once and reused. Its callback stores the chosen
                    // minutes and seconds, redraws the label and sends the new duration together
                    // with the current strength.
                    if (timePicker == null) {
                        timePicker = new TimePickView(mContext);
                    }
                    timePicker.showTimePickView(minutes, seconds, (minute, second) -> {
                        minutes = minute;
                        seconds = second;
                        updatePageUI();
                        // 选定的时长下发到设备
                        BleDeviceManager.getInstance().actionTimeStrength(mCESBleDevice, minutes, seconds, strength);
                    });
                } else if (btn_start.getText().toString().contains("结束")) {
                    showShortToast("诊疗已开始，请结束后设置");
                }
                break;
            case R.id.fragment_promote_tv_submit://开始、结束
                // Starting only sends actionStart. The button and the rest of the screen switch
                // over when the device reports BLE_EVENT_CES_STATUS_START, not here.
                if (btn_start.getText().toString().contains("开始")) {
                    BleDeviceManager.getInstance().actionStart(mCESBleDevice);
                    showShortToast("数字处方已开始，页面已禁止侧滑");
                } else if (btn_start.getText().toString().contains("结束")) {
                    // Ending asks for confirmation first, through a CESFinishDialog that holds the
                    // shared device.
                    new XPopup.Builder(getContext()).isViewMode(true)
                            .asCustom(new CESFinishDialog(requireActivity()
                                    , mCESBleDevice
                                    , "是否确定结束？"
                                    , "确认结束后，本次助眠就会结束。"
                                    , new CESFinishDialog.FinishListener() {
                                @Override
                                public void onConfirm() {
                                    // If the manager reports a running session, the device is told
                                    // to finish, and the finish event then refreshes the screen
                                    // and saves the record. Otherwise there is no session to end,
                                    // so the link is closed and the screen redrawn at once.
                                    if (BleDeviceManager.getInstance().isCESStarted()) {
                                        BleDeviceManager.getInstance().actionFinish(mCESBleDevice);
                                    } else {
                                        BleDeviceManager.getInstance().closeBle();//手动断开连接
                                        updatePageUI();
                                    }
                                }

                                // Cancelling leaves the session and the screen unchanged.
                                @Override
                                public void onCancel() {

                                }
                            }))
                            .show();
                }
                break;
        }
    }

    @Override
    public void createPresenter() {
        mPresenter = new CesPresenter();
    }

    @Override
    public void initView() {
        // Restores the last duration and strength from SPUtils, defaulting to 20 minutes, 00
        // seconds and level 1. The time and strength events write these same keys whenever the
        // device reports new values.
        minutes = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN", "20");
        seconds = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS", "00");
        tv_qd_time_selector.setText("时长 " + minutes + "分" + seconds + "秒");

        strength = SPUtils.getInstance(SApplication.getApplication()).getInt("SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH", 1);
        // Its single action first dismisses the popup and then ends the session or closes the
        // link, in the same way as the finish dialog's confirm.
        tipsPopup = new TipsPopup(requireContext(), "设备（CES）异常提醒", "耳夹已脱落，经请及时检查并带好耳夹，继续体验或选择结束本次体验！"
                , () -> {
                    tipsPopup.dismiss();
                    if (BleDeviceManager.getInstance().isCESStarted()) {
                        BleDeviceManager.getInstance().actionFinish(mCESBleDevice);
                    } else {
                        BleDeviceManager.getInstance().closeBle();
                        updatePageUI();
                    }
                });

        // Horizontal gear bar with the selected index strength - 1 and 12 positions. Its click
        // callback does nothing, so strength changes only through the plus and minus buttons,
        // recommendations and device events.
        LinearLayoutManager ablLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        rv_boost_gear.setLayoutManager(ablLayoutManager);
        gearAdapter = new BoostGearAdapter(requireActivity(), strength - 1, 12, 50, position -> {
        });
        rv_boost_gear.setAdapter(gearAdapter);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity() is cast to MainActivity, so hosting this fragment in another activity
        // fails here with a ClassCastException.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed recommendation callback that is still queued.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Besides dropping delayed callbacks, tearing down the view destroys the BLE manager state
        // and clears the shared static device. A recreated view must then get the device again
        // from a connected event or from onResume.
        handler.removeCallbacksAndMessages(null);
        BleDeviceManager.getInstance().destroyBle();
        mCESBleDevice = null;
    }

    @Override
    public void onGetCesRecommendFailed(String errorMsg) {
        LogUtils.e("[SzcfFragment] onGetCesRecommendFailed: " + errorMsg);
        // Recommendation errors are only logged and shown as a toast; the current settings stay as
        // they are.
        showShortToast(errorMsg);
    }

    @Override
    public void onGetCesRecommendSuccess(CESRecommendInfo ces) {
        LogUtils.i("[SzcfFragment] onGetCesRecommendSuccess ");
        // A recommendation whose level or time is -1 or 0 is ignored completely.
        if (ces != null && ces.getCesLevel() != -1 && ces.getRecommendTime() != -1 && ces.getCesLevel() != 0 && ces.getRecommendTime() != 0) {
            String cesRecommendNomorePrompts = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_BLE_DEVICES_CES_RECOMMEND_NOMOREPROMPTS", "");
            // The recommendation is applied silently when the stored no-more-prompts value equals
            // today's date as formatted by DateUtils.formatCTime2. The time is zero-padded (8
            // becomes "08", 25 stays "25"), seconds reset to "00", and level and time are sent to
            // the device. Otherwise the intensity-and-duration request is made after 500 ms, which
            // leads to the suggestion dialog.
            if (!TextUtils.isEmpty(cesRecommendNomorePrompts) && TextUtils.equals(DateUtils.formatCTime2(System.currentTimeMillis()), cesRecommendNomorePrompts)) {
                minutes = String.valueOf(ces.getRecommendTime());
                if (ces.getRecommendTime() < 10) {
                    minutes = "0" + ces.getRecommendTime();
                }
                seconds = "00";
                updatePageUI();

                // The gear bar is moved only when the recommended level differs, but the time and
                // strength command below is sent either way.
                if (ces.getCesLevel() != strength) {
                    strength = ces.getCesLevel();
                    if (gearAdapter != null) {
                        gearAdapter.updateData(strength - 1);
                    }
                }
                BleDeviceManager.getInstance().actionTimeStrength(mCESBleDevice, minutes, seconds, strength);
            } else {
                handler.postDelayed(() -> {
                    RecommendIntensityAndDurationBean bean = new RecommendIntensityAndDurationBean();
                    bean.setIntensity(ces.getCesLevel());
                    bean.setDuration(ces.getRecommendTime() + "");
                    mPresenter.getRecommendIntensityAndDuration(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                }, 500);
            }
        }
    }

    @Override
    public void onGetRecommendIntensityAndDurationFailed(String errorMsg) {
        LogUtils.e("[SzcfFragment] onGetRecommendIntensityAndDurationFailed: " + errorMsg);
        showShortToast(errorMsg);
    }

    @Override
    public void onGetRecommendIntensityAndDurationSuccess(RecommendIntensityAndDurationBean bean) {
        LogUtils.i("[SzcfFragment] onGetRecommendIntensityAndDurationSuccess ");
        // A bean with intensity -1, an empty duration or a duration of "-1" shows nothing.
        // Otherwise the suggestion dialog opens after 500 ms with the bean's duration and
        // intensity, and CesBeanSuggestListener receives this fragment and the bean.
        if (bean != null && bean.getIntensity() != -1 && !TextUtils.isEmpty(bean.getDuration()) && !bean.getDuration().equals("-1")) {
            handler.postDelayed(() -> {
                new XPopup.Builder(mContext).isViewMode(true)
                        .asCustom(new CESSuggestDialog(mContext, bean.getDuration(), bean.getIntensity(), new CesBeanSuggestListener(this, bean)))
                        .show();
            }, 500);
        }

    }

    @Override
    public boolean useEventBus() {
        // Returns true, which opts this fragment into the MessageEvent handling below.
        return true;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // Each case reacts to one event name. Payloads are read with the generic getEventData, so
        // the assigned type must match what the event carries: a BleDevice on connect, a
        // BleDeviceCES for status events and an int for RSSI.
        switch (event.getEventType()) {
            case "BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED":
                LogUtils.e("[SzcfFragment] device disconnected");
                if (!ObjectUtils.isEmpty(tipsPopup) && tipsPopup.isShow()) {
                    tipsPopup.dismiss();
                }
                // If a session was running, the elapsed time is rebuilt from the countdown text.
                // For example, a max of 1200 (20:00) and a shown "15:30" give remaining 930 and
                // elapsed 270, sent as "04:30". Nothing is sent when elapsed is not positive or no
                // record exists yet.
                if (btn_start.getText().toString().contains("结束")) {
                    String remaining_time = tv_remaining_time.getText().toString();
                    if (remaining_time.contains(":")) {
                        int remainingTime = Integer.parseInt(remaining_time.split(":")[0]) * 60 + Integer.parseInt(remaining_time.split(":")[1]);
                        int time = progress_remaining_time.getMax() - remainingTime;
                        if (time > 0) {
                            int actualTime_min = time / 60;
                            int actualTime_sec = time % 60;

                            String actualTime = "";
                            if (actualTime_min < 10) {
                                actualTime = "0" + actualTime_min + ":";
                            } else {
                                actualTime = actualTime_min + ":";
                            }
                            if (actualTime_sec < 10) {
                                actualTime = actualTime + "0" + actualTime_sec;
                            } else {
                                actualTime = actualTime + actualTime_sec;
                            }
                            if (recordInfo != null) {
                                LogUtils.e("[SzcfFragment] remaining_time = " + remaining_time + " ,remainingTime = " + remainingTime + " ,actualTime = " + actualTime);
                                mPresenter.updateCesRecord(String.valueOf(recordInfo.getId()), actualTime, SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                            }
                        }
                    }
                }
                // The screen is redrawn from the manager's flags, the link is closed, and the user
                // is told to reconnect.
                updatePageUI();
                BleDeviceManager.getInstance().closeBle();
                showLongToast("设备链接中断，请重新链接！");
                break;
            case "BLE_EVENT_DEVICES_STATUS_CES_CONNECTED":
                LogUtils.i("[SzcfFragment] device connected");
                // The event carries the BleDevice. It is stored first because updatePageUI reads
                // its name and the commands below target it. The saved duration and strength are
                // then pushed to the device and a recommendation is requested.
                mCESBleDevice = event.getEventData();
                updatePageUI();
                BleDeviceManager.getInstance().actionTimeStrength(mCESBleDevice, minutes, seconds, strength);
                mPresenter.getCesRecommend(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                break;
            case "BLE_EVENT_DEVICES_STATUS_CES_STOP":
                // Treated as an interrupted session: the warning popup is dropped, the screen
                // redrawn, and the current duration and strength sent again so the device holds
                // them for a new start.
                LogUtils.e("[SzcfFragment] device reconnect success");
                if (!ObjectUtils.isEmpty(tipsPopup) && tipsPopup.isShow()) {
                    tipsPopup.dismiss();
                }
                updatePageUI();
                showLongToast("设备链接异常，请重新开始！");
                BleDeviceManager.getInstance().actionTimeStrength(mCESBleDevice, minutes, seconds, strength);
                break;
            case "BLE_EVENT_CES_STATUS_START":
                LogUtils.i("[SzcfFragment] ces start");
                updatePageUI();
                // Saves a new record with the strength and the planned mm:ss.
                // onSaveCesRecordSuccess keeps the result in recordInfo for the later updates.
                mPresenter.saveCesRecord(String.valueOf(strength), minutes + ":" + seconds, SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                break;
            case "BLE_EVENT_CES_STATUS_FINISH":
                LogUtils.i("[SzcfFragment] ces finish");
                updatePageUI();
                // Planned length in seconds for the prescription, for example "20" and "00" give
                // 1200. This reads the name and MAC of mCESBleDevice, so the device must still be
                // set. The record is then updated with the full planned mm:ss as its actual time.
                int min_to_sec = Integer.parseInt(minutes);
                min_to_sec = min_to_sec * 60;
                int actionTime_sec = Integer.parseInt(seconds);
                actionTime_sec += min_to_sec;
                mPresenter.saveAppPrescription(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN")
                        , mCESBleDevice.getName()
                        , mCESBleDevice.getMac()
                        , strength
                        , actionTime_sec + "");

                String actual_time = minutes + ":" + seconds;
                if (recordInfo != null) {
                    mPresenter.updateCesRecord(String.valueOf(recordInfo.getId()), actual_time, SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                }
                break;
            case "BLE_EVENT_CES_STATUS_TIME":
                // The device time arrives as an ASCII string of four digits, mmss; for example
                // "0530" becomes minutes "05" and seconds "30". Any other length leaves the fields
                // unchanged, but the current values are still persisted below.
                String time = SensorDataParser.convertASCII2String(event.<BleDeviceCES>getEventData().getTime());
                if (!TextUtils.isEmpty(time) && time.length() == 4) {
                    String min = "" + Integer.parseInt(time.substring(0, 2));
                    if (Integer.parseInt(time.substring(0, 2)) < 10) {
                        min = "0" + min;
                    }
                    minutes = min;
                    String sec = "" + Integer.parseInt(time.substring(2, 4));
                    if (Integer.parseInt(time.substring(2, 4)) < 10) {
                        sec = "0" + sec;
                    }
                    seconds = sec;
                    updatePageUI();
                }
                SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN", minutes);
                SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS", seconds);
                break;
            case "BLE_EVENT_CES_STATUS_STRENGHT":
                // An empty value or level 0 is ignored. A new level moves the gear bar and is
                // persisted; an unchanged level does nothing.
                BleDeviceCES bleDeviceData = event.getEventData();
                String strengthData = SensorDataParser.convertASCII2String(bleDeviceData.getStrength());
                if (!TextUtils.isEmpty(strengthData) && Integer.parseInt(strengthData) != 0) {
                    if (strength != Integer.parseInt(strengthData)) {
                        strength = Integer.parseInt(strengthData);
                        if (gearAdapter != null) {
                            gearAdapter.updateData(strength - 1);
                        }
                        LogUtils.i("[SzcfFragment] ces set strength data：" + Integer.parseInt(strengthData));
                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH", strength);
                    }
                }
                break;
            case "BLE_EVENT_CES_STATUS_TIME_STRENGHT":
                LogUtils.i("[SzcfFragment] ces set strength and time ");
                BleDeviceCES bleDeviceData2 = event.getEventData();
                // Strength is handled first and persisted on its own, independently of the time
                // check further down.
                String strengthData2 = SensorDataParser.convertASCII2String(bleDeviceData2.getStrength());
                if (!TextUtils.isEmpty(strengthData2) && Integer.parseInt(strengthData2) != 0) {
                    if (strength != Integer.parseInt(strengthData2)) {
                        strength = Integer.parseInt(strengthData2);
                        if (gearAdapter != null) {
                            gearAdapter.updateData(strength - 1);
                        }
                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_STRENGTH", strength);
                    }
                }

                String time2 = SensorDataParser.convertASCII2String(bleDeviceData2.getTime());
                if (!TextUtils.isEmpty(time2) && time2.length() == 4) {
                    String minn = "" + Integer.parseInt(time2.substring(0, 2));
                    if (Integer.parseInt(time2.substring(0, 2)) < 10) {
                        minn = "0" + minn;
                    }
                    String secs = "" + Integer.parseInt(time2.substring(2, 4));
                    if (Integer.parseInt(time2.substring(2, 4)) < 10) {
                        secs = "0" + secs;
                    }
                    // An unchanged time leaves the switch early, skipping the redraw, the log and
                    // the duration save. The strength above has already been applied by then.
                    if (TextUtils.equals(minutes, minn)
                            && TextUtils.equals(seconds, secs)) {
                        break;
                    }
                    minutes = minn;
                    seconds = secs;
                    updatePageUI();
                    LogUtils.i("[SzcfFragment] ces set strength =" + strengthData2 + " and time " + minn + "：" + secs);
                    SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_MIN", minutes);
                    SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_BLE_DEVICES_CES_LAST_ACTIONTIME_SECONDS", seconds);
                }
                break;
            case "BLE_EVENT_CES_STATUS_SUCCESS":
                BleDeviceCES bleDeviceData3 = event.getEventData();
                // Periodic status. The battery is shown every time, but the countdown continues
                // only while the button shows the end label and the time has four characters.
                setBattery(bleDeviceData3.getBattery_percentage());
                String remaining_time = SensorDataParser.convertASCII2String(bleDeviceData3.getTime());

                if (!btn_start.getText().toString().contains("结束") || TextUtils.isEmpty(remaining_time) || remaining_time.length() != 4) {
                    break;
                }

                if (!TextUtils.isEmpty(remaining_time) && remaining_time.length() == 4) {
                    int remaining_min = Integer.parseInt(remaining_time.substring(0, 2));
                    String satus_min = "" + remaining_min;
                    if (remaining_min < 10) {
                        satus_min = "0" + satus_min;
                    }

                    int remaining_sec = Integer.parseInt(remaining_time.substring(2, 4));
                    String satus_sec = "" + remaining_sec;
                    if (Integer.parseInt(remaining_time.substring(2, 4)) < 10) {
                        satus_sec = "0" + satus_sec;
                    }

                    // For example, remaining "0415" shows "04:15" and sets progress to 255,
                    // measured against the max that updatePageUI set from the planned length.
                    String cur_remaining_time = satus_min + ":" + satus_sec;
                    tv_remaining_time.setText(cur_remaining_time);

                    //进度条
                    int cur_pro = remaining_min * 60 + remaining_sec;
                    progress_remaining_time.setProgress(cur_pro);
                    LogUtils.d("[SzcfFragment] current ces status：" + cur_pro + "/" + progress_remaining_time.getMax());
                    // When the device reports 00:00, this side sends actionFinish itself; the
                    // finish event then saves the prescription and updates the record.
                    if (remaining_min == 0 && remaining_sec == 0) {
                        BleDeviceManager.getInstance().actionFinish(mCESBleDevice);
                    }
                }
                break;
            case "BLE_EVENT_CES_RSSI":
                int cesRssi = event.getEventData();
                LogUtils.d("[SzcfFragment] current rssi data：" + cesRssi);

                // Values above -70 count as good. Values from -90 to -70 inclusive, such as -75,
                // count as poor. Anything below -90, such as -95, shows the bad signal together
                // with the red Bluetooth icon.
                if (cesRssi > -70) {
                    iv_ces_ble_rssi.setImageResource(R.drawable.ic_signal);
                    iv_ces_ble_icon.setImageResource(R.drawable.ic_bluetooth);
                } else if (cesRssi >= -90 && cesRssi <= -70) {
                    iv_ces_ble_rssi.setImageResource(R.drawable.ic_signal_poor);
                    iv_ces_ble_icon.setImageResource(R.drawable.ic_bluetooth);
                } else {
                    iv_ces_ble_rssi.setImageResource(R.drawable.ic_signal_bad);
                    iv_ces_ble_icon.setImageResource(R.drawable.ic_bluetooth_red);
                }
                break;
            case "BLE_EVENT_CES_STATUS_53ERROR":
                // The warning popup opens only when SP_KEY_ISSTART is true and the popup is not
                // already showing. Back presses and outside touches cannot close it, so the user
                // must use its action. The fall-off case below follows the same rule.
                if (SPUtils.getInstance(SApplication.getApplication()).getBoolean("SP_KEY_ISSTART", false)) {
                    if (!ObjectUtils.isEmpty(tipsPopup) && !tipsPopup.isShow()) {
                        new XPopup.Builder(getContext()).isViewMode(true)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(tipsPopup)
                                .show();
                    }
                }
                break;
            case "BLE_EVENT_CES_STATUS_HEADSET_NORMAL":
                // A normal headset report closes the warning if it is open, without touching the
                // session.
                if (!ObjectUtils.isEmpty(tipsPopup) && tipsPopup.isShow()) {
                    tipsPopup.dismiss();
                }
                break;
            case "BLE_EVENT_CES_STATUS_HEADSET_FALLOFF":
                if (SPUtils.getInstance(SApplication.getApplication()).getBoolean("SP_KEY_ISSTART", false)) {
                    if (!ObjectUtils.isEmpty(tipsPopup) && !tipsPopup.isShow()) {
                        new XPopup.Builder(getContext()).isViewMode(true)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(tipsPopup)
                                .show();
                    }
                }
                break;
            case "BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_AND_STRENGTH_EXCEPTION":
                LogUtils.e("[SzcfFragment] ces set strength and time error ");
                // Command failures are only reported as toasts; the local minutes, seconds and
                // strength are not rolled back.
                showShortToast("设置时长和强度失败，请重试！");
                break;
            case "BLE_EVENT_ON_CES_NOTIFY_FAILURE_TIME_OR_STRENGTH_EXCEPTION":
                LogUtils.e("[SzcfFragment] ces set strength or time error ");
                showShortToast("操作失败，请重试！");
                break;
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setBattery(int percent) {
        tvCesStatusBattery.setText(percent + "");
        // A level of 10 or below is red and anything above is green, so 10 shows red and 11 shows
        // green. The divider line takes the same colour as the text.
        if (percent <= 10) {
            tvCesStatusBattery.setBackgroundResource(R.drawable.shape_bg_battery_red);
            tvCesStatusBattery.setTextColor(ContextCompat.getColor(tvCesStatusBattery.getContext(), R.color.red_e44));
            ces_status_line.setBackgroundColor(ContextCompat.getColor(ces_status_line.getContext(), R.color.red_e44));
        } else {
            tvCesStatusBattery.setBackgroundResource(R.drawable.shape_green_0da_4_bg);
            tvCesStatusBattery.setTextColor(ContextCompat.getColor(tvCesStatusBattery.getContext(), R.color.green_0da));
            ces_status_line.setBackgroundColor(ContextCompat.getColor(ces_status_line.getContext(), R.color.green_0da));
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void updatePageUI() {
        // Rebuilds the whole screen from the manager's connected and started flags plus the
        // minutes, seconds and strength fields. The duration, minus and plus controls are usable
        // only when connected and no session is running.
        boolean connected = BleDeviceManager.getInstance().isCESConnected();
        boolean isStarted = BleDeviceManager.getInstance().isCESStarted();
        LogUtils.e("[SzcfFragment] updateUI connected = " + connected + ", isStarted = " + isStarted);
        ll_ces_disconnect.setVisibility(connected ? View.GONE : View.VISIBLE);
        ll_ces_connected.setVisibility(connected ? View.VISIBLE : View.GONE);
        tv_qd_time_selector.setText("时长 " + minutes + "分" + seconds + "秒");
        tv_qd_time_selector.setClickable(connected && !isStarted);
        tv_qd_time_selector.setEnabled(connected && !isStarted);
        fl_jian.setClickable(connected && !isStarted);
        fl_jian.setEnabled(connected && !isStarted);
        btn_jian.setSelected(connected && !isStarted);

        fl_jia.setClickable(connected && !isStarted);
        fl_jia.setEnabled(connected && !isStarted);
        btn_jia.setSelected(connected && !isStarted);

        // The countdown and the bar appear only during a session. The text is reset to the planned
        // time and the bar's max to its seconds, so 20:00 gives 1200, which the status event then
        // counts down against.
        tv_remaining_time.setVisibility(isStarted ? View.VISIBLE : View.INVISIBLE);
        if (tv_remaining_time.getVisibility() == View.VISIBLE) {
            tv_remaining_time.setText(minutes + ":" + seconds);
        }

        progress_remaining_time.setVisibility(isStarted ? View.VISIBLE : View.INVISIBLE);
        if (progress_remaining_time.getVisibility() == View.VISIBLE) {
            int min = Integer.parseInt(minutes);
            min = min * 60;
            int sec = Integer.parseInt(seconds);
            int total = min + sec;
            progress_remaining_time.setMax(total);
        }

        // The start/end button works only while connected, whatever the session state.
        btn_start.setClickable(connected);
        btn_start.setEnabled(connected);

        if (connected) {
            // Reading the name assumes mCESBleDevice is set whenever the manager reports a
            // connection.
            tvCesStatusName.setText("CES：" + mCESBleDevice.getName());
            btn_start.setTextColor(Color.WHITE);

            // During a session the button shows the end label and setViewPager2 receives false. In
            // every other state it shows the start label and setViewPager2 receives true.
            if (isStarted) {
                btn_start.setBackgroundResource(R.drawable.selector_orange_gradient_round_bg);
                btn_start.setText("结束");
                if (activity != null) {
                    activity.setViewPager2(false);
                }
            } else {
                btn_start.setBackgroundResource(R.drawable.selector_green_gradient_round_bg);
                btn_start.setText("开始");
                if (activity != null) {
                    activity.setViewPager2(true);
                }
            }
        } else {
            // Without a connection the battery reads N/A and the button is shown greyed with the
            // start label.
            tvCesStatusBattery.setText("N/A");
            btn_start.setTextColor(ContextCompat.getColor(btn_start.getContext(), R.color.black_9));
            btn_start.setBackgroundResource(R.drawable.selector_green_gradient_round_bg);
            btn_start.setText("开始");
            if (activity != null) {
                activity.setViewPager2(true);
            }
        }
    }

    @Override
    public void onSaveCesRecordFailed(String errorMsg) {
        // A failed save leaves recordInfo as it was, so later updateCesRecord calls are skipped if
        // it is still null.
        LogUtils.e("[SzcfFragment] onSaveCesRecordFailed: " + errorMsg);
    }

    @Override
    public void onSaveCesRecordSuccess(CESRecordInfo cesRecordInfo) {
        // Keeps the saved record so that its id can be passed to updateCesRecord.
        recordInfo = cesRecordInfo;
    }

    @Override
    public void onUpdateCesRecordFailed(String errorMsg) {
        LogUtils.e("[SzcfFragment] onUpdateCesRecordFailed: " + errorMsg);
    }

    @Override
    public void onUpdateCesRecordSuccess(String msg) {
        LogUtils.i("[SzcfFragment] onUpdateCesRecordSuccess: " + msg);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_szcf_navigate;
    }

    /**
     * Nothing is loaded lazily; setup happens in initView, and the device is picked up again in
     * onResume.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Finds the device again on return. The first connected device whose name contains "CES"
        // or "ces" becomes the shared device, and the screen is redrawn even when none is found.
        List<BleDevice> aellist = BleManager.getInstance().getAllConnectedDevice();
        if (aellist != null && !aellist.isEmpty()) {
            for (BleDevice ai : aellist) {
                if (ai.getName() != null && (ai.getName().contains("CES") || ai.getName().contains("ces"))) {
                    mCESBleDevice = ai;
                    LogUtils.e("[SzcfFragment] onResume device is not null ");
                    break;
                }
            }
        }

        updatePageUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog left open while the fragment leaves the foreground.
        hideLoadingDialog();
    }
}
