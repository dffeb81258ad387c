/*
 * Serializable record of one education subject: ids, names, a course URL, a display name, an
 * isCourse value and a sort number, each with a getter and setter and no validation.
 * SubjectDao.loadSubjects returns lists of it, and CourseMainFragment hands those lists to
 * SubjectAdapter.
 */
package com.obdera.talvivel.course.entity;

import java.io.Serializable;

public class Subject implements Serializable {
    private String CourseEduID;
    private String EduSubjectID;
    private String EduSubjectName;
    private String courseUrl;
    private String dispname;
    /**
     * isCourse is a String, not a boolean, so any test on it must compare text.
     */
    private String isCourse;
    /**
     * OrderNo is an int and reads 0 when never set.
     */
    private int OrderNo;

    public String getCourseEduID() {
        return CourseEduID;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getDispname() {
        return dispname;
    }

    public String getEduSubjectID() {
        return EduSubjectID;
    }

    public String getEduSubjectName() {
        return EduSubjectName;
    }

    public String getIsCourse() {
        return isCourse;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setCourseEduID(String courseEduID) {
        CourseEduID = courseEduID;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setDispname(String dispname) {
        this.dispname = dispname;
    }

    public void setEduSubjectID(String eduSubjectID) {
        EduSubjectID = eduSubjectID;
    }

    public void setEduSubjectName(String eduSubjectName) {
        EduSubjectName = eduSubjectName;
    }

    public void setIsCourse(String isCourse) {
        this.isCourse = isCourse;
    }

    public void setOrderNo(int orderNo) {
        OrderNo = orderNo;
    }
}
