/*
 * Holds a list of teacher entries. Each entry ties a teacher's name, picture path and id to a
 * course id as plain strings, which the accessors set and read with no checks.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

public class LiveTeacherListData {

    /**
     * Null until setList is called. getList hands back the same list reference, so changes made
     * through it show here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String courseId;
        private String teacherName;
        private String picPath;
        private String tId;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
        }
    }
}
