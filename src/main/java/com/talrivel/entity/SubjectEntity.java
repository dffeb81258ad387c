/*
 * Pairs a numeric subject id with its display name; subjectId reads 0 until it is set, and neither
 * value is checked.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * A subject.
 */
public class SubjectEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int subjectId;
    private String subjectName;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
