/*
 * Holds one frame of red and infrared samples with the device uuid; Gson takes the JSON keys from
 * the field names, so renaming a field changes what the socket receives.
 */
package com.valriren.talnotia.entity;

import java.util.List;

/**
 * 血氧原始数据（F8帧解析结果），以Gson序列化后经WebSocket发送：
 * {"uuid": 设备标识, "redData": [...], "irData": [...]}
 */
public class EEGData {
    private String uuid;
    private List<Integer> redData;
    private List<Integer> irData;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<Integer> getRedData() {
        return redData;
    }

    /**
     * Keeps the list that is passed in, not a copy.
     */
    public void setRedData(List<Integer> redData) {
        this.redData = redData;
    }

    public List<Integer> getIrData() {
        return irData;
    }

    public void setIrData(List<Integer> irData) {
        this.irData = irData;
    }
}
