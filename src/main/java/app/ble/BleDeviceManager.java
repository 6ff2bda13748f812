/*
 * Drives one BLE link to either an EEG headset or a CES patch through BleManager and reports
 * results over EventBus. connect picks the UUIDs for the device type, and this object receives the
 * GATT callbacks. onConnectSuccess subscribes to notifications 1.5 s later; once that succeeds,
 * notifyRunnable sends the status command, and for CES every incoming notification re-arms it,
 * giving a one-second poll. Notifications are parsed in arrival order on parseExecutor, with EEG
 * frames stitched together in eegDataBuffer. The started and tryStopped flags decide whether a
 * drop starts the reconnect loop in scheduleReconnection or only posts a disconnected event.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.concurrent.AppExecutors;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleRssiCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.utils.ConvertUtils;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.BleDeviceCES;
import com.valriren.talnotia.bean.BleDeviceEEG;
import com.valriren.talnotia.bean.BleEEGCollectBean;
import com.valriren.talnotia.entity.EEGData;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends BleGattCallback so the manager itself is handed to BleManager.connect and receives the
 * start, success, failure and disconnect events for every connection opened through
 * connect(BleDevice).
 */
public final class BleDeviceManager extends BleGattCallback {
    /**
     * Set only by connect(int, BleDevice). Until then it is 0, which matches neither type
     * constant, so every type-specific branch is skipped.
     */
    public int deviceType;


    // 脑电设备通信常量
    public static final String EEG_READ_UUID_CHARACTERISTIC = "0003cdd1-0000-1000-8000-00805f9b0131"; // 读取服务UUID
    public static final String EEG_WRITE_UUID_CHARACTERISTIC = "0003cdd2-0000-1000-8000-00805f9b0131"; // 写入服务UUID
    public static final String EEG_UUID_SERVER = "0003cdd0-0000-1000-8000-00805f9b0131";// 发送服务UUID
    /**
     * Sent as it is, without the sequence suffix that every CES command gets from nextStatusHex;
     * writeBleDevice sends it each time notifyRunnable runs for an EEG device.
     */
    public static final String EEG_GET_STATUS = "A55A0400";// 脑电设备开始指令

    // 平贴设备通信常量
    public static final String CES_READ_UUID_CHARACTERISTIC = "0003cdd1-0000-1000-8000-00805f9b0131"; // 读取服务UUID
    public static final String CES_WRITE_UUID_CHARACTERISTIC = "0003cdd2-0000-1000-8000-00805f9b0131"; // 写入服务UUID
    public static final String CES_UUID_SERVER = "0003cdd0-0000-1000-8000-00805f9b0131";// 发送服务UUID
    // 指令集合常量
    public static final String CES_GET_STATUS = "A55A034C3031000000003330333004080408";// 获取平贴状态指令
    public static final String CES_SET_FINISH = "A55A034D3000000000000000000000000000";// 停止平贴指令
    public static final String CES_SET_START = "A55A034D3100000000000000000000000000";// 开始平贴指令
    /**
     * parseCesData switches replies on the same values that sit in the fourth byte of these
     * command constants (4B, 4C, 4D, 4F, 50).
     */
    public static final String CES_SET_TIME_STRENGTH = "A55A034B";// 同时设置时间与强度指令
    public static final String CES_SET_STRENGTH = "A55A0350"; // 设置强度指令
    public static final String CES_SET_TIME = "A55A034F"; // 设置时间指令

    public static final int BLE_DEVICE_TYPE_EEG = 1;
    public static final int BLE_DEVICE_TYPE_CES = 2;

    /**
     * Copied from the EEG or CES constants by connect(int, BleDevice) before the link opens.
     * notifyBleDevice, write and stopNotify read these fields and not constants, so they must be
     * set before any of those run. The two constant sets hold identical strings.
     */
    public String serviceUuid;
    public String readCharacteristicUuid;
    public String writeCharacteristicUuid;


    //重连的Runnable
    public Runnable reconnectRunnable;

    //设置通知的Runnable
    public Runnable notifyRunnable;

    //已连接的设备
    public BleDevice connectedBleDevice;

    /**
     * Counts attempts in the current outage. scheduleReconnection gives up at 30;
     * onConnectSuccess, closeBle, startEEG and reStartEEG set it back to 0.
     */
    public int reconnectCount = 0; // 重连次数
    /**
     * Shared by all EEG writes, not kept per message: six failures in a row across any writes end
     * in a disconnect, and any EEG write success resets it.
     */
    public int writeRetryCount = 0; // 写入重试次数
    /**
     * Allows six re-subscribe attempts; reset by onNotifySuccess and by closeBle, startEEG and
     * reStartEEG.
     */
    public int notifyRetryCount = 0; // 通知重试次数

    /**
     * Created lazily by setBleDeviceNotify for EEG devices and kept across reconnects;
     * parseEegData sends on it only while it reports connected.
     */
    public WebSocketClient webSocketClient; // WebSocket客户端
    /**
     * Set in onDisConnected when a running session drops. scheduleReconnection measures its
     * five-minute window from it, and a nonzero value in onConnectSuccess marks a CES reconnect.
     * While it is still 0, the window check sees the whole epoch time and ends reconnection at
     * once.
     */
    public long disconnectTime = 0L; // 记录断连时间，用于判断是否继续重连
    /**
     * Set by actionFinish and stop; cleared by actionStart, startEEG and reStartEEG. In a running
     * session it keeps onConnectFail from reconnecting, and for EEG it turns a drop into a stop
     * event instead of a reconnect.
     */
    public boolean tryStopped = false;// 是否停止平贴
    public long lastSeenTime = 0;
    /**
     * Written both on the main thread and on the parse thread, where parseCesData clears it on a
     * finish reply. For CES, actionFinish leaves it true until that reply arrives.
     */
    public volatile boolean started = false; // 是否开始平贴
    /**
     * Holds the EEG frame being assembled. A packet starting with 55AA01 replaces it; any other
     * packet is appended. Within this class only parseEegData on parseExecutor touches it.
     */
    public String eegDataBuffer = "";
    /**
     * Cleared when the first connect-success events are posted and set again only by stop. While
     * it is false, the start-connect event and the generic not-started disconnect event are
     * suppressed, for example during automatic reconnects.
     */
    public boolean connectNotifyPending = true; // 连接状态通知是否待发送，防止重复发送
    /**
     * Null until the first CRC-valid frame; parseEegData() then makes a new one per frame and posts
     * it in the analysis event.
     */
    public BleEEGCollectBean eegCollectBean = null;

