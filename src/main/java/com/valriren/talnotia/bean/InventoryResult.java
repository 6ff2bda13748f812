/*
 * Carries a scored questionnaire result: an overall score, an evaluation text and seven component
 * values such as sleep quality and daytime dysfunction, all as floats. There are no setters or
 * constructors, so the values stay 0 and null unless something writes the fields directly. The
 * class is Serializable, so it can be passed as a whole.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;

public class InventoryResult implements Serializable {
    private float daytimeDysfunction;
    private String evaluate;
    private float fallAsleepTime;
    private float hypnotics;
    private float score;
    private float sleepDisorders;
    private float sleepEfficiency;
    private float sleepQuality;
    private float sleepTime;

    public float getDaytimeDysfunction() {
        return daytimeDysfunction;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public float getFallAsleepTime() {
        return fallAsleepTime;
    }

    public float getHypnotics() {
        return hypnotics;
    }

    public float getScore() {
        return score;
    }

    public float getSleepDisorders() {
        return sleepDisorders;
    }

    public float getSleepEfficiency() {
        return sleepEfficiency;
    }

    public float getSleepQuality() {
        return sleepQuality;
    }

    public float getSleepTime() {
        return sleepTime;
    }
}
