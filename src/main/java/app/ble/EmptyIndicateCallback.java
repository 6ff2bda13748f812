/*
 * Ignores indication data, failures and success; indicate() passes it, so subscribing that way
 * delivers nothing to the app.
 */
package app.ble;

import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.exception.BleException;

public final class EmptyIndicateCallback extends BleIndicateCallback {

    @Override
    public final void onCharacteristicChanged(byte[] bArr) {
    }

    @Override
    public final void onIndicateFailure(BleException bleException) {
    }

    @Override
    public final void onIndicateSuccess() {
    }
}
