/*
 * Gson fills it by field name, so the snake_case names must match the reply's keys; a key missing
 * from the reply leaves its value at 0.
 */
package com.valriren.talnotia.entity;

/**
 * WebSocket服务端返回的心率血氧：{"heart_rate": int, "blood_oxygen": int}
 */
public class SocketData {
    private int heart_rate;
    private int blood_oxygen;

    public int getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(int heart_rate) {
        this.heart_rate = heart_rate;
    }

    public int getBlood_oxygen() {
        return blood_oxygen;
    }

    public void setBlood_oxygen(int blood_oxygen) {
        this.blood_oxygen = blood_oxygen;
    }
}
