// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.sim;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayDeque;

/**
 * One simulated peripheral: its link state (kept by BleManager), its notify subscription and a
 * transmit queue that sends frames as 20-byte notifications, one every CHUNK_INTERVAL_MS on the
 * main looper, never interleaving two frames.
 */
public abstract class SimDevice {
    /** Spacing of notifications on the link (a short BLE connection interval). */
    public static final long CHUNK_INTERVAL_MS = 8;
    /** Default MTU 23 leaves 20 bytes per notification. */
    public static final int CHUNK = 20;

    public final BleDevice device;
    /** 0 disconnected, 1 connecting, 2 connected (BluetoothProfile.STATE_*). */
    public volatile int state;
    /** False after DeviceSimulator.dropLink until restoreLink: connects then time out. */
    public volatile boolean inRange = true;
    public volatile int battery;
    public volatile int rssi;
    public BleGattCallback gattCallback;
    public Runnable pendingConnect;
    /** Set once the subscription succeeded; cleared by stopNotify and link loss. */
    public BleNotifyCallback notifyCallback;
    public byte[] lastValue = new byte[0];

    private final ArrayDeque<byte[]> queue = new ArrayDeque<>();
    private boolean pumping;
    private final Runnable pump = this::pump;
    private final int defaultRssi;

    protected SimDevice(String name, String mac, int rssi) {
        this.device = new BleDevice(name, mac, rssi);
        this.rssi = defaultRssi = rssi;
    }

    /** Called by BleManager: the app's write arrived whole. */
    public final void written(byte[] data) {
        onWrite(data);
    }

    /** Called by BleManager: subscription on/off. */
    public final void notifyChanged(boolean on) {
        onNotifyChanged(on);
    }

    /** Called by BleManager: the link ended (state already 0). */
    public final void linkDown() {
        onLinkDown();
    }

    /** Bytes the app wrote (whole, after FastBle's split packets). Runs on the main looper. */
    protected abstract void onWrite(byte[] data);

    /** Subscription turned on or off. */
    protected void onNotifyChanged(boolean on) {
    }

    /** Link gone (either side): drop the subscription and whatever is still queued. */
    protected void onLinkDown() {
        notifyCallback = null;
        queue.clear();
        pumping = false;
        DeviceSimulator.handler().removeCallbacks(pump);
    }

    /** Back to power-on state. */
    protected void reset() {
        onLinkDown();
        state = 0;
        inRange = true;
        gattCallback = null;
        pendingConnect = null;
        lastValue = new byte[0];
        rssi = defaultRssi;
        device.setRssi(rssi);
    }

    /** Queues one frame, split into 20-byte notifications. */
    protected void send(byte[] frame) {
        for (int off = 0; off < frame.length; off += CHUNK) {
            byte[] chunk = new byte[Math.min(CHUNK, frame.length - off)];
            System.arraycopy(frame, off, chunk, 0, chunk.length);
            queue.add(chunk);
        }
        if (!pumping) {
            pumping = true;
            DeviceSimulator.handler().postDelayed(pump, CHUNK_INTERVAL_MS);
        }
    }

    private void pump() {
        byte[] chunk = queue.poll();
        if (chunk == null || state != 2 || notifyCallback == null) {
            queue.clear();
            pumping = false;
            return;
        }
        DeviceSimulator.pace();
        lastValue = chunk;
        notifyCallback.onCharacteristicChanged(chunk);
        if (queue.isEmpty()) {
            pumping = false;
        } else {
            DeviceSimulator.handler().postDelayed(pump, CHUNK_INTERVAL_MS);
        }
    }
}
