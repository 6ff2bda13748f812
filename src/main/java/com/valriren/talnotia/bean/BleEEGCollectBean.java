/*
 * Holds one EEG collection sample: a raw EEG string, head temperature, a position, a timestamp and
 * an array of oxygen values, all set through public fields or setters.
 */
package com.valriren.talnotia.bean;

import java.util.Arrays;

public class BleEEGCollectBean {
    public String eegStr;
    /**
     * Stays -1 until setHead_temperature is called.
     */
    public double head_temperature = -1;
    /**
     * Stays -1 until setPos is called.
     */
    public int pos = -1;
    public long time;
    /**
     * Boxed Float array; elements can be null, and toString prints them as "null".
     */
    public Float[] oxyg;
    public String getEegStr() {
        return eegStr;
    }

    public double getHead_temperature() {
        return head_temperature;
    }

    public Float[] getOxyg() {
        return oxyg;
    }

    public int getPos() {
        return pos;
    }

    public long getTime() {
        return time;
    }

    public void setEegStr(String eegStr) {
        this.eegStr = eegStr;
    }

    public void setHead_temperature(double head_temperature) {
        this.head_temperature = head_temperature;
    }

    public void setOxyg(Float[] oxyg) {
        this.oxyg = oxyg;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // eegStr is left out of the text; the other four fields are included.
        return "BleEEGCollectBean{" +
                "time=" + time +
                ", head_temperature=" + head_temperature +
                ", pos=" + pos +
                ", oxyg=" + Arrays.toString(oxyg) +
                '}';
    }
}
