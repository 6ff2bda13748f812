package com.valriren.talnotia.bean;

/**
 * Event payload: how long one track was listened to, in milliseconds.
 */
public class MusicDurationInfo {
    private final int id;
    private final long duration;

    public MusicDurationInfo(int id, long duration) {
        this.id = id;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }
}
