/*
 * Runs the app's main screen: a four-page ViewPager2 linked to a TabLayout, with a title bar that
 * changes per page and a guard that stops leaving pages 1 and 2 while a BLE session is started
 * until the user confirms in a finish dialog. initData registers a connectivity receiver, builds
 * the pager and fires the CES-recommendation and latest-version requests, whose presenter
 * callbacks feed a message badge that is settled only after both have answered. EventBus messages
 * drive re-upload of locally stored EEG data, the BLE connect dialog after permission checks, and
 * the foreground BluetoothService when the app goes to the background. onResume walks the
 * notification and battery-optimization prompts and refreshes user info and the badge.
 */
package com.valriren.talnotia.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.MainPresenter;
import app.contract.MainView;
import app.ble.BleDeviceManager;
import app.ble.BluetoothWorkScheduler;
import app.concurrent.PageChangeGuard;
import app.database.EegEntityManager;
import app.database.OtherInfoManager;
import app.main.helpers.BatteryDialogCallback;
import app.main.helpers.BluetoothPermissionCallback;
import app.main.helpers.CesFinishCallback;
import app.main.helpers.DepthPageTransformer;
import app.main.helpers.MainPagerAdapter;
import app.main.helpers.NotificationPermissionCallback;
import app.support.DateUtils;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.BarUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.core.utils.ServiceUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.AppUpdateBean;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.LoginUserInfo;
import com.valriren.talnotia.bean.SleepRecordResultBean;
import com.valriren.talnotia.bluetooth.BluetoothService;
import com.valriren.talnotia.entity.EegEntity;
import com.valriren.talnotia.entity.OtherInfoEntity;
import com.valriren.talnotia.widget.BLEConDialog;
import com.valriren.talnotia.widget.CESFinishDialog;
import com.valriren.talnotia.widget.ExitAppDialog;
import com.valriren.talnotia.widget.IgnoreBatteryDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import listener.BleDeviceItemClickListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import receiver.ConnectivityChangeReceiver;

import com.bumptech.glide.request.RequestOptions;

