/*
 * One greenDAO table row per EEG packet: the packet text plus two long times, startTime and
 * timestamp, stored as given; j_2 mode 4 writes such a row through EegEntityManager.
 */
package com.valriren.talnotia.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 脑电数据实体（本地缓存，一包一行）
 */
@Entity
public class EegEntity {
    /**
     * A null id on a new row lets greenDAO assign the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String eeg_data_1;
    private long startTime;
    private long timestamp;

    public EegEntity(Long id, String eeg_data_1, long startTime, long timestamp) {
        this.id = id;
        this.eeg_data_1 = eeg_data_1;
        this.startTime = startTime;
        this.timestamp = timestamp;
    }

    /**
     * Gives an empty row to fill through the setters; the full constructor takes every column, id
     * included.
     */
    public EegEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEeg_data_1() {
        return this.eeg_data_1;
    }

    public void setEeg_data_1(String eeg_data_1) {
        this.eeg_data_1 = eeg_data_1;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