    // 单例模式实现
    public static volatile BleDeviceManager instance;

    // 主线程Handler，用于执行延迟任务
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 通知数据按到达顺序在同一个子线程上解析（分包拼接依赖顺序）
    public static final ExecutorService parseExecutor = Executors.newSingleThreadExecutor();

    /**
     * Sequence counter for CES commands, advanced only by nextStatusHex. closeBle does not reset
     * it, so numbering continues across connections.
     */
    public int statusNum = 0;


    /**
     * Double-checked locking; instance is volatile, so a thread cannot see a half-built manager.
     * After destroyBle() this builds a fresh, initialised manager.
     */
    public static BleDeviceManager getInstance() {
        if (instance == null) {
            synchronized (BleDeviceManager.class) {
                if (instance == null) {
                    BleDeviceManager manager = new BleDeviceManager();
                    // Configures the shared BleManager and creates both runnables.
                    // reconnectRunnable reads connectedBleDevice when it runs, not when it is
                    // created, and notifyRunnable just calls writeBleDevice.
                    manager.init();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 完成平贴操作（停止平贴）
     * 发送停止平贴指令并更新相关状态
     * @param bleDevice 当前连接的BLE设备
     */
    public void actionFinish(BleDevice bleDevice) {
        LogUtils.i("actionFinish start");
        if (isConnected(bleDevice)) {
            // For CES, each command cancels a pending status poll so poll and command are not sent
            // back to back; the device's reply re-arms the poll through onCharacteristicChanged.
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }

            write(bleDevice, ConvertUtils.hexString2Bytes(CES_SET_FINISH + nextStatusHex()));
            // started stays true here; only a 4D reply carrying 30 clears it in parseCesData. A
            // CES drop before that reply still goes down the reconnect path in onDisConnected,
            // while onConnectFail now skips reconnecting.
            tryStopped = true;
        } else {
            LogUtils.e("actionFinish : device is disconnected");
        }
    }

    /**
     * 启动平贴操作
     * 发送开始平贴指令并更新相关状态
     * @param bleDevice 当前连接的BLE设备
     */
    public void actionStart(BleDevice bleDevice) {
        LogUtils.i("actionStart start");
        if (isConnected(bleDevice)) {
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            // The flags are set before the write is queued, so a drop while the command is in
            // flight already counts as a running session and is reconnected.
            started = true;
            tryStopped = false;
            write(bleDevice, ConvertUtils.hexString2Bytes(CES_SET_START + nextStatusHex()));
        } else {
            LogUtils.e("actionStart : device is disconnected");
        }
    }

    /**
     * 调节平贴强度
     * 发送设置强度的指令
     * @param bleDevice 当前连接的BLE设备
     * @param strength 强度值(0-19)
     */
    public void actionStrength(BleDevice bleDevice, int strength) {
        LogUtils.i("actionStrength start");
        if (isConnected(bleDevice)) {
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            // Strength is sent as two ASCII digit bytes: 7 becomes 3037, and 12 becomes 3132
            // because char '2' is 0x32. With the 4-byte prefix, 12 zero bytes and the 2-byte
            // suffix, the command is 20 bytes.
            write(bleDevice, ConvertUtils.hexString2Bytes(CES_SET_STRENGTH + (strength < 10 ? "30" + Integer.toHexString((char) (strength + '0')) : "31" + Integer.toHexString((char) (strength - 10 + '0'))) + "000000000000000000000000" + nextStatusHex()));
        } else {
            LogUtils.e("actionStrength : device is disconnected");
        }
    }

    /**
     * 调节平贴时间
     * 发送设置时间的指令
     * @param bleDevice 当前连接的BLE设备
     * @param oldTime 第一段时间字符串
     * @param newTime 第二段时间字符串
     */
    public void actionTime(BleDevice bleDevice, String oldTime, String newTime) {
        LogUtils.i("actionTime start");
        if (isConnected(bleDevice)) {
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            // SensorDataParser.convertString2ASCII turns both time strings into hex, which sit
            // between the prefix and ten zero bytes, so the lengths of the time strings decide the
            // length of the whole command.
            write(bleDevice, ConvertUtils.hexString2Bytes(CES_SET_TIME + SensorDataParser.convertString2ASCII(oldTime) + SensorDataParser.convertString2ASCII(newTime) + "00000000000000000000" + nextStatusHex()));
        } else {
            LogUtils.e("actionTime : device is disconnected");
        }
    }

    /**
     * 同时调节平贴时间和强度
     * 发送同时设置时间和强度的指令
     * @param bleDevice 当前连接的BLE设备
     * @param oldTime 第一段时间字符串
     * @param newTime 第二段时间字符串
     * @param strength 强度值(0-19)
     */
    public void actionTimeStrength(BleDevice bleDevice, String oldTime, String newTime, int strength) {
        LogUtils.i("actionTimeStrength start");
        if (isConnected(bleDevice)) {
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            // Same digit encoding as actionStrength: 15 gives 3135.
            String strengthHexValue = strength < 10 ? "30" + Integer.toHexString((char) (strength + '0')) : "31" + Integer.toHexString((char) (strength - 10 + '0'));
            write(bleDevice, ConvertUtils.hexString2Bytes(CES_SET_TIME_STRENGTH + SensorDataParser.convertString2ASCII(oldTime) + SensorDataParser.convertString2ASCII(newTime) + strengthHexValue + "0000000000000000" + nextStatusHex()));
        } else {
            LogUtils.e("actionTimeStrength : device is disconnected");
        }
    }


    /**
     * 计算并返回下一个状态值的十六进制字符串
     * 状态值会循环递增，当达到255时重置为0
     */
    public final String nextStatusHex() {
        // Values run 1, 2, …, 254, and 255 is replaced by 0, so FF is never sent. After 254 the
        // next call returns 00A5, and the first call on a new manager returns 01A5.
        statusNum++;
        if (statusNum == 0xFF) {
            statusNum = 0;
        }
        String statusHex = String.format("%02x", statusNum).toUpperCase() + "A5";
        LogUtils.i("当前 statusNum 的值为: " + statusNum + " , " + statusHex);
        return statusHex;
    }

    public boolean bleEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * 调度蓝牙设备重连任务
     * 根据断开时间和重连次数决定是否进行重连
     */

    public final void scheduleReconnection() {
        BleDevice bleDevice = connectedBleDevice;
        // A null device ends the loop. Like the two give-up branches below, it posts the typed
        // disconnected event and calls closeBle, which zeroes the counters and disconnectTime.
        if (bleDevice == null) {
            LogUtils.e("scheduleReconnection: the device is null ,so it is forbidden to reconnect ");
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED", null));
            } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED", null));
            }
            closeBle();
            return;
        }
        // 重连次数过多
        if (reconnectCount >= 30) {
            LogUtils.d("scheduleReconnection: " + bleDevice.getName() + " has tried to reconnect " + reconnectCount + " times ,but it all failed ");
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED", null));
            } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED", null));
            }
            closeBle();
            return;
        }
        // 断连时间超过5分钟，不再重连
        long currentTime = System.currentTimeMillis();
        // The loop ends at whichever limit comes first: 30 attempts or five minutes since
        // disconnectTime. Retries reached through onConnectFail keep the old disconnectTime, so
        // the window counts from the first drop.
        long disconnectDuration = currentTime - disconnectTime;
        if (disconnectDuration >= 5 * 60 * 1000L) {
            LogUtils.d("scheduleReconnection: " + bleDevice.getName() + " has disconnected last "
                    + disconnectDuration + " ,so it is forbidden to reconnect ");
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED", null));
            } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED", null));
            }
            closeBle();
            return;
        }
        // 准备重连
        reconnectCount += 1;
        // The count grows when an attempt is scheduled, not when it fails. Removing before posting
        // keeps at most one reconnect pending, which runs 2 s later.
        if (reconnectRunnable != null) {
            mainHandler.removeCallbacks(reconnectRunnable);
            mainHandler.postDelayed(reconnectRunnable, 2000);
        }
    }

    /**
     * 取消BLE设备扫描
     * 停止扫描过程
     */
    public void cancelScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * 关闭BLE连接
     * 停止所有BLE操作，断开设备连接，并清理资源
     */
    public void closeBle() {
        // stop goes first so that started is false before disconnectAllDevice. The onDisConnected
        // calls this causes then only post events and never schedule a reconnect; stop also drops
        // a pending reconnect.
        stop();
        //停止发送写入
        if (notifyRunnable != null) {
            mainHandler.removeCallbacks(notifyRunnable);
        }
        // 停止接收通知
        if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
            // Needs the old device and UUID fields, so it runs before connectedBleDevice is
            // cleared.
            stopNotify(connectedBleDevice);
        }
        // 断开所有设备连接
        BleManager.getInstance().disconnectAllDevice();
        connectedBleDevice = null;
        reconnectCount = 0;
        writeRetryCount = 0;
        notifyRetryCount = 0;
        disconnectTime = 0;
    }


    /**
     * 连接BLE设备
     * @param deviceType 设备类型（脑电设备或平贴设备）
     * @param bleDevice 要连接的BLE设备对象
     */
    public void connect(int deviceType, BleDevice bleDevice) {
        // 检查设备是否已经连接，如果是则无需重复连接
        if (isConnected(bleDevice)) {
            LogUtils.i(bleDevice.getName() + " has connected , do not need to connect again ");
            return;
        }
        // Type, device and UUIDs are stored before connecting, because onStartConnect,
        // reconnectRunnable, notifyBleDevice and write read these fields, not their arguments.
        this.deviceType = deviceType;
        connectedBleDevice = bleDevice;
        if (deviceType == BLE_DEVICE_TYPE_CES) {
            serviceUuid = CES_UUID_SERVER;
            readCharacteristicUuid = CES_READ_UUID_CHARACTERISTIC;
            writeCharacteristicUuid = CES_WRITE_UUID_CHARACTERISTIC;
        } else {
            serviceUuid = EEG_UUID_SERVER;
            readCharacteristicUuid = EEG_READ_UUID_CHARACTERISTIC;
            writeCharacteristicUuid = EEG_WRITE_UUID_CHARACTERISTIC;
        }
        // The one-argument connect checks the link again and hands this object to BleManager as
        // the GATT callback.
        this.connect(connectedBleDevice);
    }

    public BleDevice convertBleDevice(BluetoothDevice bluetoothDevice) {
        return BleManager.getInstance().convertBleDevice(bluetoothDevice);
    }

    /**
     * 释放BleManager的资源
     */
    public void destroy() {
        // Releases the library but leaves this manager's handler tasks and fields alone, unlike
        // destroyBle.
        BleManager.getInstance().destroy();
    }

    /**
     * 完全销毁BLE模块
     * 在应用彻底退出时调用，释放所有资源
     */
    public void destroyBle() {
        LogUtils.i("destroyBle start ");
        // 移除所有回调和消息
        if (notifyRunnable != null) {
            mainHandler.removeCallbacks(notifyRunnable); // 移除发送任务
        }
        if (reconnectRunnable != null) {
            mainHandler.removeCallbacks(reconnectRunnable); // 移除重连任务
        }
        // 确保所有任务被清理
        mainHandler.removeCallbacksAndMessages(null);
        // 停止BLE操作
        if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
            stopNotify(connectedBleDevice);
        }
        // removeCallbacksAndMessages(null) above has already dropped every queued task, including
        // write and notify retries and the delayed subscription, before the links close and the
        // library is destroyed.
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        connectedBleDevice = null;
        // The next getInstance() builds a new, initialised manager with its own handler.
        instance = null;
    }

    /**
     * 断开与指定BLE设备的连接
     * @param bleDevice 要断开连接的BLE设备
     */
    public void disconnect(BleDevice bleDevice) {
        BleManager.getInstance().disconnect(bleDevice);
    }


    public void disconnectAllDevice() {
        BleManager.getInstance().disconnectAllDevice();
    }

    public void enableBluetooth() {
        BleManager.getInstance().enableBluetooth();
    }



    public List<BleDevice> getAllConnectedDevice() {
        return BleManager.getInstance().getAllConnectedDevice();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return BleManager.getInstance().getBluetoothGatt(bleDevice);
    }

    public List<BluetoothGattCharacteristic> getBluetoothGattCharacteristics(BluetoothGattService gattService) {
        return BleManager.getInstance().getBluetoothGattCharacteristics(gattService);
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        return BleManager.getInstance().getBluetoothGattServices(bleDevice);
    }


    public int getConnectState(BleDevice bleDevice) {
        return BleManager.getInstance().getConnectState(bleDevice);
    }

    /**
     * 获取当前已连接的蓝牙设备
     * @return 返回当前已连接的蓝牙设备对象，如果未连接则返回null
     */
    public BleDevice getConnectedBleDevice() {
        return connectedBleDevice;
    }

    public int getDeviceType() {
        return deviceType;
    }


    /**
     * 订阅BLE设备的指示特性
     * @param bleDevice 要订阅的BLE设备
     * @param serviceUUID 服务UUID
     * @param bleCallback 特征UUID
     */
    public void indicate(BleDevice bleDevice, String serviceUUID, String bleCallback) {
        // Indication data and failures go to EmptyIndicateCallback and are dropped.
        BleManager.getInstance().indicate(bleDevice, serviceUUID, bleCallback, new EmptyIndicateCallback());
    }

    /**
     * 初始化BLE管理器
     * 设置BLE参数（如超时时间、重连次数等）
     * 初始化Handler和Runnable
     */
    public void init() {
        // 初始化BleManager参数
        BleManager.getInstance()
                .enableLog(true)// 启用日志
                .setReConnectCount(1, 5000)// 设置重连次数和间隔
                .setSplitWriteNum(20)// 设置单次写入最大数据量
                .setConnectOverTime(10 * 1000)// 设置连接超时时间
                .setOperateTimeout(5 * 1000);// 设置操作超时时间
        // 初始化重连任务
        reconnectRunnable = () -> connect(connectedBleDevice);
        // 初始化通知任务
        notifyRunnable = () -> writeBleDevice();
    }

    /**
     * Each is* check asks BleManager about connectedBleDevice at call time, so it turns false as
     * soon as the library reports the link down, even while started is still true.
     */
    public boolean isCESConnected() {
        return connectedBleDevice != null && isConnected(connectedBleDevice) && deviceType == BLE_DEVICE_TYPE_CES;
    }

    public boolean isCESStarted() {
        return isCESConnected() && started;
    }

    public boolean isConnected() {
        return connectedBleDevice != null && isConnected(connectedBleDevice);
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && BleManager.getInstance().isConnected(bleDevice);
    }

    public boolean isConnected(String str) {
        return BleManager.getInstance().isConnected(str);
    }

    public boolean isEEGConnected() {
        return connectedBleDevice != null && isConnected(connectedBleDevice) && deviceType == BLE_DEVICE_TYPE_EEG;
    }


    public boolean isEEGStarted() {
        return isEEGConnected() && started;
    }

    public boolean isStarted() {
        return isConnected() && started;
    }

    public void notifyBleDevice(BleDevice bleDevice) {
        LogUtils.i("notifyBleDevice start");
        // Subscribes to the read characteristic of serviceUuid. On success setBleDeviceNotify
        // starts the command flow; on failure the subscription is retried.
        BleManager.getInstance().notify(bleDevice, this.serviceUuid, this.readCharacteristicUuid, new BleNotifyCallback() {
            @Override
            public final void onCharacteristicChanged(byte[] bArr) {
                // 通知接口，收到数据通知
                if (deviceType == BLE_DEVICE_TYPE_CES && notifyRunnable != null) {
                    // For CES every notification, even an empty one, moves the next status poll to
                    // one second later. Apart from a new subscription, nothing else re-posts
                    // notifyRunnable, so polling stops when notifications stop.
                    mainHandler.removeCallbacks(notifyRunnable);
                    mainHandler.postDelayed(notifyRunnable, 1000);
                }
                if (ObjectUtils.isEmpty(bArr)) {
                    LogUtils.e(bleDevice.getName() + " onCharacteristicChanged: data is null ");
                    return;
                }
                // 耗时操作统一放子线程
                parseExecutor.execute(() -> {
                    //传入数据value解析并进行存储
                    String substring = ConvertUtils.bytes2HexString(bArr);
                    if (deviceType == BLE_DEVICE_TYPE_EEG) {
                        parseEegData(BleDeviceManager.this, substring);
                    } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                        parseCesData(BleDeviceManager.this, substring, bArr);
                    }
                });
            }

            @Override
            public final void onNotifyFailure(BleException bleException) {
                LogUtils.i("onNotifyFailure error: " + bleException.getDescription());
                // Retries only while the link is up: six re-subscribes one second apart. After
                // that it disconnects if a session is running, and onDisConnected may then start
                // the reconnect loop.
                if (bleDevice != null && isConnected(bleDevice)) {
                    LogUtils.d(bleDevice.getName() + " onNotifyFailure: " + bleException.getDescription());
                    if (notifyRetryCount < 6) {
                        LogUtils.d(bleDevice.getName() + " onNotifyFailure: try to reNotify");
                        // 重试通知
                        notifyRetryCount++;
                        mainHandler.postDelayed(() -> {
                            notifyBleDevice(bleDevice);
                        }, 1000);
                    } else if (started && isConnected(bleDevice)) {
                        LogUtils.d(bleDevice.getName() + " onNotifyFailure: reNotify failed and disconnect");
                        disconnect(bleDevice);
                    }
                }
            }

            @Override
            public final void onNotifySuccess() {
                // 通知接口，开启通知
                LogUtils.i("onNotifySuccess");
                // Resetting here gives each later outage a fresh six retries.
                notifyRetryCount = 0;
                setBleDeviceNotify();
            }
        });
    }

    /**
     * 处理连接失败的回调
     * 在连接失败时更新连接状态并触发重连逻辑
     * @param bleDevice 连接失败的BLE设备
     * @param exception 连接失败的异常信息
     */
    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        LogUtils.e((connectedBleDevice != null ? connectedBleDevice.getName() : "") + " onConnectFail: " + exception.getDescription() + " , mStarted = " + started + " , mTryStop = " + tryStopped);
        // There are three outcomes. Before a session starts, listeners get CONNECT_FAILED. In a
        // running session that is not being stopped, this is one more reconnect attempt. A running
        // session that is being stopped is left alone.
        if (!started) {
            LogUtils.e((connectedBleDevice != null ? connectedBleDevice.getName() : "") + " onConnectFail, not started ");
            EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CONNECT_FAILED", bleDevice));
        } else {
            if (!tryStopped) {
                LogUtils.e((connectedBleDevice != null ? connectedBleDevice.getName() : "") + " onConnectFail, not stopped, scheduleReconnection ");
                scheduleReconnection();
            }
        }
    }

    /**
     * 处理连接成功的回调
     * 设置连接优先级并触发发送逻辑
     * @param bleDevice 连接成功的BLE设备
     * @param gatt BluetoothGatt对象
     * @param status 连接状态
     */
    @Override
    @SuppressLint({"MissingPermission"})
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        LogUtils.i(bleDevice.getName() + " onConnectSuccess: " + status);

        if (gatt != null) {
            // Asks Android for a high-priority connection before any traffic starts.
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }
        //CES设备特殊处理：如果之前有断开时间，说明是重连，需要重置为停止状态
        if (disconnectTime > 0 && deviceType == BLE_DEVICE_TYPE_CES) {
            // disconnectTime is nonzero only when onDisConnected saw a running session drop and no
            // success has cleared it since, so this branch runs only for CES reconnects.
            LogUtils.i(bleDevice.getName() + " onConnectSuccess, last disconnectTime = " + disconnectTime);
            //标记为停止状态，等待硬件返回真实的started状态
            tryStopped = true;
            started = false;
            // 移除重连与通知的延迟任务
            if (reconnectRunnable != null) {
                mainHandler.removeCallbacks(reconnectRunnable);
            }
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
                // The old subscription is dropped here; the delayed notifyBleDevice below
                // subscribes again.
                stopNotify(connectedBleDevice);
            }
            //发送一个事件通知上层，设备已重连但尚未开始工作
            EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_STOP", bleDevice));
        }

        // 重连计数器重置
        reconnectCount = 0;
        // Cleared only after the CES check above, which needs the old value.
        disconnectTime = 0;

        // 先发"设备已连接"通用事件，再发类型特定事件；只在 connectNotifyPending 为 true 时发送，防止重复的连接通知
        if (connectNotifyPending && !started) {
            // The !started test skips these events while a session runs; the flag then limits them
            // to one set per stop cycle.
            connectNotifyPending = false;
            EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CONNECT_SUCCESS", bleDevice));
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_CONNECTED", bleDevice));
            } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_CONNECTED", bleDevice));
            }
        }

        //执行订阅
        mainHandler.postDelayed(() -> {
            // Runs 1.5 s later on the main thread after every successful connect, reconnects
            // included; destroyBle's queue clear cancels it if it is still pending.
            notifyBleDevice(bleDevice);
        }, 1500);
    }

    /**
     * 处理连接断开的回调
     * 根据连接状态决定是否尝试重连
     * @param isActive 是否为主动断开
     * @param bleDevice 断开连接的BLE设备
     * @param gatt BluetoothGatt对象
     * @param status 断开状态
     */
    @Override
    public void onDisConnected(boolean isActive, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        LogUtils.d(bleDevice.getName() + " onDisConnected: " + status);
        // When not started, this only posts events and never reconnects. The generic DISCONNECTED
        // event needs connectNotifyPending to be true; the typed event goes out whenever
        // deviceType is set.
        if (!started) {
            LogUtils.d(bleDevice.getName() + " onDisConnected: not started");
            if (connectNotifyPending) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_DISCONNECTED", bleDevice));
            }
            // 发送设备断连事件
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_DISCONNECTED", null));
            } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_CES_DISCONNECTED", null));
            }
        } else {
            // A running session reconnects unless it is an EEG session being stopped. A CES
            // session reconnects even after actionFinish, because started stays true until the
            // finish reply.
            if (tryStopped && deviceType == BLE_DEVICE_TYPE_EEG) {
                LogUtils.d(bleDevice.getName() + " onDisConnected: try to stop");
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_EEG_STOP", bleDevice));
            } else {
                LogUtils.d(bleDevice.getName() + " onDisConnected: scheduleReconnection");
                // Each drop restarts the five-minute window.
                disconnectTime = System.currentTimeMillis();
                scheduleReconnection();
            }
        }
    }

    /**
     * 处理开始连接的回调
     * 触发开始连接事件
     */
    @Override
    public void onStartConnect() {
        LogUtils.i((connectedBleDevice != null ? connectedBleDevice.getName() : "") + " onStartConnect ");
        // Silent during reconnects after the first success, since connectNotifyPending stays false
        // until stop.
        if (connectNotifyPending) {
            EventBus.getDefault().post(new MessageEvent("BLE_EVENT_DEVICES_STATUS_START_CONNECT", connectedBleDevice));
        }
    }

    public void read(BleDevice bleDevice, String str, String str2) {
        // The result goes to EmptyReadCallback, so the value read is dropped.
        BleManager.getInstance().read(bleDevice, str, str2, new EmptyReadCallback());
    }

    /**
     * 读取当前连接设备的RSSI值
     * 并通过EventBus发送结果
     */
    public void readRssi(BleDevice bleDevice) {
        LogUtils.i("readRssi start");
        if (isConnected(bleDevice)) {
            // A successful RSSI read is posted as a typed event; failures are only logged.
            BleManager.getInstance().readRssi(bleDevice, new BleRssiCallback() {
                @Override
                public final void onRssiFailure(BleException bleException) {
                    //RSSI读取失败回调
                    LogUtils.e("readRssi onRssiFailure error: " + bleException.getDescription());
                }

                @Override
                public final void onRssiSuccess(int i) {
                    //RSSI读取成功回调
                    LogUtils.i("readRssi onRssiSuccess: " + i);
                    if (deviceType == BLE_DEVICE_TYPE_EEG) {
                        EventBus.getDefault().post(new MessageEvent("BLE_EVENT_EEG_RSSI", i));
                    } else if (deviceType == BLE_DEVICE_TYPE_CES) {
                        EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_RSSI", i));
                    }
                }
            });
        } else {
            LogUtils.e("readRssi : device is disconnected");
        }
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int i) {
        return BleManager.getInstance().requestConnectionPriority(bleDevice, i);
    }

    /**
     * 扫描蓝牙设备
     * 只扫描含有指定服务UUID的设备
     * @param deviceType 设备类型（脑电设备或平贴设备）
     * @param bleScanCallback 扫描回调接口
     */
    public void scan(int deviceType, BleScanCallback bleScanCallback) {
        // 扫描超时时间
        long timeout = 10000;

        // 设置扫描服务器UUID
        String scanUuid = EEG_UUID_SERVER;

        // The filter uses EEG_UUID_SERVER for both device types; the CES service constant holds
        // the same string. The scan stops on its own after 10 s.
        UUID[] SCAN_SERVER_UUID = {UUID.fromString(scanUuid)};

        // 设置扫描规则
        BleScanRuleConfig serverScanRule = new BleScanRuleConfig.Builder()
                .setServiceUuids(SCAN_SERVER_UUID) // 只扫描含有特定UUID的设备
                .setAutoConnect(false) // 不自动连接
                .setScanTimeOut(timeout) // 设置扫描超时时间
                .build();
        // The rule is set on the BleManager singleton, so it must be in place before scan and also
        // applies to later scans.
        BleManager.getInstance().initScanRule(serverScanRule);

        // 执行扫描
        BleManager.getInstance().scan(bleScanCallback);
    }

    public void scanAndConnect() {
        // Events go to EmptyScanAndConnectCallback, so this manager's callbacks, fields and events
        // see nothing of this connection.
        BleManager.getInstance().scanAndConnect(new EmptyScanAndConnectCallback());
    }

    /**
     * 设置BLE设备通知
     * 开启设备特征值的通知功能，并启动数据处理线程
     */
    public void setBleDeviceNotify() {
        LogUtils.i("setBleDeviceNotify start");
        // EEG only: the WebSocket client is created once and kept. Its connect runs on a CPU
        // executor, off the main thread, and is called again after every successful subscription.
        if (deviceType == BLE_DEVICE_TYPE_EEG) {
            // 建立WebSocket连接
            if (webSocketClient == null) {
                webSocketClient = new WebSocketClient();
            }
            AppExecutors.getInstance().executeCpuTask(() -> {
                webSocketClient.connect();
            });
        }

        //开启发送数据线程
        LogUtils.i("start execute mNotifyRunnable ");
        // Starts the command flow: a single start command for EEG, or for CES the first status
        // poll, which each reply then re-arms. postDelayed returns false when the main looper is
        // quitting.
        boolean success = mainHandler.postDelayed(notifyRunnable, 100);
        LogUtils.i("end execute mNotifyRunnable ");
        if (!success) {
            LogUtils.e("Posting failed: Handler thread might be dead");
        }
    }

    /**
     * 设置BLE MTU（最大传输单元）大小
     * @param bleDevice 要设置MTU的BLE设备
     * @param mtuSize MTU大小
     * @param bleMtuChangedCallback MTU变化回调接口
     */
    public void setMtu(BleDevice bleDevice, int mtuSize, BleMtuChangedCallback bleMtuChangedCallback) {
        BleManager.getInstance().setMtu(bleDevice, mtuSize, bleMtuChangedCallback);
    }

    /**
     * 解析CES平贴设备接收到的数据
     * 处理设备状态、参数等反馈信息
     * @param data 十六进制字符串形式的数据
     * @param bytes 原始字节数组数据
     */
    public static void parseCesData(BleDeviceManager bleDeviceManager, String data, byte[] bytes) {
        LogUtils.i("parseCESData start");
        // A CES reply must be exactly 20 bytes (40 hex chars); anything else is logged and
        // dropped. Offsets below count hex chars, two per byte.
        if (!TextUtils.isEmpty(data) && data.length() == 40) {
            LogUtils.i("收到数据解析：" + data.substring(10, 18) + ", 运行时长：" + data.substring(20, 28) + ", last1：" + data.substring(36, 38));
            // Chars 6-8 (byte 3) hold the wearing state; only 52 and 53 post an event.
            switch (data.substring(6, 8)) {
                case "52":
                    /* 52：正常佩戴 */
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_HEADSET_NORMAL"));

                    break;
                case "53":
                    /* 53：摘取 */
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_53ERROR"));
                    break;
                default:
                    break;
            }
            // bytes[15] is the same byte as hex chars 30-32; masking with 0xFF gives 0-255 instead
            // of a negative Java byte.
            int batteryLevel = bytes[15] & 0xFF;
            // The default payload, chars 20-28 and 32-36, goes with the success, start and finish
            // events. The time and strength replies build their own from chars 8 onward.
            BleDeviceCES bleDeviceCES = new BleDeviceCES(batteryLevel, data.substring(20, 28), data.substring(32, 36));
            String last1 = data.substring(36, 38);
            // Byte 18 (chars 36-38) selects the reply kind. Other values post nothing beyond the
            // wearing event.
            switch (last1) {
                case "4B":
                    /* 时长&强度 */
                    LogUtils.i("parseCESData " + "时长&强度：" + data.substring(8, 16) + "," + data.substring(16, 20));
                    BleDeviceCES bleDeviceCES1 = new BleDeviceCES(batteryLevel, data.substring(8, 16), data.substring(16, 20));
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_TIME_STRENGHT", bleDeviceCES1));
                    break;
                case "4C":
                    /* 成功 */
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_SUCCESS", bleDeviceCES));
                    break;
                case "4D":
                    /* 开始结束标志位 */
                    LogUtils.i("parseCESData " + "开始结束标志位：" + data.substring(8, 10));
                    // Byte 4 gives the start or finish result. Only a finish reply changes
                    // started; both results are saved under SP_KEY_ISSTART.
                    if (data.startsWith("31", 8)) {
                        // 开始操作返回值：状态 31：开始
                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_ISSTART", true);
                        EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_START", bleDeviceCES));
                    } else if (data.startsWith("30", 8)) {
                        // 结束操作返回值：状态30：结束
                        bleDeviceManager.started = false;
                        SPUtils.getInstance(SApplication.getApplication()).put("SP_KEY_ISSTART", false);
                        EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_FINISH", bleDeviceCES));
                    }
                    break;
                case "4F":
                    /* 时长 */
                    LogUtils.i("parseCESData " + "时长：" + data.substring(8, 16));
                    BleDeviceCES bleDeviceCES2 = new BleDeviceCES(batteryLevel, data.substring(8, 16), "0000");
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_TIME", bleDeviceCES2));
                    break;
                case "50":
                    /* 强度 */
                    LogUtils.i("parseCESData " + "强度：" + data.substring(8, 12));
                    BleDeviceCES bleDeviceCES3 = new BleDeviceCES(batteryLevel, "0000", data.substring(8, 12));
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_CES_STATUS_STRENGHT", bleDeviceCES3));
                    break;
                default:
                    break;
            }
        } else {
            LogUtils.e("parseCESData data is empty or the length of data is not 40 ");
        }

    }

    /**
     * 解析EEG脑电设备接收到的数据
     * 处理脑电原始数据、SPO2数据、体温数据、体位数据等
     * @param data 十六进制字符串形式的数据
     */
    public static void parseEegData(BleDeviceManager bleDeviceManager, String data) {
        LogUtils.i("parseEEGData start");
        //拼接存储返回数据
        if (data.length() > 6 && data.startsWith("55AA01")) {
            // A packet starting with the 55AA01 header begins a new frame and discards whatever
            // was buffered; any other packet is taken as the continuation of the current frame.
            bleDeviceManager.eegDataBuffer = data;
        } else {
            bleDeviceManager.eegDataBuffer += data;
        }
        LogUtils.i("parseEEGData data：" + data);

        //每次更新电量百分比
        if (data.length() == 18 && data.startsWith("55AA01")) {
            // An 18-char (9-byte) packet is read as a battery frame. The buffer was just reset to
            // it, so chars 14-16 (byte 7) give the level, which is posted only when above 0. The
            // packet also goes through the general frame check below.
            BleDeviceEEG deviceEEG = new BleDeviceEEG(Integer.parseInt(bleDeviceManager.eegDataBuffer.substring(14, 16), 16));
            LogUtils.i("parseEEGData 转换后电量: " + Integer.parseInt(bleDeviceManager.eegDataBuffer.substring(14, 16), 16));
            if (Integer.parseInt(bleDeviceManager.eegDataBuffer.substring(14, 16), 16) > 0) {
                //通知活动更新电量百分比
                EventBus.getDefault().post(new MessageEvent("BLE_EVENT_EEG_BATTERY_PERCENTAGE", deviceEEG));
            }
        }

        // The buffer needs more than 16 chars (8 bytes) before the length at chars 6-10 is read.
        if (bleDeviceManager.eegDataBuffer.length() > 16) {
            // The 2-byte length is 5 less than the frame's byte count. A 40-char (20-byte) frame
            // needs 0x000F (15), and its body is chars 14-38, 24 chars. A frame still short of its
            // length waits for the next packet; one that overshoots it is never parsed.
            int bodyLength = Integer.parseInt(bleDeviceManager.eegDataBuffer.substring(6, 10), 16);
            //去除 55AA01 去除长度 去除指令 去除CRC8
            String body = bleDeviceManager.eegDataBuffer.substring(14, bleDeviceManager.eegDataBuffer.length() - 2);
            //解析返回长度，判断数据是否接收完整
            if (bleDeviceManager.eegDataBuffer.length() / 2 - 5 == bodyLength) {
                //现在可以进行校验和解析
                //取最后一位crc校验
                String crc = bleDeviceManager.eegDataBuffer.substring(bleDeviceManager.eegDataBuffer.length() - 2);
                //进行crc校验
                String stringcrc = SensorDataParser.crc_16_CCITT_False(bleDeviceManager.eegDataBuffer.substring(14, bleDeviceManager.eegDataBuffer.length() - 2));

                // The CRC is computed over the body and compared, as strings, with the last two
                // hex chars. On a mismatch nothing is posted and the buffer keeps the frame until
                // the next 55AA01 packet.
                if (crc.equals(stringcrc)) {
                    LogUtils.i("parseEEGData length: " + bleDeviceManager.eegDataBuffer.length());
                    //校验通过，取数据类型指令
                    String typeCmd = bleDeviceManager.eegDataBuffer.substring(12, 14);
                    // 每帧一个新的采集对象（带上最近的体位、额温、血氧状态），并记录帧时间
                    BleEEGCollectBean lastBean = bleDeviceManager.eegCollectBean;
                    // A new object per frame means a listener holding a posted bean never sees it
                    // change. Only position, temperature and oxygen carry over; eegStr is set only
                    // when this frame is an 01 frame.
                    bleDeviceManager.eegCollectBean = new BleEEGCollectBean();
                    if (lastBean != null) {
                        bleDeviceManager.eegCollectBean.setPos(lastBean.getPos());
                        bleDeviceManager.eegCollectBean.setHead_temperature(lastBean.getHead_temperature());
                        bleDeviceManager.eegCollectBean.setOxyg(lastBean.getOxyg());
                    }
                    bleDeviceManager.eegCollectBean.setTime(System.currentTimeMillis());
                    // Byte 6 (chars 12-14) names the frame type. Any other type still posts a bean
                    // with only the carried-over fields and the time.
                    switch (typeCmd) {
                        case "F8":
                            //F8类型的为SPO2数据
                            EEGData eegData = SensorDataParser.printStringSPO2(body);
                            LogUtils.i("parseEEGData get heartRate and bloodOxygen data ");
                            // A parsed SPO2 frame with red data is sent as JSON over the WebSocket
                            // when it is connected and is not stored in the bean. Without red
                            // data, oxygen is zeroed on this bean and, by carry-over, on later
                            // ones.
                            if (!ObjectUtils.isEmpty(eegData)) {
                                if (!ObjectUtils.isEmpty(eegData.getRedData())) {
                                    LogUtils.i("parseEEGData websocket start send msg ");
                                    // 通过WebSocket发送数据
                                    if (bleDeviceManager.webSocketClient != null && bleDeviceManager.webSocketClient.isConnected()) {
                                        boolean result = bleDeviceManager.webSocketClient.sendMessage(GsonUtils.toJson(eegData));
                                        LogUtils.i("parseEEGData websocket send msg result: " + (result ? "success" : "failed"));
                                    }
                                } else {
                                    //脱落关闭
                                    if (bleDeviceManager.eegCollectBean != null) {
                                        bleDeviceManager.eegCollectBean.setOxyg(new Float[]{0.0F, 0.0F});
                                    }
                                }
                            }
                            break;
                        case "F4":
                            //F4类型的为gyroscope数据
                            int gyroscope = SensorDataParser.printStringGyroscope(body.substring(0, 24), 24);
                            LogUtils.i("parseEEGData 体位: " + gyroscope);
                            if (bleDeviceManager.eegCollectBean != null) {
                                bleDeviceManager.eegCollectBean.setPos(gyroscope);
                            }
                            break;
                        case "FC":
                            //FC类型的为体温数据
                            double head_temperature = SensorDataParser.printStringErwen(body);
                            LogUtils.i("parseEEGData 额温: " + head_temperature);
                            if (bleDeviceManager.eegCollectBean != null) {
                                if (head_temperature == 0.0) {
                                    bleDeviceManager.eegCollectBean.setHead_temperature(0.0);
                                } else {
                                    bleDeviceManager.eegCollectBean.setHead_temperature(head_temperature);
                                }
                            }

                            break;
                        case "01":
                            //01类型的为脑电原始数据
                            LogUtils.i("parseEEGData EEG data: " + body);
                            if (bleDeviceManager.eegCollectBean != null) {
                                //脑电数据保存
                                String strEEG = SensorDataParser.printStringEEG(body, 6);
                                bleDeviceManager.eegCollectBean.setEegStr(strEEG);
                            }
                            break;
                    }
                    // Posted for every frame that passes the CRC.
                    EventBus.getDefault().post(new MessageEvent("BLE_EVENT_EEG_COLLECT_ANALYSIS_TASK", bleDeviceManager.eegCollectBean));
                }
            }
        }
    }

    public void reStartEEG() {
        LogUtils.i("reStartEEG start ");
        if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
            if (notifyRunnable != null) {
                mainHandler.removeCallbacks(notifyRunnable);
            }
            // Re-subscribing makes onNotifySuccess run setBleDeviceNotify again, which reconnects
            // the WebSocket and sends the start command. The flags below are set at once, not
            // after that success.
            notifyBleDevice(connectedBleDevice);
            started = true;
            tryStopped = false;
            reconnectCount = 0;
            writeRetryCount = 0;
            notifyRetryCount = 0;
            disconnectTime = 0;
        } else {
            LogUtils.e("mBleDevice error: bleDevice is null ");
        }
    }

    public void startEEG() {
        LogUtils.i("startEEG start ");
        if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
            // Only marks the session as running and zeroes the outage counters; unlike reStartEEG,
            // it sends nothing to the device.
            started = true;
            tryStopped = false;
            reconnectCount = 0;
            writeRetryCount = 0;
            notifyRetryCount = 0;
            disconnectTime = 0;
        } else {
            LogUtils.e("startEEG error: bleDevice is null ");
        }
    }

    public void stop() {
        LogUtils.i("stop start ");
        tryStopped = true;
        started = false;
        connectNotifyPending = true; // 重置，下次连接时重新允许发送连接状态通知
        // Cancels a pending reconnect but not the poll or retries; closeBle removes the poll.
        if (reconnectRunnable != null) {
            mainHandler.removeCallbacks(reconnectRunnable);
        }
    }

    public boolean stopIndicate(BleDevice bleDevice, String str, String str2) {
        return BleManager.getInstance().stopIndicate(bleDevice, str, str2);
    }

    /**
     * 停止BLE设备通知
     * 在断开连接前调用，确保取消所有通知订阅
     */
    public boolean stopNotify(BleDevice bleDevice) {
        // Uses the current UUID fields, so it must run before connect switches them to another
        // device type.
        return BleManager.getInstance().stopNotify(bleDevice, serviceUuid, readCharacteristicUuid, false);
    }

    public BleDevice convertBleDevice(ScanResult scanResult) {
        return BleManager.getInstance().convertBleDevice(scanResult);
    }

    public void connect(BleDevice bleDevice) {
        // Called by connect(int, BleDevice) and by reconnectRunnable. A device that is already
        // connected is left as it is, and no callback fires.
        if (isConnected(bleDevice)) {
            LogUtils.i(bleDevice.getName() + " has connected , do not need to connect again ");

        } else {
            BleManager.getInstance().connect(bleDevice, this);
        }
    }

    public void connect(String str) {
        // Uses EmptyGattCallback, so this manager's state and events do not follow this
        // connection.
        BleManager.getInstance().connect(str, new EmptyGattCallback());
    }

    /**
     * 向指定的BLE设备发送数据
     * @param bleDevice 目标BLE设备
     * @param data 要发送的数据字节数组
     */
    public void write(final BleDevice bleDevice, byte[] data) {
        LogUtils.i("write start: " + bleDevice.getName());
        BleManager.getInstance().write(bleDevice, this.serviceUuid, this.writeCharacteristicUuid, data, new BleWriteCallback() {
            @Override
            public final void onWriteFailure(BleException bleException) {
                // 发送数据失败回调
                LogUtils.e("onWriteFailure: " + bleDevice.getName() + " - " + bleException.getCode() + ":" + bleException.getDescription());
                // Only EEG writes are retried: the same bytes are sent again after 2 s, up to six
                // failures in a row counted across all writes, then the link is disconnected. A
                // CES failure is only logged.
                if (deviceType == BLE_DEVICE_TYPE_EEG && isConnected(bleDevice)) {
                    // 处理发送失败的问题
                    if (writeRetryCount < 6) {
                        LogUtils.d("onWriteFailure : retry write");
                        writeRetryCount++;
                        mainHandler.postDelayed(() -> {
                            write(bleDevice, data);
                        }, 2000);
                    } else {
                        LogUtils.d("onWriteFailure : retry write failed and disconnect");
                        disconnect(bleDevice);
                    }
                }
            }

            @Override
            public final void onWriteSuccess(int i, int i2, byte[] bArr) {
                // 发送数据到通道成功回调
                LogUtils.i("onWriteSuccess: " + bleDevice.getName());
                if (deviceType == BLE_DEVICE_TYPE_EEG) {
                    writeRetryCount = 0;
                }
            }
        });
    }

    /**
     * 向BLE设备发送指令
     * 根据设备类型发送不同的指令以开始通信
     */
    public void writeBleDevice() {
        LogUtils.i("writeBleDevice start");
        // When the device is gone nothing is sent and notifyRunnable is not re-posted.
        if (connectedBleDevice != null && isConnected(connectedBleDevice)) {
            // 区分设备类型，CES指令末尾附带递增的状态序号
            byte[] bytes;
            if (deviceType == BLE_DEVICE_TYPE_EEG) {
                bytes = ConvertUtils.hexString2Bytes(EEG_GET_STATUS);
            } else {
                // CES_GET_STATUS is 18 bytes and the suffix 2, so the poll is one 20-byte packet,
                // the split size set in init. Each run also requests the RSSI, which is posted as
                // an event.
                bytes = ConvertUtils.hexString2Bytes(CES_GET_STATUS + nextStatusHex());
            }
            write(connectedBleDevice, bytes);
            readRssi(connectedBleDevice);
        } else {
            LogUtils.i("writeBleDevice device is null or disconnected");
        }
    }
}
