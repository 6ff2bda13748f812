/*
 * Mutable record of a CES device reading: battery percentage as an int, session time and strength
 * as strings. It can be built in one constructor call and changed through public fields or
 * setters.
 */
package com.valriren.talnotia.bean;

public class BleDeviceCES {

    /**
     * Fields are public, so the setters are not the only way to change them.
     */
    public int battery_percentage;  // 电池电量
    public String time;     // ces时长
    public String strength; // ces强度

    /**
     * Stores the values given, unchanged; null strings are accepted and later show as "null" in
     * toString.
     */
    public BleDeviceCES(int battery_percentage, String time, String strength) {
        this.battery_percentage = battery_percentage;
        this.time = time;
        this.strength = strength;
    }

    public int getBattery_percentage() {
        return battery_percentage;
    }

    public String getStrength() {
        return strength;
    }

    public String getTime() {
        return time;
    }

    public void setBattery_percentage(int battery_percentage) {
        this.battery_percentage = battery_percentage;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BleDeviceCES{" +
                "battery_percentage=" + battery_percentage +
                ", time='" + time + '\'' +
                ", strength='" + strength + '\'' +
                '}';
    }
}
