package com.obdera.talvivel.questionbank.model.entity;

/**
 * One spoke of the radar chart: its title and its value in percent (0-100).
 */
public class ElementBean {

    private String title;
    private int value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
