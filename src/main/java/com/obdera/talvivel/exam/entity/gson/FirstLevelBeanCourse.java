/*
 * Serializable record of one course: ids and a name, a paperFlag string and an int viewType, with
 * only getters and setters.
 */
package com.obdera.talvivel.exam.entity.gson;

import java.io.Serializable;

public class FirstLevelBeanCourse implements Serializable{

    private String courseID;
    private String courseName;
    private String paperFlag;
    private String siteCourseID;
    /**
     * An int, so it reads 0 when never set, while the string fields read null.
     */
    private int viewType;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPaperFlag() {
        return paperFlag;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPaperFlag(String paperFlag) {
        this.paperFlag = paperFlag;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
