/*
 * Holds a recommended intensity level and duration. duration is free text, as the sample sentence
 * shows, not a number of minutes.
 */
package com.valriren.talnotia.bean;

public class RecommendIntensityAndDurationBean {

    /**
     * duration : 呼吸进行了12分钟
     * intensity : 1
     */

    private String duration;
    /**
     * An int level that defaults to 0 when unset; nothing here limits its range.
     */
    private int intensity;

    public String getDuration() {
        return duration;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    @Override
    public String toString() {
        return "RecommendIntensityAndDurationBean{" +
                "intensity=" + intensity +
                ", duration='" + duration + '\'' +
                '}';
    }
}
