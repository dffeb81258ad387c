/*
 * Holds one courseware item, a video or audio lesson of a course, as plain serializable fields
 * with a getter and setter each. Every field except downloadingNum is a String, including
 * numeric-looking ones such as playcount and rowNum, so callers parse them themselves.
 * downloadingNum is the one int and reads 0 until set. Only setCwID alters its input: it trims a
 * non-empty id, while every other setter stores its argument unchanged.
 */
package com.obdera.talvivel.course.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 课程视频或音频（课件）实体类
 */
public class CourseCw implements Serializable {

    private String CwareID;//课件ID
    private String CwID;
    private String Title;//标题
    private String SelCourseTitle;
    private String rowNum;
    private String playcount;
    private String logo;
    private String courseid;
    private String tId; //教师id
    private String tName; //教师姓名
    private int downloadingNum;//下载中的数量
    private String id;
    private String EduSubjectID;

    public String getCourseid() {
        return courseid;
    }

    public String getCwID() {
        return CwID;
    }

    public String getCwareID() {
        return CwareID;
    }

    public int getDownloadingNum() {
        return downloadingNum;
    }

    public String getEduSubjectID() {
        return EduSubjectID;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getPlaycount() {
        return playcount;
    }

    public String getRowNum() {
        return rowNum;
    }

    public String getSelCourseTitle() {
        return SelCourseTitle;
    }

    public String getTId() {
        return tId;
    }

    public String getTName() {
        return tName;
    }

    public String getTitle() {
        return Title;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setCwID(String cwID) {
        // TextUtils.isEmpty is true for null and for "", so those two are stored as given.
        // Anything else is trimmed: " a1 " becomes "a1", and a whitespace-only "  " becomes "".
        if (!TextUtils.isEmpty(cwID)) {
            cwID = cwID.trim();
        }
        CwID = cwID;
    }

    public void setCwareID(String cwareID) {
        CwareID = cwareID;
    }

    public void setDownloadingNum(int downloadingNum) {
        this.downloadingNum = downloadingNum;
    }

    public void setEduSubjectID(String eduSubjectID) {
        EduSubjectID = eduSubjectID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public void setSelCourseTitle(String selCourseTitle) {
        SelCourseTitle = selCourseTitle;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
