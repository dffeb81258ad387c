/*
 * Wraps a list of entries. Each entry groups a team number, course id, user id, course name,
 * notice, valid-time text and image URL as plain strings, stored and returned unchanged through
 * accessors.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

public class MyLivingData {

    /**
     * Null until setList. The reference is kept as given, so a caller that changes the list
     * changes what getList returns.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String teamNo;
        /**
         * The id field is spelled courseID, so its accessors are getCourseID and setCourseID,
         * unlike courseId in the other entities.
         */
        private String courseID;
        private String uid;
        private String courseName;
        private String classNotice;
        /**
         * Held as text, not a date or number, so any parsing or comparison is left to the caller.
         */
        private String classValidTime;
        private String courseImgUrl;

        public String getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(String teamNo) {
            this.teamNo = teamNo;
        }

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getClassNotice() {
            return classNotice;
        }

        public void setClassNotice(String classNotice) {
            this.classNotice = classNotice;
        }

        public String getClassValidTime() {
            return classValidTime;
        }

        public void setClassValidTime(String classValidTime) {
            this.classValidTime = classValidTime;
        }

        public String getCourseImgUrl() {
            return courseImgUrl;
        }

        public void setCourseImgUrl(String courseImgUrl) {
            this.courseImgUrl = courseImgUrl;
        }
    }
}
