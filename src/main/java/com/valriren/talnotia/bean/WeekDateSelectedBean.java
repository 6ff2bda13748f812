/*
 * Carries a selected week as two millisecond timestamps, set in the constructor and changeable
 * afterwards. Nothing checks that the start comes before the end, and toString prints both raw
 * numbers for logging.
 */
package com.valriren.talnotia.bean;

public class WeekDateSelectedBean {

    private long startTimeInMillis;
    private long endTimeInMillis;

    /**
     * Argument order is start then end; since both are long, swapping them compiles without
     * complaint.
     */
    public WeekDateSelectedBean(long startTimeInMillis, long endTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
        this.endTimeInMillis = endTimeInMillis;
    }

    public long getEndTimeInMillis() {
        return endTimeInMillis;
    }

    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    public void setEndTimeInMillis(long endTimeInMillis) {
        this.endTimeInMillis = endTimeInMillis;
    }

    public void setStartTimeInMillis(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    @Override
    public String toString() {
        return "WeekDateSelectedBean{" +
            "startTimeInMillis=" + startTimeInMillis +
            ", endTimeInMillis=" + endTimeInMillis +
            '}';
    }
}
