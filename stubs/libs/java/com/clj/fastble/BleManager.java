// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.sim.DeviceSimulator;
import com.clj.fastble.sim.SimDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The BLE entry point, over the simulated devices of DeviceSimulator instead of a radio. Every
 * callback is posted to the main looper; destroy() drops the ones still pending.
 */
public class BleManager {
    private static final long CONNECT_MS = 500, SCAN_STEP_MS = 300, SCAN_MAX_MS = 1500, OP_MS = 30;
    private static BleManager instance;

    private Handler handler;
    private Application context;
    private boolean bluetoothOn = true;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    /** The running scan's end, null when no scan runs. */
    private Runnable scanning;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The flag is ignored in this stub, unlike FastBle, where it switches the library's own
     * logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        if (time > 0) {
            connectOverTime = time;
        }
        return this;
    }

    /**
     * The time is ignored in this stub, unlike FastBle, which uses it as the time-out for
     * operations such as read and write; here each operation's callback comes after a fixed delay
     * of OP_MS or a multiple of it.
     */
    public BleManager setOperateTimeout(int time) {
        return this;
    }

    /**
     * Reports a flag that only enableBluetooth and setBluetoothOn change in this stub, unlike
     * FastBle, which asks the phone's Bluetooth adapter whether it is on.
     */
    public boolean isBlueEnable() {
        return bluetoothOn;
    }

    /**
     * Only sets the flag in this stub, unlike FastBle, which asks the Bluetooth adapter to turn
     * on.
     */
    public void enableBluetooth() {
        bluetoothOn = true;
    }

    public void initScanRule(BleScanRuleConfig config) {
        if (config != null) {
            scanRule = config;
        }
    }

    // ---- scanning -------------------------------------------------------------------------

    /** Reports each simulated device in range, not connected and matching the rule's UUIDs. */
    public void scan(BleScanCallback callback) {
        if (!bluetoothOn || scanning != null) {
            h().post(() -> callback.onScanStarted(false));
            return;
        }
        List<BleDevice> found = new ArrayList<>();
        Runnable[] end = new Runnable[1];
        end[0] = () -> {
            if (scanning == end[0]) {
                scanning = null;
            }
            callback.onScanFinished(new ArrayList<>(found));
        };
        scanning = end[0];
        long endMs = Math.min(scanRule.getScanTimeOut() > 0 ? scanRule.getScanTimeOut() : 10000, SCAN_MAX_MS);
        h().post(() -> callback.onScanStarted(true));
        long at = 0;
        for (SimDevice d : visible()) {
            at += SCAN_STEP_MS;
            h().postDelayed(() -> {
                if (scanning == end[0] && d.inRange && d.state == 0) {
                    found.add(d.device);
                    callback.onLeScan(d.device);
                    callback.onScanning(d.device);
                }
            }, Math.min(at, endMs - 1));
        }
        h().postDelayed(end[0], endMs);
    }

    /** Scans for the first device the rule accepts, then connects to it with the same callback. */
    public void scanAndConnect(BleScanAndConnectCallback callback) {
        if (!bluetoothOn || scanning != null) {
            h().post(() -> callback.onScanStarted(false));
            return;
        }
        Runnable[] end = new Runnable[1];
        end[0] = () -> {
            boolean cancelled = scanning != end[0];
            scanning = cancelled ? scanning : null;
            List<SimDevice> list = visible();
            SimDevice d = cancelled || list.isEmpty() ? null : list.get(0);
            if (d != null) {
                callback.onLeScan(d.device);
                callback.onScanning(d.device);
            }
            callback.onScanFinished(d == null ? null : d.device);
            if (d != null) {
                connect(d.device, callback);
            }
        };
        scanning = end[0];
        h().post(() -> callback.onScanStarted(true));
        h().postDelayed(end[0], visible().isEmpty() ? Math.min(scanRule.getScanTimeOut(), SCAN_MAX_MS) : SCAN_STEP_MS);
    }

    /** Stops a running scan; its onScanFinished comes at once with what was found. */
    public void cancelScan() {
        Runnable end = scanning;
        if (end != null) {
            h().removeCallbacks(end);
            scanning = null;
            h().post(end);
        }
    }

    private List<SimDevice> visible() {
        List<SimDevice> list = new ArrayList<>();
        for (SimDevice d : DeviceSimulator.all()) {
            if (d.inRange && d.state == 0 && matchesRule()) {
                list.add(d);
            }
        }
        return list;
    }

    private boolean matchesRule() {
        UUID[] uuids = scanRule.getServiceUuids();
        if (uuids == null || uuids.length == 0) {
            return true;
        }
        for (UUID u : uuids) {
            if (UUID.fromString(DeviceSimulator.SERVICE_UUID).equals(u)) {
                return true;
            }
        }
        return false;
    }

    // ---- connection -----------------------------------------------------------------------

    /**
     * onStartConnect, then onConnectSuccess after CONNECT_MS (gatt is null), or onConnectFail
     * after the connect time-out and its retries when the device is out of range or unknown.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        // Every path of this stub returns null and passes a null gatt to onConnectSuccess, unlike
        // FastBle, which returns the BluetoothGatt of the connection it opens and passes it to its
        // callbacks.
        SimDevice d = bleDevice == null ? null : DeviceSimulator.find(bleDevice.getMac());
        if (!bluetoothOn) {
            h().post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.OTHER, "Bluetooth not enable!")));
            return null;
        }
        if (d != null && d.state != 0) {
            return null;
        }
        h().post(callback::onStartConnect);
        if (d == null) {
            h().postDelayed(() -> callback.onConnectFail(bleDevice, new BleException(BleException.TIMEOUT, "Timeout Exception Occurred!")), failAfter());
            return null;
        }
        d.state = 1;
        d.gattCallback = callback;
        d.pendingConnect = () -> {
            d.pendingConnect = null;
            if (d.inRange) {
                d.state = 2;
                callback.onConnectSuccess(d.device, null, BluetoothGatt.GATT_SUCCESS);
            } else {
                d.state = 0;
                d.gattCallback = null;
                callback.onConnectFail(d.device, new BleException(BleException.TIMEOUT, "Timeout Exception Occurred!"));
            }
        };
        h().postDelayed(d.pendingConnect, d.inRange ? CONNECT_MS : failAfter());
        return null;
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        SimDevice d = DeviceSimulator.find(mac);
        return connect(d != null ? d.device : new BleDevice(null, mac, 0), callback);
    }

    private long failAfter() {
        return connectOverTime * (reConnectCount + 1) + reConnectInterval * reConnectCount;
    }

    /** Ends the link from the phone's side: onDisConnected(true, ...). */
    public void disconnect(BleDevice bleDevice) {
        SimDevice d = sim(bleDevice);
        if (d == null) {
            return;
        }
        if (d.state == 1) {
            h().removeCallbacks(d.pendingConnect);
            d.pendingConnect = null;
            d.state = 0;
            d.gattCallback = null;
        } else if (d.state == 2) {
            endLink(d, true, 0);
        }
    }

    public void disconnectAllDevice() {
        for (SimDevice d : DeviceSimulator.all()) {
            disconnect(d.device);
        }
    }

    /** Drops every link and every pending callback without reporting them; stops a scan. */
    public void destroy() {
        h().removeCallbacksAndMessages(null);
        scanning = null;
        for (SimDevice d : DeviceSimulator.all()) {
            if (d.state != 0) {
                d.state = 0;
                d.gattCallback = null;
                d.pendingConnect = null;
                d.linkDown();
            }
        }
    }

    /** Used by DeviceSimulator.dropLink: the device side loses the link. */
    public void linkLost(SimDevice d) {
        if (d.state == 2) {
            endLink(d, false, 8);
        }
    }

    /** Used by DeviceSimulator.setBluetoothOn. */
    public void setBluetoothOn(boolean on) {
        bluetoothOn = on;
        if (!on) {
            for (SimDevice d : DeviceSimulator.all()) {
                linkLost(d);
            }
        }
    }

    /** Used by DeviceSimulator.reset. */
    public void resetForSimulator() {
        destroy();
        bluetoothOn = true;
        scanRule = new BleScanRuleConfig.Builder().build();
    }

    private void endLink(SimDevice d, boolean active, int status) {
        BleGattCallback cb = d.gattCallback;
        d.state = 0;
        d.gattCallback = null;
        d.linkDown();
        if (cb != null) {
            h().post(() -> cb.onDisConnected(active, d.device, null, status));
        }
    }

    public int getConnectState(BleDevice bleDevice) {
        SimDevice d = sim(bleDevice);
        return d == null ? 0 : d.state;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return getConnectState(bleDevice) == 2;
    }

    public boolean isConnected(String mac) {
        SimDevice d = DeviceSimulator.find(mac);
        return d != null && d.state == 2;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (SimDevice d : DeviceSimulator.all()) {
            if (d.state == 2) {
                list.add(d.device);
            }
        }
        return list;
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int connectionPriority) {
        // Only reports whether the device is connected in this stub; the priority is ignored,
        // unlike FastBle, which asks the device's BluetoothGatt for the new connection priority.
        return isConnected(bleDevice);
    }

    /** There is no radio, so no BluetoothGatt: null. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    /** The one service of both devices, with its notify and write characteristics. */
    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        if (!isConnected(bleDevice)) {
            return null;
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(DeviceSimulator.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(DeviceSimulator.NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(DeviceSimulator.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return Collections.singletonList(service);
    }

    public List<BluetoothGattCharacteristic> getBluetoothGattCharacteristics(BluetoothGattService service) {
        return service.getCharacteristics();
    }

    public BleDevice convertBleDevice(BluetoothDevice bluetoothDevice) {
        SimDevice d = bluetoothDevice == null ? null : DeviceSimulator.find(bluetoothDevice.getAddress());
        return d != null ? d.device : new BleDevice(bluetoothDevice, 0);
    }

    public BleDevice convertBleDevice(ScanResult scanResult) {
        BleDevice bleDevice = convertBleDevice(scanResult.getDevice());
        bleDevice.setRssi(scanResult.getRssi());
        return bleDevice;
    }

    // ---- data -----------------------------------------------------------------------------

    /** Subscribes to the notify characteristic; later chunks reach callback.onCharacteristicChanged. */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        SimDevice d = sim(bleDevice);
        BleException e = check(d, uuidService, uuidNotify, DeviceSimulator.NOTIFY_UUID, "notify");
        h().postDelayed(() -> {
            BleException late = e != null ? e : check(d, uuidService, uuidNotify, DeviceSimulator.NOTIFY_UUID, "notify");
            if (late != null) {
                callback.onNotifyFailure(late);
                return;
            }
            d.notifyCallback = callback;
            callback.onNotifySuccess();
            d.notifyChanged(true);
        }, OP_MS);
    }

    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify, boolean useCharacteristicDescriptor) {
        SimDevice d = sim(bleDevice);
        if (check(d, uuidService, uuidNotify, DeviceSimulator.NOTIFY_UUID, "notify") != null) {
            return false;
        }
        d.notifyCallback = null;
        d.notifyChanged(false);
        return true;
    }

    /** The characteristic notifies only, so an indication subscription fails. */
    public void indicate(BleDevice bleDevice, String uuidService, String uuidIndicate, BleIndicateCallback callback) {
        SimDevice d = sim(bleDevice);
        BleException e = check(d, uuidService, uuidIndicate, DeviceSimulator.NOTIFY_UUID, "indicate");
        h().postDelayed(() -> callback.onIndicateFailure(e != null ? e
                : new BleException(BleException.OTHER, "this characteristic not support indicate!")), OP_MS);
    }

    public boolean stopIndicate(BleDevice bleDevice, String uuidService, String uuidIndicate) {
        // Always false in this stub, with no device or UUID check, unlike FastBle, which tries to
        // switch indications off on a connected device.
        return false;
    }

    /** Returns the last value the notify characteristic carried. */
    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        SimDevice d = sim(bleDevice);
        BleException e = check(d, uuidService, uuidRead, DeviceSimulator.NOTIFY_UUID, "read");
        h().postDelayed(() -> {
            if (e != null || !isConnected(bleDevice)) {
                callback.onReadFailure(e != null ? e : notConnected());
            } else {
                callback.onReadSuccess(d.lastValue.clone());
            }
        }, OP_MS);
    }

    /**
     * Sends data in packets of splitWriteNum bytes (onWriteSuccess per packet); the device gets
     * the whole data after the last one.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        SimDevice d = sim(bleDevice);
        BleException checked = check(d, uuidService, uuidWrite, DeviceSimulator.WRITE_UUID, "write");
        BleException e = checked == null && (data == null || data.length == 0)
                ? new BleException(BleException.OTHER, "the data to be written is empty") : checked;
        if (e != null) {
            h().post(() -> callback.onWriteFailure(e));
            return;
        }
        byte[] copy = data.clone();
        int total = (copy.length + splitWriteNum - 1) / splitWriteNum;
        for (int i = 0; i < total; i++) {
            int index = i;
            h().postDelayed(() -> {
                if (!isConnected(bleDevice)) {
                    callback.onWriteFailure(notConnected());
                    return;
                }
                int from = index * splitWriteNum;
                byte[] packet = new byte[Math.min(splitWriteNum, copy.length - from)];
                System.arraycopy(copy, from, packet, 0, packet.length);
                callback.onWriteSuccess(index + 1, total, packet);
                if (index == total - 1) {
                    d.written(copy);
                }
            }, OP_MS * (i + 1));
        }
    }

    public void readRssi(BleDevice bleDevice, BleRssiCallback callback) {
        SimDevice d = sim(bleDevice);
        h().postDelayed(() -> {
            if (d == null || d.state != 2) {
                callback.onRssiFailure(notConnected());
            } else {
                callback.onRssiSuccess(d.rssi);
            }
        }, OP_MS);
    }

    /** Accepts 23..512; notifications stay 20 bytes (the devices ignore the MTU). */
    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        boolean connected = isConnected(bleDevice);
        h().postDelayed(() -> {
            if (!connected) {
                callback.onSetMTUFailure(notConnected());
            } else if (mtu > 512 || mtu < 23) {
                callback.onSetMTUFailure(new BleException(BleException.OTHER, "requiredMtu should be 23..512"));
            } else {
                callback.onMtuChanged(mtu);
            }
        }, OP_MS);
    }

    // ---- helpers --------------------------------------------------------------------------

    private Handler h() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static SimDevice sim(BleDevice bleDevice) {
        return bleDevice == null ? null : DeviceSimulator.find(bleDevice.getMac());
    }

    private static BleException notConnected() {
        return new BleException(BleException.NOT_CONNECTED, "This device not connect!");
    }

    private static BleException check(SimDevice d, String service, String characteristic, String expected, String what) {
        if (d == null || d.state != 2) {
            return notConnected();
        }
        if (!DeviceSimulator.SERVICE_UUID.equalsIgnoreCase(service) || !expected.equalsIgnoreCase(characteristic)) {
            return new BleException(BleException.OTHER, "this characteristic not support " + what + "!");
        }
        return null;
    }
}
