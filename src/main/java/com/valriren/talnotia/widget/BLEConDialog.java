/*
 * Shows a centered popup listing nearby Bluetooth LE devices of one type (EEG, or CES for any
 * other scanType) and passes a tapped device to the caller's listener. onCreate builds the list
 * and registers for EventBus messages. beforeShow clears the list and starts a scan, and
 * scanCallback fills the shared devices list as results arrive, putting already-connected devices
 * first. Pull-to-refresh and the refresh icon cancel and restart the scan, and the icon cannot be
 * clicked while a scan runs. Connection-status events redraw one row, and dismiss cancels the
 * scan.
 */
package com.valriren.talnotia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.ble.BleDeviceManager;

import listener.BleDeviceItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BLEConDialog extends CenterPopupView {

    public final Context context;
    /**
     * Working list behind adapter. onScanStarted and onScanFinished rebuild it, and onScanning
     * appends to it, so onScanning relies on onScanStarted having created it first.
     */
    public List<BleDevice> devices;
    /**
     * Compared with BleDeviceManager.BLE_DEVICE_TYPE_EEG everywhere; any other value selects the
     * CES name filter and the CES log label.
     */
    public final int scanType;
    public static final int DEFAULT_TYPE = 0;
    public DeviceListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public final BleDeviceItemClickListener listener;
    @BindView(R.id.iv_refresh) public ImageView iv_refresh;

    public BLEConDialog(@NonNull Context context, int type, BleDeviceItemClickListener listener) {
        super(context);
        this.context = context;
        this.scanType = type;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_blecon;
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        LogUtils.i("[BLEConDialog] beforeShow: " + (this.scanType == BleDeviceManager.BLE_DEVICE_TYPE_EEG ? "EEG" : "CES"));
        // adapter is created in onCreate, which must have run already. Clearing here means
        // onScanStarted copies no rows left over from an earlier showing.
        adapter.setNewInstance(null);
        BleDeviceManager.getInstance().scan(this.scanType, scanCallback);
    }

    public void clearBleAdapterData() {
        // Resets the rows only when an adapter exists and holds data; otherwise it does nothing.
        if (!ObjectUtils.isEmpty(adapter) && !ObjectUtils.isEmpty(adapter.getData())) {
            adapter.setNewInstance(null);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Re-enables the icon that onScanStarted disabled, so it is usable next time even if the
        // scan was cut off before onScanFinished ran.
        iv_refresh.setClickable(true);
        // Cancels the running scan so its results stop feeding this dialog's list.
        BleManager.getInstance().cancelScan();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Fills iv_refresh through BLEConDialog_ViewBinding, so this must come before the
        // iv_refresh.setOnClickListener call below.
        ButterKnife.bind(this, this);
        // Paired with unregister in onDestroy; without it onMessageEvent receives no events.
        EventBus.getDefault().register(this);

        RecyclerView rv_ble_list = findViewById(R.id.rv_ble_list);
        rv_ble_list.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new DeviceListAdapter();
        rv_ble_list.setAdapter(adapter);

        refreshLayout = findViewById(R.id.pull_to_refresh); // 刷新中转圈圈
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The spinner starts at creation and is stopped only in onScanFinished.
        refreshLayout.setRefreshing(true);

        // The adapter position is passed straight on to onItemClick.
        adapter.setOnItemClickListener(this::onItemClick);
        iv_refresh.setOnClickListener(v -> onRefresh());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case "BLE_EVENT_DEVICES_STATUS_DISCONNECTED":
            case "BLE_EVENT_DEVICES_STATUS_START_CONNECT":
            case "BLE_EVENT_DEVICES_STATUS_CONNECT_SUCCESS":
                // All three status events carry the affected BleDevice as payload. Only that row
                // is redrawn, so convert re-reads its connection state.
                BleDevice target = (BleDevice) messageEvent.getEventData();

                if (target != null && adapter != null) {
                    if (!ObjectUtils.isEmpty(adapter.getData())) {
                        adapter.notifyItemChanged(adapter.getItemPosition(target));
                    }
                }
                break;
            case "BLE_EVENT_DEVICES_STATUS_CONNECT_FAILED":
                // A failed connection only shows a short toast and leaves the list unchanged.
                Toast.makeText(getContext(),
                        "\u84dd\u7259\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u542f\u8bbe\u5907\u540e\u518d\u8bd5...",
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onRefresh() {
        // Cancels first so the new scan begins from a stopped state instead of overlapping the
        // running one.
        BleManager.getInstance().cancelScan();
        BleDeviceManager.getInstance().scan(this.scanType, scanCallback);
    }

    public final BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            LogUtils.i("[BLEConDialog] " + (BLEConDialog.this.scanType == BleDeviceManager.BLE_DEVICE_TYPE_EEG ? "EEG" : "CES") +
                    " onScanStarted: " + success);
            // Starts from the rows already shown, so a refresh keeps earlier results until
            // onScanFinished replaces them.
            BLEConDialog.this.devices = new ArrayList<>();

            if (!adapter.getData().isEmpty()) {
                BLEConDialog.this.devices.addAll(adapter.getData());
            }

            // 已连接的设备排在前面，并去重
            List<BleDevice> bleDeviceList;
            if ((bleDeviceList = getConnectedDevice()) != null && !bleDeviceList.isEmpty()) {
                // LinkedHashSet keeps the first occurrence of each device (by BleDevice equality)
                // in order, so connected devices lead. For example, connected [A] and list [B, A]
                // give [A, B].
                BLEConDialog.this.devices = new ArrayList<>(new LinkedHashSet<>(Stream.concat(bleDeviceList.stream(), BLEConDialog.this.devices.stream()).collect(Collectors.toList())));
            }

            adapter.setNewInstance(BLEConDialog.this.devices);
            // Turns the spinner on for icon-triggered scans too, since those never pass through
            // the SwipeRefreshLayout gesture.
            refreshLayout.setRefreshing(true);
            // 停滞等待刷新 (然后不让手动操作 刷新）
            iv_refresh.setClickable(false);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onScanning(BleDevice bleDevice) {
            LogUtils.i("[BLEConDialog] onScanning bleDevice : " + bleDevice.getName());
            // Accepts a device only if it is not listed yet, has a name, and its upper-cased name
            // starts with the type prefix; for example, "aisleep_eeg_01" passes for EEG.
            // onScanFinished uses contains instead, so a name with the prefix in the middle
            // appears only when the scan ends.
            if (!devices.contains(bleDevice)
                    && bleDevice.getName() != null && !TextUtils.isEmpty(bleDevice.getName())
                    && bleDevice.getName().toUpperCase().startsWith(BLEConDialog.this.scanType == BleDeviceManager.BLE_DEVICE_TYPE_EEG ? "AISLEEP_EEG" : "AISLEEP_CES")) {
                devices.add(bleDevice);
                // Passes the same list instance again, and notifyDataSetChanged then redraws every
                // row.
                adapter.setNewInstance(devices);
                adapter.notifyDataSetChanged();
            }

            LogUtils.i("[BLEConDialog] onScanning bleDeviceList size : " + devices.size());
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            LogUtils.i("[BLEConDialog] onScanFinished scanResultList size : " + scanResultList.size());
            iv_refresh.setClickable(true);

            // Replaces the working list with this scan's matches only. Rows carried over in
            // onScanStarted drop out unless they were found again or are still connected.
            devices = scanResultList.stream().filter(b -> b.getName() != null && (BLEConDialog.this.scanType == BleDeviceManager.BLE_DEVICE_TYPE_EEG ? b.getName().toUpperCase().contains("AISLEEP_EEG") : b.getName().toUpperCase().contains("AISLEEP_CES"))).collect(Collectors.toList());

            // 已连接的设备排在前面，并去重
            List<BleDevice> bleDeviceList;
            if ((bleDeviceList = getConnectedDevice()) != null && !bleDeviceList.isEmpty()) {
                devices = new ArrayList<>(new LinkedHashSet<>(Stream.concat(bleDeviceList.stream(), devices.stream()).collect(Collectors.toList())));
            }

            adapter.setNewInstance(devices);
            adapter.notifyDataSetChanged();

            LogUtils.i("[BLEConDialog] onScanFinished bleDeviceList size : " + adapter.getData().size());

            // Stops the spinner started in onCreate or onScanStarted.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false); // 转圈圈结束
            }
        }
    };

    private List<BleDevice> getConnectedDevice() {
        List<BleDevice> bleDeviceList;

        // Returns the library's list as it is when that list is null or empty, so callers check
        // both; only a non-empty list is filtered by name.
        if ((bleDeviceList = BleManager.getInstance().getAllConnectedDevice()) != null && !bleDeviceList.isEmpty()) {
            bleDeviceList = bleDeviceList.stream().filter(b -> b.getName() != null && (BLEConDialog.this.scanType == BleDeviceManager.BLE_DEVICE_TYPE_EEG ? b.getName().toUpperCase().contains("AISLEEP_EEG") : b.getName().toUpperCase().contains("AISLEEP_CES"))).collect(Collectors.toList());
        }

        return bleDeviceList;
    }

    /**
     * Binds each row to the device name plus a button label taken from BleManager's live
     * connection state, so notifyItemChanged in onMessageEvent refreshes the label.
     */
    public static final class DeviceListAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {
        public DeviceListAdapter() {
            super(R.layout.item_ble_list);
        }

        @Override
        public final void convert(@NonNull BaseViewHolder helper, BleDevice item) {
            helper.setText(R.id.device_name, item.getName());
            // 连接状态：0 未连接，1 连接中，2 已连接
            switch (BleManager.getInstance().getConnectState(item)) {
                case 1:
                    helper.setText(R.id.btn_connect, "连接中");
                    break;
                case 2:
                    helper.setText(R.id.btn_connect, "已连接");
                    break;
                case 0:
                    helper.setText(R.id.btn_connect, "连接");
                    break;
            }
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> a, android.view.View v, int p) {
        // p is the adapter position, and the device is read from the adapter's current data, which
        // the scan callbacks may have replaced since the list was drawn.
        this.listener.onItemClick(p, (BleDevice) a.getData().get(p));
    }
}
