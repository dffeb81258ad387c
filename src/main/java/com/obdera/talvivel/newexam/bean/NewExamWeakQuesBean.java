/*
 * Plain data holder for a weak-question result: a message, a type string and a list of courses,
 * each carrying its knowledge points with a double master value per point. It has no logic and no
 * Parcelable support, so it is filled and read only through its getters and setters.
 */
package com.obdera.talvivel.newexam.bean;

import java.util.List;

public class NewExamWeakQuesBean {
    private String msg;
    private String type;
    private List<CourseAndPointsBean> courseAndPoints;

    /**
     * The list is returned as stored, not copied, so any change a caller makes to it shows up in
     * this bean.
     */
    public List<CourseAndPointsBean> getCourseAndPoints() {
        return courseAndPoints;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setCourseAndPoints(List<CourseAndPointsBean> courseAndPoints) {
        this.courseAndPoints = courseAndPoints;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One course and its point list, nested as a static class so instances can be created without
     * an outer NewExamWeakQuesBean.
     */
    public static class CourseAndPointsBean {
        private String courseID;
        private String courseName;
        private List<PointListBean> pointList;

        public String getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public List<PointListBean> getPointList() {
            return pointList;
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

        /**
         * One knowledge point of a course. Its master value is a double whose scale this class
         * does not fix, so callers must agree on how to read it.
         */
        public static class PointListBean {
            private double master;
            private String pointID;
            private String pointName;

            public double getMaster() {
                return master;
            }

            public String getPointID() {
                return pointID;
            }

            public String getPointName() {
                return pointName;
            }

            public void setMaster(double master) {
                this.master = master;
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
