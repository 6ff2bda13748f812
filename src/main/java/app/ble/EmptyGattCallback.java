/*
 * Gives connect(String) a GATT callback that ignores every event, so a connection started from a
 * string leaves BleDeviceManager's flags, reconnect loop and EventBus events untouched.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public final class EmptyGattCallback extends BleGattCallback {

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
    public final void onStartConnect() {
    }

}
