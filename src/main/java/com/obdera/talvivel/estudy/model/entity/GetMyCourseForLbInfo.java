/*
 * Maps the reply that lists the user's recorded courses into three levels: a top-level code and
 * message, a result wrapper, and a list of per-course entries. A caller reaches a course through
 * getResult().getCourseList(). Either step can return null if the reply lacked it, because nothing
 * here fills in defaults. Every field is a plain String or int set through its setter, with no
 * checks.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Recorded (on-demand) courses of the user.
 */
public class GetMyCourseForLbInfo {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; a null list and an empty list are different states, so callers must test
         * for both before indexing or looping.
         */
        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListBean {

            /**
             * The ids stay strings, so they are passed on exactly as received; comparing them
             * needs equals, not ==.
             */
            private String courseID;
            private String cwID;
            private String selCourseTitle;
            private String teacherName;
            /**
             * Free text as received; this class does not split or parse it.
             */
            private String theLastVideoInfo;

            public String getCourseID() {
                return courseID;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public String getCwID() {
                return cwID;
            }

            public void setCwID(String cwID) {
                this.cwID = cwID;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTheLastVideoInfo() {
                return theLastVideoInfo;
            }

            public void setTheLastVideoInfo(String theLastVideoInfo) {
                this.theLastVideoInfo = theLastVideoInfo;
            }
        }
    }
}
