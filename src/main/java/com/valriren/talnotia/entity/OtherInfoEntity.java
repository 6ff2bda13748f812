/*
 * One greenDAO table row per packet of the other sensor readings, with the same startTime and
 * timestamp pair as the EEG rows; the constraintlayout helper's a_2 mode 3 stores such a row
 * through OtherInfoManager on the IO pool.
 */
package com.valriren.talnotia.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 其他参数实体（额温、心率、血氧、体位），一包一行
 */
@Entity
public class OtherInfoEntity {
    /**
     * Left null on a new row so greenDAO assigns the key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private long startTime;
    private long timestamp;
    /**
     * Kept as text, unlike the int readings, so the temperature is stored as whatever string the
     * caller gives, without parsing.
     */
    private String tempera;
    /**
     * The three int readings stay 0 on a row made with the empty constructor until their setters
     * run.
     */
    private int heart;
    private int oxygen;
    private int position;

    public OtherInfoEntity(Long id, long startTime, long timestamp, String tempera, int heart,
            int oxygen, int position) {
        this.id = id;
        this.startTime = startTime;
        this.timestamp = timestamp;
        this.tempera = tempera;
        this.heart = heart;
        this.oxygen = oxygen;
        this.position = position;
    }

    public OtherInfoEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getTempera() {
        return this.tempera;
    }

    public void setTempera(String tempera) {
        this.tempera = tempera;
    }

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public int getOxygen() {
        return this.oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
