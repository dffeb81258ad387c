/*
 * Holds a teacher list reply: code, message, server time string and a data part with a list of
 * teacher entries. Each entry has a picture path, row number, sort, subject name, career and
 * education text, tId and tName, all stored and returned through plain accessors with no checks.
 * Readers go getData() then getCourseEduTeacherList(), and either may be null.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

public class TeacherListResponse {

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
        /**
         * List reference kept as passed, not copied; null until set, and kept in whatever order it
         * arrived.
         */
        private List<CourseEduTeacherListBean> courseEduTeacherList;

        public List<CourseEduTeacherListBean> getCourseEduTeacherList() {
            return courseEduTeacherList;
        }

        public void setCourseEduTeacherList(List<CourseEduTeacherListBean> courseEduTeacherList) {
            this.courseEduTeacherList = courseEduTeacherList;
        }

        /**
         * Same fields as TeacherDetailResponse's TeacherInfoBean plus rowNum, but a separate type,
         * so one can't be passed where the other is expected without copying fields across.
         */
        public static class CourseEduTeacherListBean {

            private String picPath;
            /**
             * Int stored as given; nothing in this class checks it against the entry's position in
             * the list.
             */
            private int rowNum;
            private int sort;
            private String subName;
            private String tCareer;
            private String tEducation;
            /**
             * Int, 0 when unset, which can't be told apart from a real 0.
             */
            private int tId;
            private String tName;

            public String getPicPath() {
                return picPath;
            }

            public int getRowNum() {
                return rowNum;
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

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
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
