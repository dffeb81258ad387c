/*
 * Bundles an int type, a tag ID and a course type as a mutable bean with plain getters and
 * setters; type reads 0 and the strings read null until set.
 */
package com.obdera.talvivel.estudy.model.entity;

public class StudyViewHolderData {

    private int type;
    private String tagID;
    private String courseType;

    public int getType() {
        return type;
    }

    public String getTagID() {
        return tagID;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

}
