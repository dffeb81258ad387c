/*
 * Holds a course-list result as a mutable bean: an int code, a message, and a result whose only
 * content is a list of course entries. Each entry is a flat set of String fields plus one boolean,
 * read and written through plain getters and setters with no logic between them.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class GetMyCourseForZbInfo {

    /**
     * An int here, unlike the String code in the location and product beans, so it reads 0 when
     * never set.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set; getCourseList returns this same list object, so changes made through it
         * show in this bean.
         */
        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public static class CourseListBean {

            private String additionInfo;
            private String courseID;
            private String cwareID;
            /**
             * The accessors drop the "is" prefix (isOpenFlag()/setOpenFlag), so the bean property
             * is openFlag while the field is isOpenFlag; it defaults to false.
             */
            private boolean isOpenFlag;
            /**
             * Unlike isOpenFlag, this flag is kept as a String, so callers compare text rather
             * than test a boolean, and an unset value is null rather than false.
             */
            private String liveFlag;
            private String qrCode;
            private String selCourseTitle;
            private String theLastVideoInfo;

            public String getAdditionInfo() {
                return additionInfo;
            }

            public String getCourseID() {
                return courseID;
            }

            public String getCwareID() {
                return cwareID;
            }

            public String getLiveFlag() {
                return liveFlag;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public String getTheLastVideoInfo() {
                return theLastVideoInfo;
            }

            public boolean isOpenFlag() {
                return isOpenFlag;
            }

            public void setAdditionInfo(String additionInfo) {
                this.additionInfo = additionInfo;
            }

            public void setCourseID(String courseID) {
                this.courseID = courseID;
            }

            public void setCwareID(String cwareID) {
                this.cwareID = cwareID;
            }

            public void setLiveFlag(String liveFlag) {
                this.liveFlag = liveFlag;
            }

            public void setOpenFlag(boolean openFlag) {
                isOpenFlag = openFlag;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }

            public void setTheLastVideoInfo(String theLastVideoInfo) {
                this.theLastVideoInfo = theLastVideoInfo;
            }
        }
    }
}
