/*
 * Serializable holder for the course, courseware and teacher details of one course, with a getter
 * and setter per field. Only setCwID changes its input, trimming a non-empty id the same way
 * CourseCw does. The other setters store values as given, and tCareer exists here but not in
 * CourseCw.
 */
package com.obdera.talvivel.course.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CourseInfo implements Serializable {
    private String Courseid;
    private String CwID;
    private String CwareID;
    private String logo;
    private String SelCourseTitle;
    private String tCareer;
    private String tId;
    private String tName;

    public String getCourseid() {
        return this.Courseid;
    }

    public String getCwID() {
        return this.CwID;
    }

    public String getCwareID() {
        return this.CwareID;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getSelCourseTitle() {
        return this.SelCourseTitle;
    }

    public String getTCareer() {
        return this.tCareer;
    }

    public String getTId() {
        return this.tId;
    }

    public String getTName() {
        return this.tName;
    }

    public void setCourseid(String courseid) {
        this.Courseid = courseid;
    }

    public void setCwID(String cwID) {
        // null and "" pass through untouched; other values are trimmed, so " 7 " is stored as "7"
        // and whitespace-only input becomes "".
        if (!TextUtils.isEmpty(cwID)) {
            cwID = cwID.trim();
        }
        this.CwID = cwID;
    }

    public void setCwareID(String cwareID) {
        this.CwareID = cwareID;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSelCourseTitle(String selCourseTitle) {
        this.SelCourseTitle = selCourseTitle;
    }

    public void setTCareer(String tCareer) {
        this.tCareer = tCareer;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }
}
