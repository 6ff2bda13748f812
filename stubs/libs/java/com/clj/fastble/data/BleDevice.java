// Stand-in for the FastBle library (not served) and the two simulated devices: written from the app's calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A device seen by a scan or made by convertBleDevice. Each simulated device keeps one instance,
 * so the app's list de-duplication (by identity) works across scans.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final String mac;
    private int rssi;

    public BleDevice(String name, String mac, int rssi) {
        this.device = null;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    @SuppressWarnings("MissingPermission")
    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.name = device == null ? null : device.getName();
        this.mac = device == null ? null : device.getAddress();
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /** Null for the simulated devices. */
    public BluetoothDevice getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return "BleDevice{" + name + ", " + mac + ", rssi=" + rssi + "}";
    }
}
