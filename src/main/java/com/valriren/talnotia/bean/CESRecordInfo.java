/*
 * Record of one CES session with level, actual time and preset time kept as strings. It has no
 * setters, so values come from direct field writes.
 */
package com.valriren.talnotia.bean;

public class CESRecordInfo {

    private int id;
    private String userId;
    /**
     * A String here, while CESRecommendInfo holds cesLevel as an int.
     */
    private String cesLevel;
    private String actualTime;
    private String presetTime;

    public String getActualTime() {
        return actualTime;
    }

    public String getCesLevel() {
        return cesLevel;
    }

    public int getId() {
        return id;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public String getUserId() {
        return userId;
    }
}
