/*
 * Carries one battery reading of the EEG device, in percent, given to the constructor and read
 * back by its getter.
 */
package com.valriren.talnotia.bean;

/**
 * 脑电设备电量
 */
public class BleDeviceEEG {
    public int battery_percentage;  // 电池电量

    public BleDeviceEEG(int battery_percentage) {
        this.battery_percentage = battery_percentage;
    }

    public int getBattery_percentage() {
        return battery_percentage;
    }
}
