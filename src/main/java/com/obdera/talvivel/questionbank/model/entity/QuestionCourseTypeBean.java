/*
 * Holds a list of courses, each with an ID, a name and a selection flag that the UI can flip.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.util.List;

/**
 * Courses of the question bank; select marks the course now chosen in the course popup.
 */
public class QuestionCourseTypeBean {

    /**
     * Null until setCourseList is called, so check it before iterating.
     */
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public static class CourseListBean {

        private String courseID;
        private String courseName;
        /**
         * Starts false; nothing here keeps only one course selected, so whoever sets it has to
         * clear the others.
         */
        private boolean select;

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
