/*
 * Passed to read() by BleDeviceManager, so the read runs but its value is dropped.
 */
package app.ble;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.exception.BleException;

public final class EmptyReadCallback extends BleReadCallback {

    @Override
    public final void onReadFailure(BleException bleException) {
    }

    @Override
    public final void onReadSuccess(byte[] bArr) {
    }
}
