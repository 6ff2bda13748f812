/*
 * Serializable recommendation result: a mark flag, a CES level and a recommended time, read
 * through getters. With no setters, values come from deserialization.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;

public class CESRecommendInfo implements Serializable {

    private boolean mark;
    private int cesLevel;
    private int recommendTime;

    public int getCesLevel() {
        return cesLevel;
    }

    public int getRecommendTime() {
        return recommendTime;
    }

    public boolean isMark() {
        return mark;
    }

    @Override
    public String toString() {
        return "CESRecommendInfo{" +
                "mark=" + mark +
                ", cesLevel=" + cesLevel +
                ", recommendTime=" + recommendTime +
                '}';
    }
}
