package com.valriren.talnotia.bean;

/**
 * One dream-test question with its four options A to D. sort numbers the question and keys its
 * answer, so it is an int: the answers are joined in ascending sort order.
 */
public class MjcsQuestBean {
    private int sort;
    private String title;
    private String questionA;
    private String questionB;
    private String questionC;
    private String questionD;

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionA() {
        return questionA;
    }

    public String getQuestionB() {
        return questionB;
    }

    public String getQuestionC() {
        return questionC;
    }

    public String getQuestionD() {
        return questionD;
    }
}
