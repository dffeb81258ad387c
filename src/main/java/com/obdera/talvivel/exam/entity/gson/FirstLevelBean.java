/*
 * Carries three lists side by side: centre types and two kinds of course entries, each with its
 * own nested element type. There are only getters and setters, so the class holds the data without
 * shaping or checking it. Each list starts as null and keeps whatever list its setter receives, so
 * callers should expect null for a list that was never set. Neither this class nor its nested
 * types implement Serializable, unlike several sibling beans.
 */
package com.obdera.talvivel.exam.entity.gson;

import java.util.List;

public class FirstLevelBean {

    /**
     * Each setter stores the reference it is given and each getter hands back that same reference,
     * so changes a caller makes to the list show up here.
     */
    private List<CenterTypeListBean> centerTypeList;
    private List<MnCourseListBean> mnCourseList;
    private List<ZtCourseListBean> ztCourseList;

    public List<CenterTypeListBean> getCenterTypeList() {
        return centerTypeList;
    }

    public List<MnCourseListBean> getMnCourseList() {
        return mnCourseList;
    }

    public List<ZtCourseListBean> getZtCourseList() {
        return ztCourseList;
    }

    public void setCenterTypeList(List<CenterTypeListBean> centerTypeList) {
        this.centerTypeList = centerTypeList;
    }

    public void setMnCourseList(List<MnCourseListBean> mnCourseList) {
        this.mnCourseList = mnCourseList;
    }

    public void setZtCourseList(List<ZtCourseListBean> ztCourseList) {
        this.ztCourseList = ztCourseList;
    }
    /**
     * Pairs a centre id with its name; both stay null until set.
     */
    public static class CenterTypeListBean {
        /**
         * 中心id
         */
        private String centerTypeID;

        /**
         * 中心名字
         */
        private String centerTypeName;

        public String getCenterTypeID() {
            return centerTypeID;
        }

        public String getCenterTypeName() {
            return centerTypeName;
        }

        public void setCenterTypeID(String centerTypeID) {
            this.centerTypeID = centerTypeID;
        }

        public void setCenterTypeName(String centerTypeName) {
            this.centerTypeName = centerTypeName;
        }
    }

    /**
     * Six string fields per course entry. ztFlag is held as text rather than a boolean, so any
     * test of the flag is a string comparison done outside this class.
     */
    public static class MnCourseListBean {

        private String chapterListID;
        private String courseID;
        private String courseName;
        private String majorName;
        private String majorID;
        private String ztFlag;

        public String getChapterListID() {
            return chapterListID;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajorID() {
            return majorID;
        }

        public String getZtFlag() {
            return ztFlag;
        }

        public void setChapterListID(String chapterListID) {
            this.chapterListID = chapterListID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setMajorID(String majorID) {
            this.majorID = majorID;
        }

        public void setZtFlag(String ztFlag) {
            this.ztFlag = ztFlag;
        }
    }

    /**
     * Field for field the same as MnCourseListBean, but a separate type. An entry of one cannot be
     * assigned where the other is expected, and a field change made to one is not applied to the
     * other.
     */
    public static class ZtCourseListBean {

        private String chapterListID;
        private String courseID;
        private String courseName;
        private String majorName;
        private String majorID;
        private String ztFlag;

        public String getChapterListID() {
            return chapterListID;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getMajorID() {
            return majorID;
        }

        public String getZtFlag() {
            return ztFlag;
        }

        public void setChapterListID(String chapterListID) {
            this.chapterListID = chapterListID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setMajorID(String majorID) {
            this.majorID = majorID;
        }

        public void setZtFlag(String ztFlag) {
            this.ztFlag = ztFlag;
        }
    }
}
