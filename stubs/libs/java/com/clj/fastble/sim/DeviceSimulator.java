// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.sim;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;

import java.util.Arrays;
import java.util.List;

/**
 * The two simulated devices and the controls tests use on them. Everything runs on the main
 * looper (a Robolectric test advances it with ShadowLooper.idleFor).
 */
public final class DeviceSimulator {
    public static final String SERVICE_UUID = "0003cdd0-0000-1000-8000-00805f9b0131";
    public static final String NOTIFY_UUID = "0003cdd1-0000-1000-8000-00805f9b0131";
    public static final String WRITE_UUID = "0003cdd2-0000-1000-8000-00805f9b0131";
    public static final String HEADBAND_NAME = "AISLEEP_EEG_5A01";
    public static final String HEADBAND_MAC = "F0:0D:EE:60:5A:01";
    public static final String CES_NAME = "AISLEEP_CES_3C02";
    public static final String CES_MAC = "F0:0D:CE:50:3C:02";

    private static final Headband HEADBAND = new Headband(HEADBAND_NAME, HEADBAND_MAC);
    private static final CesDevice CES = new CesDevice(CES_NAME, CES_MAC);
    private static Handler handler;
    private static long pacingNanos = 4_000_000L;
    private static long lastDelivery;
    private static int sleepCycleSeconds = 5400;

    private DeviceSimulator() {
    }

    public static Headband headband() {
        return HEADBAND;
    }

    public static CesDevice ces() {
        return CES;
    }

    public static List<SimDevice> all() {
        return Arrays.asList(HEADBAND, CES);
    }

    /** The simulated device with this MAC, or null. */
    public static SimDevice find(String mac) {
        for (SimDevice d : all()) {
            if (d.device.getMac().equalsIgnoreCase(String.valueOf(mac))) {
                return d;
            }
        }
        return null;
    }

    /** The CES ear clip comes off: replies carry 53 in byte 3 until earClipOn(). */
    public static void earClipOff() {
        CES.setEarClipOff(true);
    }

    public static void earClipOn() {
        CES.setEarClipOff(false);
    }

    /**
     * Link loss: a connected device drops (onDisConnected(false, ..., 8)) and stays out of range,
     * so reconnects time out, until restoreLink.
     */
    public static void dropLink(String mac) {
        SimDevice d = find(mac);
        if (d != null) {
            d.inRange = false;
            BleManager.getInstance().linkLost(d);
        }
    }

    /** dropLink, with the device back in range after backAfterMillis. */
    public static void dropLink(String mac, long backAfterMillis) {
        dropLink(mac);
        handler().postDelayed(() -> restoreLink(mac), backAfterMillis);
    }

    public static void restoreLink(String mac) {
        SimDevice d = find(mac);
        if (d != null) {
            d.inRange = true;
        }
    }

    public static void setBattery(String mac, int percent) {
        SimDevice d = find(mac);
        if (d != null) {
            d.battery = percent;
        }
    }

    /** RSSI reported by scans and readRssi (the app: > -70 good, < -90 bad). */
    public static void setRssi(String mac, int rssi) {
        SimDevice d = find(mac);
        if (d != null) {
            d.rssi = rssi;
            d.device.setRssi(rssi);
        }
    }

    /** Bluetooth adapter on/off (isBlueEnable; off: scans and connects fail). */
    public static void setBluetoothOn(boolean on) {
        BleManager.getInstance().setBluetoothOn(on);
    }

    /** Length of the headband's simulated sleep cycle (default 5400 s); shorten it in tests. */
    public static void setSleepCycleSeconds(int seconds) {
        sleepCycleSeconds = Math.max(4, seconds);
    }

    static int sleepCycleSeconds() {
        return sleepCycleSeconds;
    }

    /**
     * Least real time between two notifications (default 4 ms). The app parses each notification
     * on its IO thread pool and joins them in the order the tasks run, so under a fast-forwarded
     * looper back-to-back notifications could be joined out of order (a real link spaces them
     * 7.5 ms or more). 0 turns it off (fastest); raise it on a loaded machine.
     */
    public static void setLinkPacingMillis(long millis) {
        pacingNanos = millis * 1_000_000L;
    }

    static void pace() {
        long wait = lastDelivery + pacingNanos - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastDelivery = System.nanoTime();
    }

    /** Everything back to power-on: no links, pending callbacks dropped, defaults restored. */
    public static void reset() {
        handler().removeCallbacksAndMessages(null);
        BleManager.getInstance().resetForSimulator();
        for (SimDevice d : all()) {
            d.reset();
        }
        sleepCycleSeconds = 5400;
        pacingNanos = 4_000_000L;
    }

    public static Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
