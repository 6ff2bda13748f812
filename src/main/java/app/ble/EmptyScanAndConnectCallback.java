/*
 * Takes every event from scanAndConnect() and ignores it, so a scan-and-connect bypasses
 * BleDeviceManager's own callbacks, flags and events.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public final class EmptyScanAndConnectCallback extends BleScanAndConnectCallback {

    @Override
    public final void onConnectFail(BleDevice bleDevice, BleException bleException) {
    }

    @Override
    public final void onConnectSuccess(BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
    }

    @Override
    public final void onDisConnected(boolean z, BleDevice bleDevice, BluetoothGatt bluetoothGatt, int i) {
    }

    @Override
    public final void onLeScan(BleDevice bleDevice) {
        // The only override that calls up to the base class, so whatever BleScanAndConnectCallback
        // does for each scanned device still happens.
        super.onLeScan(bleDevice);
    }

    @Override
    public final void onScanFinished(BleDevice bleDevice) {
    }

    @Override
    public final void onScanStarted(boolean z) {
    }

    @Override
    public final void onScanning(BleDevice bleDevice) {
    }

    @Override
    public final void onStartConnect() {
    }
}
