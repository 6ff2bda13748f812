/*
 * Gives callers of setMtu a callback with no follow-up, for when only the MTU request itself
 * matters.
 */
package app.ble;

import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;

/**
 * Ignores both the new MTU and failures.
 */
public final class EmptyMtuCallback extends BleMtuChangedCallback {

    @Override
    public final void onMtuChanged(int i) {
    }

    @Override
    public final void onSetMTUFailure(BleException bleException) {
    }
}
