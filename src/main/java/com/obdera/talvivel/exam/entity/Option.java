package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

/**
 * One choice of a question: id is the question id, value the choice letter, option its text.
 */
public class Option implements Serializable {

    private int id;
    private String value;
    private String option;
    private int sequence;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
