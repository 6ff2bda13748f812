/*
 * Records one answer to a questionnaire topic: the topic id, fixed at construction, plus the
 * chosen option text and option ids, both of which can be replaced later.
 */
package com.valriren.talnotia.bean;

public class InventoryAnswer {
    /**
     * Final and without a setter, so an answer cannot move to another topic; build a new instance
     * instead.
     */
    private final int topicsId;
    /**
     * 单项选择 具体内容
     * */
    private String text;

    /**
     * 具体子id，多个就弄成 id1,id2 这样
     * 例如 5,5,5,5,5
     * */
    private String optionsId;

    /**
     * Stores all three arguments as given, without checking that optionsId is well-formed.
     */
    public InventoryAnswer(int topicsId, String text, String optionsId) {
        this.topicsId = topicsId;
        this.text = text;
        this.optionsId = optionsId;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public String getText() {
        return text;
    }

    public int getTopicsId() {
        return topicsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public void setText(String text) {
        this.text = text;
    }



}
