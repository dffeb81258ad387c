/*
 * Plain data holder, not Parcelable. It holds a list of courses, each with a question count, ID,
 * name, a selection flag and a list of points. Each point has its own question count, ID and name.
 * Counts are strings and the flag a boolean, and no code here links a course's count to its
 * points' counts.
 */
package com.obdera.talvivel.newexam.bean;

import java.util.List;

public class NewExamErrorSaveBookPointBean {
    /**
     * Null until set, and the getter returns the stored list itself.
     */
    private List<CourseAndPointsBean> courseAndPoints;

    public List<CourseAndPointsBean> getCourseAndPoints() {
        return courseAndPoints;
    }

    public void setCourseAndPoints(List<CourseAndPointsBean> courseAndPoints) {
        this.courseAndPoints = courseAndPoints;
    }

    /**
     * One course entry, where the question count, ID and name are strings.
     */
    public static class CourseAndPointsBean {
        private String couQuesCount;
        private String courseID;
        private String courseName;
        /**
         * selectFlag is false by default, and setting it changes nothing in pointList.
         */
        private boolean selectFlag;
        /**
         * The course's points, null until set.
         */
        private List<PointListBean> pointList;

        public String getCouQuesCount() {
            return couQuesCount;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setCouQuesCount(String couQuesCount) {
            this.couQuesCount = couQuesCount;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        /**
         * One point under a course: a string question count plus ID and name.
         */
        public static class PointListBean {
            /**
             * Stored as a string, so any numeric use needs parsing by the caller.
             */
            private String poiQuesCount;
            private String pointID;
            private String pointName;

            public String getPoiQuesCount() {
                return poiQuesCount;
            }

            public String getPointID() {
                return pointID;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPoiQuesCount(String poiQuesCount) {
                this.poiQuesCount = poiQuesCount;
            }

            public void setPointID(String pointID) {
                this.pointID = pointID;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }
        }
    }
}
