/*
 * Carries the result of saving a questionnaire record: an int score, a suggert text and a legal
 * text. The fields are public and also have getters and setters, so both routes reach the same
 * value.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;

public class QuestionRecordSavedBean implements Serializable {
    public String legal;
    /**
     * An int, so a missing score reads as 0.
     */
    public int score;
    public String suggert;

    public String getLegal() {
        return legal;
    }

    public int getScore() {
        return score;
    }

    public String getSuggert() {
        return suggert;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuggert(String suggert) {
        this.suggert = suggert;
    }

    @Override
    public String toString() {
        return "QuestionRecordSavedBean{" +
                "score=" + score +
                ", suggert='" + suggert + '\'' +
                ", legal='" + legal + '\'' +
                '}';
    }
}
