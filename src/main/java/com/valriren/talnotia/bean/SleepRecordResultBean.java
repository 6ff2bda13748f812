/*
 * Returns the id of a saved sleep record and its score. The id is an int while the score is text,
 * so comparing scores needs parsing.
 */
package com.valriren.talnotia.bean;

public class SleepRecordResultBean {

    /**
     * recordId : 1
     * sleepScores : 10
     */

    private int recordId;
    private String sleepScores;

    public int getRecordId() {
        return recordId;
    }

    public String getSleepScores() {
        return sleepScores;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSleepScores(String sleepScores) {
        this.sleepScores = sleepScores;
    }
}
