/*
 * Holds a teacher detail reply: code, message, server time string and a data part pairing one
 * teacherInfo bean with a list of course entries. Course entries share CwID, SelCourseTitle, Title
 * and logo with HomePageResponse's course entry and, like it, trim CwID in setCwID. The
 * teacherInfo bean has the same fields as TeacherListResponse's list entry, minus rowNum. Readers
 * reach the parts through getData() then getTeacherInfo() or getTeacherCourseList(), and any of
 * these can return null if never set.
 */
package com.obdera.talvivel.user.response;

import android.text.TextUtils;

import java.util.List;

public class TeacherDetailResponse {

    private int code;
    private DataBean data;
    private String msg;
    private String systemTime;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public static class DataBean {

        private TeacherInfoBean teacherInfo;
        /**
         * Stored by reference without copying; null until set, so check it before looping.
         */
        private List<TeacherCourseListBean> teacherCourseList;

        public List<TeacherCourseListBean> getTeacherCourseList() {
            return teacherCourseList;
        }

        public TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherCourseList(List<TeacherCourseListBean> teacherCourseList) {
            this.teacherCourseList = teacherCourseList;
        }

        public void setTeacherInfo(TeacherInfoBean teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        /**
         * Field names mix cases (CwID, EduSubjectID and Title next to courseid and tId), while the
         * accessors are named getCwID, getEduSubjectID, getCourseid and getTId.
         */
        public static class TeacherCourseListBean {

            private String CwID;
            private int EduSubjectID;
            private String SelCourseTitle;
            private String Title;
            private int id;
            private String logo;
            private int rowNum;
            /**
             * Lowercase courseid, read and written by getCourseid/setCourseid; it is a separate
             * field from CwID.
             */
            private String courseid;
            /**
             * Shares the name tId with TeacherInfoBean.tId, but nothing here checks that the two
             * match.
             */
            private int tId;
            /**
             * Plain int with no set of allowed values checked here; unset reads 0.
             */
            private int videoAudioFlag;
            /**
             * 播放数
             */
            private int playcount;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getCwID() {
                return CwID;
            }

            public int getEduSubjectID() {
                return EduSubjectID;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getRowNum() {
                return rowNum;
            }

            public String getSelCourseTitle() {
                return SelCourseTitle;
            }

            public int getTId() {
                return tId;
            }

            public String getTitle() {
                return Title;
            }

            public int getVideoAudioFlag() {
                return videoAudioFlag;
            }

            public void setCwID(String CwID) {
                // Null and "" pass through as they are, which also avoids calling trim() on null;
                // other values are trimmed, so "  88" becomes "88" and whitespace-only text
                // becomes "". Because setCwID is the only writer of CwID, a non-empty stored id
                // never has leading or trailing whitespace.
                this.CwID = !TextUtils.isEmpty(CwID) ? CwID.trim() : CwID;
            }

            public void setEduSubjectID(int EduSubjectID) {
                this.EduSubjectID = EduSubjectID;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
            }

            public void setSelCourseTitle(String SelCourseTitle) {
                this.SelCourseTitle = SelCourseTitle;
            }

            public void setTId(int tId) {
                this.tId = tId;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public void setVideoAudioFlag(int videoAudioFlag) {
                this.videoAudioFlag = videoAudioFlag;
            }
        }

        /**
         * Same seven fields as TeacherListResponse's list entry, without rowNum; the accessors for
         * the t-prefixed fields are named getTCareer, getTEducation, getTId and getTName.
         */
        public static class TeacherInfoBean {

            private String picPath;
            /**
             * Kept as set; nothing in this class orders by it.
             */
            private int sort;
            private String subName;
            private String tCareer;
            private String tEducation;
            private int tId;
            private String tName;

            public String getPicPath() {
                return picPath;
            }

            public int getSort() {
                return sort;
            }

            public String getSubName() {
                return subName;
            }

            public String getTCareer() {
                return tCareer;
            }

            public String getTEducation() {
                return tEducation;
            }

            public int getTId() {
                return tId;
            }

            public String getTName() {
                return tName;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public void setTCareer(String tCareer) {
                this.tCareer = tCareer;
            }

            public void setTEducation(String tEducation) {
                this.tEducation = tEducation;
            }

            public void setTId(int tId) {
                this.tId = tId;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }
        }
    }
}