/**
 * Acts as the presenter's view and as the item-click listener handed to each BLEConDialog, so
 * device taps in that dialog land in onItemClick.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView, BleDeviceItemClickListener {

    @BindView(R.id.activity_main_cl_wrapper)
    public ConstraintLayout cl_wrapper;
    @BindView(R.id.activity_main_fl_title_bar)
    public FrameLayout title_bar;
    @BindView(R.id.activity_main_cl_home_title)
    public ConstraintLayout cl_home_title;
    @BindView(R.id.activity_main_iv_user_avatar)
    public ImageView iv_user_avatar;
    @BindView(R.id.activity_main_tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.activity_main_tv_user_phone)
    public TextView tv_user_phone;
    @BindView(R.id.activity_main_tv_msg_num)
    public TextView tv_msg_num;
    @BindView(R.id.activity_main_cl_other_title)
    public ConstraintLayout cl_other_title;
    @BindView(R.id.activity_main_tv_title)
    public TextView tv_title;
    @BindView(R.id.activity_main_tab_layout)
    public TabLayout tab_layout;
    @BindView(R.id.activity_main_view_pager)
    public ViewPager2 view_pager;

    public static final int HOME_TAB_INDEX = 0;
    /**
     * Current page position, kept in step by updateTabView and initTitleBar; pages 1 and 2 are the
     * session pages checked by the back button, back press, tab listener, page guard and device
     * taps.
     */
    public int tabIndex = HOME_TAB_INDEX;

    /**
     * Built in initVPAndTabLayout; it vetoes swipes away from page 1 or 2 while a session is
     * started.
     */
    public PageChangeGuard tabInterceptor;

    /**
     * Set just before saveSleepRecordV2 and cleared in both save callbacks, so a second
     * REUPLOAD_DATA event cannot start a parallel upload.
     */
    public boolean isUploadingLocalData = false;
    //消息栏数据
    public AppUpdateBean appUpdateInfo;
    /**
     * Stored only when the recommendation has a nonzero level and time; handed to
     * RecentMsgActivity together with appUpdateInfo.
     */
    public CESRecommendInfo cesRecommendInfo;
    /**
     * Badge count, reset to 1 after each badge decision; each request that returns usable content
     * adds one, so the shown value ranges from 1 to 3.
     */
    public int pendingMsgCount = 1;
    /**
     * Number of the two startup requests that have answered, by success or failure; updateMsgBadge
     * acts when it reaches 2.
     */
    public int pendingRequestCount = 0;

    /**
     * The open device-connect dialog, replaced on each EVENT_BLE_SHOW_DIALOG and dismissed once a
     * device connects.
     */
    public BLEConDialog bleConDialog;
    public ConnectivityChangeReceiver connectivityReceiver;

    /**
     * Indexed by the position TabLayoutMediator passes to createCustomTabView, one entry per page
     * in tab order.
     */
    public final int[] tabTitleResIds = {R.string.home, R.string.sleep, R.string.promote, R.string.mine};
    public final int[] tabIconResIds = {R.drawable.ic_home, R.drawable.ic_sleep, R.drawable.ic_promote, R.drawable.ic_mine};
    /**
     * Fetched lazily on the first battery check and reused after that.
     */
    public PowerManager powerManager;
    /**
     * The most recent finish dialog; while it is not null, the tab listener and page guard re-show
     * it instead of building a second one, and cancelling from back press clears it.
     */
    public BasePopupView popupView;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title bar below the status bar by giving it a top margin equal to the status
        // bar height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) title_bar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        title_bar.setLayoutParams(layoutParams);
    }

    /**
     * Asks the user to exempt the app from battery optimization, unless the system already exempts
     * it or the stored preference says to skip the prompt.
     */
    public final void showBatteryOptimizationDialog() {
        String brand = Build.BRAND;//手机品牌
        Log.d("MainActivity", "brand: " + brand.toLowerCase());
        String manufacturer = Build.MANUFACTURER;
        Log.d("MainActivity", "manufacturer: " + manufacturer.toLowerCase());
        // Holds "ok" or a date string; an empty or missing value falls through to the dialog.
        String phone_has_open_background = SPUtils.getInstance(SApplication.getApplication()).getString("phone_has_open_background");
        if (powerManager == null) {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        }
        // An exempt package needs no prompt, so nothing is stored or shown.
        if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            return;
        }
        // Past the exemption check, the dialog is skipped once confirmed ("ok") or when it was
        // cancelled today (the stored date); otherwise it opens.
        if (TextUtils.equals(phone_has_open_background, "ok")
                || TextUtils.equals(phone_has_open_background, DateUtils.formatCTime2(System.currentTimeMillis()))
        ) {
            return;
        }
        // BatteryDialogCallback gets this activity and handles the dialog's result.
        new XPopup.Builder(MainActivity.this)
                .isViewMode(true)
                .asCustom(new IgnoreBatteryDialog(MainActivity.this, new BatteryDialogCallback(MainActivity.this)))
                .show();

    }

    @OnClick({R.id.activity_main_iv_user_avatar, R.id.activity_main_iv_msg, R.id.activity_main_fl_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_main_fl_back:
                if ((tabIndex == 1 || tabIndex == 2) && BleDeviceManager.getInstance().isStarted()) {
                    showFinishDialog(new CESFinishDialog.FinishListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming stops the session, wipes the locally stored EEG and
                            // other-info rows, then jumps home without animation; cancelling
                            // leaves the page as it is.
                            BleDeviceManager.getInstance().stop();
                            EegEntityManager.getManager().deleteAllEegEntity();
                            OtherInfoManager.getManager().deleteAllOtherInfoEntity();
                            view_pager.setCurrentItem(HOME_TAB_INDEX, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    view_pager.setCurrentItem(HOME_TAB_INDEX, false);
                }
                break;
            case R.id.activity_main_iv_msg:
                Intent intent = new Intent(MainActivity.this, RecentMsgActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CESRecommend", cesRecommendInfo);
                bundle.putSerializable("AppUpdate", appUpdateInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initData() {
        // The BLE library is initialised with the application context before BleDeviceManager sets
        // itself up.
        BleManager.getInstance().init(SApplication.getApplication());
        BleDeviceManager.getInstance().init();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        connectivityReceiver = new ConnectivityChangeReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        initVPAndTabLayout();
        // Each of these two requests ends in exactly one success or failure callback, and each
        // callback calls updateMsgBadge once.
        mPresenter.getCESRecommend(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
        mPresenter.getLatestAppVersion(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
    }

    @Override
    public void createPresenter() {
        mPresenter = new MainPresenter();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initVPAndTabLayout() {
        view_pager.setUserInputEnabled(true);
        view_pager.setAdapter(new MainPagerAdapter(this));
        view_pager.setPageTransformer(new DepthPageTransformer());
        // 监测进行中时拦截翻页，需要二次确认结束
        tabInterceptor = new PageChangeGuard(view_pager) {
            @Override
            public void onIntercept(int currentPos, int nextPage) {
                // Re-showing the existing dialog keeps a single finish dialog alive across
                // repeated swipe attempts.
                if (popupView != null) {
                    if (!popupView.isShow()) popupView.show();
                } else {
                    // CesFinishCallback receives the target page so it can act on it once the user
                    // confirms.
                    showFinishDialog(new CesFinishCallback(MainActivity.this, nextPage));
                }
            }

            @Override
            public boolean shouldIntercept(int currentPos, int nextPage) {
                // Only leaving page 1 or 2 while the BLE session is started is vetoed; every other
                // change passes.
                return (currentPos == 1 || currentPos == 2) && BleDeviceManager.getInstance().isStarted();
            }
        };
        // 给原生的 TabLayout 添加监听器
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int nextPage = tab.getPosition();
                // tabIndex still holds the old page here, so this tests whether the user is
                // leaving a running session.
                if ((tabIndex == 1 || tabIndex == 2) && BleDeviceManager.getInstance().isStarted()) {
                    if (popupView != null) {
                        if (!popupView.isShow()) popupView.show();
                    } else {
                        showFinishDialog(new CesFinishCallback(MainActivity.this, nextPage));
                    }
                    // Re-selects the tab the user is leaving and recolors it as selected, which
                    // undoes the tap while the finish dialog decides.
                    switchTabIndex(tabIndex);
                    updateTabView(Objects.requireNonNull(tab_layout.getTabAt(tabIndex)), true);
                } else {
                    // updateTabView also sets tabIndex from the TabLayout's selection and rebuilds
                    // the title bar; the next line assigns the same position.
                    updateTabView(tab, true);
                    tabIndex = nextPage;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // 更新 TabLayout 样式
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Links the tabs to the pager pages and gives each tab its custom icon-and-title view.
        new TabLayoutMediator(tab_layout, view_pager,
                (tab, position) -> tab.setCustomView(createCustomTabView(position))).attach();

    }

    @Override
    public void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are left unstyled and do not update tabIndex or the title
        // bar.
        if (customView != null) {
            TextView titleView = customView.findViewById(R.id.item_tab_layout_title);
            ImageView iconView = customView.findViewById(R.id.item_tab_layout_icon);

            if (isSelected) {
                titleView.setTextColor(ContextCompat.getColor(this, R.color.blue_18f)); // 选中颜色
                iconView.setColorFilter(ContextCompat.getColor(this, R.color.blue_18f)); // 选中颜色
                // Reads the position from the TabLayout's current selection, not from the tab
                // passed in, then redraws the title bar for it.
                tabIndex = tab_layout.getSelectedTabPosition();
                initTitleBar(tabIndex);
            } else {
                titleView.setTextColor(ContextCompat.getColor(this, R.color.blue_79a)); // 未选中颜色
                iconView.setColorFilter(ContextCompat.getColor(this, R.color.blue_79a)); // 未选中颜色
            }
        }
    }

    @Override
    public View createCustomTabView(int position) {
        // Inflated without a parent; the tab takes it as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
        TextView titleView = view.findViewById(R.id.item_tab_layout_title);
        ImageView iconView = view.findViewById(R.id.item_tab_layout_icon);
        titleView.setText(getString(tabTitleResIds[position]));
        iconView.setImageResource(tabIconResIds[position]);
        return view;
    }

    @Override
    public void initTitleBar(int tabIndex) {
        // Example: index 0 shows the home header on the grey background; 1 shows the sleep-monitor
        // title on the monitor image; 2 shows the brainwave-protocol title on the same image; 3
        // shows the user-settings title on grey.
        this.tabIndex = tabIndex;
        if (tabIndex == HOME_TAB_INDEX) {
            cl_home_title.setVisibility(View.VISIBLE);
            cl_other_title.setVisibility(View.GONE);
            cl_wrapper.setBackgroundResource(R.drawable.shape_grey_eff_bg);
        } else {
            cl_home_title.setVisibility(View.GONE);
            cl_other_title.setVisibility(View.VISIBLE);
            String title = getString(R.string.sleep_monitor);
            if (tabIndex == 2) {
                title = getString(R.string.brainwave_protocol);
            } else if (tabIndex == 3) {
                title = getString(R.string.user_settings);
                cl_wrapper.setBackgroundResource(R.drawable.shape_grey_eff_bg);
            }
            tv_title.setText(title);
            if (tabIndex == 1 || tabIndex == 2)
                cl_wrapper.setBackgroundResource(R.drawable.img_sleep_monitor_bg);
        }

    }

    @Override
    public void onBackPressed() {
        // Logs the current page, session state and connected device name before deciding how to
        // handle back.
        BleDevice connectedBleDevice = BleDeviceManager.getInstance().getConnectedBleDevice();
        LogUtils.i("onBackPressed mTabIndex = " + tabIndex
                + ", started = " + BleDeviceManager.getInstance().isStarted()
                + " , deviceName = " + (ObjectUtils.isEmpty(connectedBleDevice) ? "null" : connectedBleDevice.getName())
        );
        // With a running session on page 1 or 2, back asks to end the session instead of offering
        // to exit.
        if ((tabIndex == 1 || tabIndex == 2) && BleDeviceManager.getInstance().isStarted()) {
            showFinishDialog(new CESFinishDialog.FinishListener() {
                @Override
                public void onConfirm() {
                    // Unlike the title-bar back button, confirming here tears BLE down with
                    // destroyBle and closes the activity after wiping the stored rows.
                    BleDeviceManager.getInstance().destroyBle();
                    EegEntityManager.getManager().deleteAllEegEntity();
                    OtherInfoManager.getManager().deleteAllOtherInfoEntity();
                    finish();
                }

                @Override
                public void onCancel() {
                    // Dismisses and drops the finish dialog so the next interception builds a
                    // fresh one.
                    if (popupView != null) {
                        if (popupView.isShow()) popupView.dismiss();
                        popupView = null;
                    }
                }
            });
        } else {
            // In every other case back opens an exit confirmation that finishes the activity on
            // confirm.
            new XPopup.Builder(MainActivity.this)
                    .isViewMode(true)
                    .asCustom(new ExitAppDialog(this, () -> MainActivity.this.finish()))
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in initData.
        this.unregisterReceiver(connectivityReceiver);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onUserInfoSuccess(LoginUserInfo loginUserInfo) {
        // An empty picture URL falls back to the bundled default avatar; both paths crop the image
        // to a circle.
        String picture = loginUserInfo.getPicture();
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(this)
                    .load(picture)
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_user_avatar);
        } else {
            Glide.with(this)
                    .load(getDrawable(R.drawable.ic_avatar_default))
                    .apply(RequestOptions.circleCropTransform())
                    .into(iv_user_avatar);
        }
        String nickName = loginUserInfo.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            tv_user_name.setText(nickName);
        } else tv_user_name.setText(String.format(getString(R.string.user_title), loginUserInfo.getUserId()));
        String userName = loginUserInfo.getUserName();
        // Only an 11-character user name is masked, keeping the first 3 and last 4 characters; for
        // example "12345678901" shows as "123****8901". Any other length leaves the phone field
        // unchanged.
        if (!TextUtils.isEmpty(userName) && userName.length() == 11) {
            tv_user_phone.setText(userName.substring(0, 3) + "****" + userName.substring(7));
        }
    }

    @Override
    public void onGetLatestAppVersionSuccess(AppUpdateBean appUpdateBean) {
        // A null bean adds nothing to the count but still counts as an answered request.
        if (appUpdateBean != null) {
            pendingMsgCount++;
            appUpdateInfo = appUpdateBean;
        }
        updateMsgBadge();
    }

    @Override
    public void onGetLatestAppVersionFailed(String msg) {
        updateMsgBadge();
    }

    @Override
    public void onGetCESRecommendSuccess(CESRecommendInfo cesRecommendInfo) {
        if (cesRecommendInfo != null) {
            int cesLevel = cesRecommendInfo.getCesLevel();
            int recommendTime = cesRecommendInfo.getRecommendTime();
            // A recommendation with a zero level or zero time is dropped and does not raise the
            // badge count.
            if (cesLevel != 0 && recommendTime != 0) {
                pendingMsgCount++;
                this.cesRecommendInfo = cesRecommendInfo;
            }
        }
        updateMsgBadge();
    }

    @Override
    public void onGetCESRecommendFailed(String msg) {
        // A failure still counts as an answer, so the badge is settled even when a request errors.
        updateMsgBadge();
    }

    /**
     * 通过EventBus方式回调蓝牙监听事件
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEventType()) {
            // Re-uploads a leftover recording only when no EEG session is running; local data that
            // is empty or too short is deleted instead of uploaded.
            case "REUPLOAD_DATA": {
                if (BleDeviceManager.getInstance().isEEGStarted()) {
                    LogUtils.e("[MainActivity]reUpload_data eeg is started");
                    return;
                }
                long eegEntityNum = EegEntityManager.getManager().getEegEntityNum();
                long otherEntityNum = OtherInfoManager.getManager().getOtherEntityNum();
                if (eegEntityNum <= 0 || otherEntityNum <= 0) {
                    LogUtils.e("[MainActivity]reUpload_data local data is empty");
                    mPresenter.deleteAllEntity();
                    return;
                }
                long minTimeStamp = EegEntityManager.getManager().queryEegEntityMinTime();
                long maxTimeStamp = EegEntityManager.getManager().queryEegEntityMaxTime();
                // The recording must span at least 600000 ms, that is 10 minutes; for example min
                // 1000 and max 601000 passes, while max 600999 deletes everything.
                if (!(minTimeStamp > 0 && maxTimeStamp > 0 && (maxTimeStamp - minTimeStamp >= 10 * 60 * 1000))) {
                    LogUtils.e("[MainActivity]reUpload_data local data time is less than 10 min");
                    mPresenter.deleteAllEntity();
                    return;
                }
                // These lists serve only the emptiness check; the upload call below receives the
                // application context and the stored token, MAC and NAME strings.
                List<EegEntity> eegEntities = EegEntityManager.getManager().queryAllEegEntities();
                List<OtherInfoEntity> otherInfoEntities = OtherInfoManager.getManager().queryAllOtherEntities();
                if (eegEntities.isEmpty() || otherInfoEntities.isEmpty()) {
                    LogUtils.e("[MainActivity]reUpload_data local data is empty");
                    mPresenter.deleteAllEntity();
                    return;
                }
                // The flag check comes after the data checks, so a too-short recording is still
                // deleted while an upload is in flight.
                if (isUploadingLocalData) {
                    LogUtils.e("[MainActivity]reUpload_data local data is uploading");
                    return;
                }
                isUploadingLocalData = true;
                mPresenter.saveSleepRecordV2(
                        SApplication.getApplication(),
                        SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                        SPUtils.getInstance(SApplication.getApplication()).getString("MAC"),
                        SPUtils.getInstance(SApplication.getApplication()).getString("NAME")
                );
            }
            break;

            case "EVENT_KEY_SWITCH_PROMOTE": {
                // Already on page 2 means nothing to do; otherwise the pager jumps there without
                // animation, and the tab selection follows through the mediator.
                if (tabIndex == 2) return;
                view_pager.setCurrentItem(2, false);
            }
            break;
            case "EVENT_KEY_USER_INFO_UPDATEED":
                // Refetches the user so onUserInfoSuccess redraws the avatar, name and phone.
                mPresenter.getUserInfo((SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN")));
                break;
            case "APP_STATUS_BACKGROUND":
                LogUtils.e("app_status:background");
                // Only a running session keeps BLE alive in the background, through the foreground
                // service plus the scheduled work.
                if (BleDeviceManager.getInstance().isStarted()) {
                    // 启动前台服务
                    Intent serviceIntent = new Intent(MainActivity.this, BluetoothService.class);
                    // 设置前台服务类型
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Android 11+ 使用 foregroundServiceType
                        serviceIntent.putExtra("foregroundServiceType",
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
                    }

                    startForegroundService(serviceIntent);
                    BluetoothWorkScheduler.startBluetoothWork(MainActivity.this);
                }
                break;
            case "APP_STATUS_FOREGROUND":
                LogUtils.e("app_status:foreground");
                // Returning to the foreground stops the service if it runs and always cancels the
                // scheduled BLE work.
                if (ServiceUtils.isServiceRunning(MainActivity.this, BluetoothService.class)) {
                    Intent stopIntent = new Intent(MainActivity.this, BluetoothService.class);
                    stopService(stopIntent);
                }
                BluetoothWorkScheduler.stopBluetoothWork(MainActivity.this);
                break;
            case "EVENT_BLE_SHOW_DIALOG":
                // The connect dialog belongs only to the session pages 1 and 2; other pages ignore
                // the event.
                if (tabIndex != 1 && tabIndex != 2) {
                    return;
                }
                // Collects only the permissions still missing: scan and connect are checked from
                // API 31 on, fine and coarse location on every version.
                List<String> permissions = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!XXPermissions.isGranted(mContext, Permission.BLUETOOTH_SCAN)) {
                        permissions.add(Permission.BLUETOOTH_SCAN);
                    }
                    if (!XXPermissions.isGranted(mContext, Permission.BLUETOOTH_CONNECT)) {
                        permissions.add(Permission.BLUETOOTH_CONNECT);
                    }
                }
                if (!XXPermissions.isGranted(mContext, Permission.ACCESS_FINE_LOCATION)) {
                    permissions.add(Permission.ACCESS_FINE_LOCATION);
                }
                if (!XXPermissions.isGranted(mContext, Permission.ACCESS_COARSE_LOCATION)) {
                    permissions.add(Permission.ACCESS_COARSE_LOCATION);
                }
                LogUtils.d("request permissions: " + permissions);
                // With every permission granted, Bluetooth is switched on if needed and any
                // earlier connect dialog is dismissed and cleared before a new one opens for the
                // current page.
                if (permissions.isEmpty()) {
                    if (!BleDeviceManager.getInstance().bleEnable())
                        BleDeviceManager.getInstance().enableBluetooth();
                    if (bleConDialog != null) {
                        if (bleConDialog.isShow()) bleConDialog.dismiss();
                        bleConDialog.clearBleAdapterData();
                        bleConDialog = null;
                    }
                    bleConDialog = new BLEConDialog(MainActivity.this, tabIndex, MainActivity.this);
                    new XPopup.Builder(MainActivity.this)
                            .isViewMode(true)
                            .asCustom(bleConDialog)
                            .show();
                } else {
                    // Otherwise the missing permissions are requested and
                    // BluetoothPermissionCallback handles the result.
                    XXPermissions.with(mContext)
                            .permission(permissions)
                            .request(new BluetoothPermissionCallback(MainActivity.this));
                }
                break;
            // Either an EEG or a CES connection closes the connect dialog if it is showing.
            case "BLE_EVENT_DEVICES_STATUS_EEG_CONNECTED":
            case "BLE_EVENT_DEVICES_STATUS_CES_CONNECTED":
                if (!ObjectUtils.isEmpty(bleConDialog) && bleConDialog.isShow())
                    bleConDialog.dismiss();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any loading dialog left from the base activity when the screen loses focus.
        hideLoadingDialog();
    }

    @Override
    public void onSaveSleepRecordFailure(String msg) {
        // Clearing the flag lets a later REUPLOAD_DATA retry; the local rows are kept for that
        // retry.
        isUploadingLocalData = false;
        showShortToast("保存睡眠记录失败");
    }

    @Override
    public void onSaveSleepRecordSuccess(SleepRecordResultBean sleepRecordResultBean) {
        // After a successful save the local rows are deleted, so later REUPLOAD_DATA events find
        // nothing and do not upload them again.
        isUploadingLocalData = false;
        EegEntityManager.getManager().deleteAllEegEntity();
        OtherInfoManager.getManager().deleteAllOtherInfoEntity();
        showShortToast("保存睡眠记录成功");
    }

    /**
     * Called once per answered startup request; on the second call it stores "<today>_<count>" and
     * shows the count if nothing is stored for today yet, otherwise it hides the badge, and then
     * resets both counters. Today is the string from DateUtils.formatCTime2.
     */
    public final void updateMsgBadge() {
        pendingRequestCount++;
        //两个请求完成之后才显示小红点数量，然后更新显示
        if (pendingRequestCount == 2) {
            String newMessage = SPUtils.getInstance(SApplication.getApplication()).getString("sp_key_new_message");
            if (newMessage == null || TextUtils.isEmpty(newMessage)
                    || !newMessage.startsWith(DateUtils.formatCTime2(System.currentTimeMillis()))) {
                // Example: first run of the day with an update available and no usable
                // recommendation gives count 2, stored as today's date plus "_2", and the badge
                // shows 2.
                SPUtils.getInstance(SApplication.getApplication()).put("sp_key_new_message", DateUtils.formatCTime2(System.currentTimeMillis()) + "_" + pendingMsgCount);
                tv_msg_num.setVisibility(View.VISIBLE);
                tv_msg_num.setText(String.valueOf(pendingMsgCount));
            } else {
                tv_msg_num.setVisibility(View.GONE);
            }
            pendingMsgCount = 1;
            pendingRequestCount = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notification permission comes first: on API 33 and above it is requested when missing,
        // else the settings page opens if the check still fails. The battery prompt shows only
        // when neither branch applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !XXPermissions.isGranted(mContext, Permission.POST_NOTIFICATIONS)) {
            XXPermissions.with(mContext)
                    .permission(Permission.POST_NOTIFICATIONS)
                    .request(new NotificationPermissionCallback(MainActivity.this));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !hasNotificationPermission()) {
            XXPermissions.startPermissionActivity(mContext, Permission.POST_NOTIFICATIONS);
        } else {
            showBatteryOptimizationDialog();
        }
        // User info is refreshed on every resume, not only at startup.
        mPresenter.getUserInfo((SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN")));
        // Restores the badge from today's stored "<date>_<count>" value; a count of "0" hides it,
        // and a value from an earlier day leaves the badge as it is.
        String newMessage = SPUtils.getInstance(SApplication.getApplication()).getString("sp_key_new_message");
        if (newMessage != null && !TextUtils.isEmpty(newMessage)
                && newMessage.startsWith(DateUtils.formatCTime2(System.currentTimeMillis()))) {
            String[] split = newMessage.split("_");
            String num = split[1];
            if (num != null && !TextUtils.equals("0", num)) {
                tv_msg_num.setVisibility(View.VISIBLE);
                tv_msg_num.setText(num);
            } else {
                tv_msg_num.setVisibility(View.GONE);
            }
        }
    }

    public void setViewPager2(boolean enable) {
        // Turns swipe paging on or off; programmatic setCurrentItem calls still work either way.
        view_pager.setUserInputEnabled(enable);
    }

    public void switchTabIndex(int tabIndex) {
        // Selecting through the TabLayout fires the tab listener and, through the mediator, moves
        // the pager.
        tab_layout.selectTab(tab_layout.getTabAt(tabIndex));
    }

    public final void showFinishDialog(CESFinishDialog.FinishListener listener) {
        // The subtitle depends on the connected device type: a CES device gets a session-ends
        // message, any other type gets the discard-monitoring message.
        int deviceType = BleDeviceManager.getInstance().getDeviceType();
        String subtitle = "确认结束后，将关闭页面并放弃当前监测结果。";
        if (deviceType == BleDeviceManager.BLE_DEVICE_TYPE_CES) {
            subtitle = "确认结束后，本次助眠就会结束。";
        }
        // The dialog is kept in popupView so the guard and tab listener can re-show it instead of
        // stacking a new one.
        popupView = new XPopup.Builder(MainActivity.this)
                .isViewMode(true)
                .asCustom(new CESFinishDialog(MainActivity.this, BleDeviceManager.getInstance().getConnectedBleDevice(),
                        "是否确定结束？", subtitle,
                        new CESFinishDialog.FinishListener() {
                            @Override
                            public void onConfirm() {
                                // On confirm, the connect dialog's device list is cleared before
                                // the caller's listener runs; a null listener is allowed on both
                                // paths.
                                if (bleConDialog != null) bleConDialog.clearBleAdapterData();
                                if (listener != null) listener.onConfirm();
                            }

                            @Override
                            public void onCancel() {
                                if (listener != null) listener.onCancel();
                            }
                        }));
        popupView.show();

    }

    @Override
    public void onItemClick(int position, BleDevice bleDevice) {
        // A tap on a device in state 0 closes any started session, disconnects all devices, and
        // connects it as type 1 or 2 to match the current page; other pages connect nothing.
        if (BleManager.getInstance().getConnectState(bleDevice) == 0) {
            if (BleDeviceManager.getInstance().isStarted()) {
                BleDeviceManager.getInstance().closeBle();
            }
            BleDeviceManager.getInstance().disconnectAllDevice();
            if (tabIndex == 1) {
                BleDeviceManager.getInstance().connect(1, bleDevice);
            } else if (tabIndex == 2) {
                BleDeviceManager.getInstance().connect(2, bleDevice);
            }
        } else if (BleManager.getInstance().getConnectState(bleDevice) == 2) {
            //拆绑操作
            BleDeviceManager.getInstance().disconnect(bleDevice);
            if (bleConDialog != null) bleConDialog.clearBleAdapterData();
            BleDeviceManager.getInstance().closeBle();
        }
    }

    public final boolean hasNotificationPermission() {
        // From API 33 on this is the runtime POST_NOTIFICATIONS grant; below that it is whether
        // notifications are enabled for the app in NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 使用运行时权限检查
            return ContextCompat.checkSelfPermission(
                    mContext,
                    Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 13 以下使用传统方法
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
    }

}
