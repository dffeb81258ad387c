/*
 * Holds one exam center of a course: its id, its name and the course id it belongs to, all as
 * strings. It implements Serializable so that it can be put into an Intent extra and read back on
 * the next screen.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

/**
 * Exam center (chapter group) of a course; handed between screens in an Intent.
 */
public class Center implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the fields. Changing the field set
     * breaks the reading of data that was serialized earlier.
     */
    private String centerID;
    private String centerName;
    /**
     * Links the center to its course; this class does not check that the value is set.
     */
    private String siteCourseId;

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getSiteCourseId() {
        return siteCourseId;
    }

    public void setSiteCourseId(String siteCourseId) {
        this.siteCourseId = siteCourseId;
    }
}
