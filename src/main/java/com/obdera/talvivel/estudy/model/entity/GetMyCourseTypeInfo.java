/*
 * Carries the tabs of the my-course page. It has an int code and message, then a result wrapper
 * holding a list of tag entries. Each entry is only an id and a name, and a caller walks them
 * through getResult().getCourseTypeList().
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Tabs of the my-course page.
 */
public class GetMyCourseTypeInfo {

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
         * Null until set, so a caller must check for null before it builds tabs from the list.
         */
        private List<CourseTypeListBean> courseTypeList;

        public List<CourseTypeListBean> getCourseTypeList() {
            return courseTypeList;
        }

        public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
            this.courseTypeList = courseTypeList;
        }

        public static class CourseTypeListBean {

            /**
             * The tag id is a string, so matching a tab to its id needs equals and not numeric
             * comparison.
             */
            private String tagID;
            private String tagName;

            public String getTagID() {
                return tagID;
            }

            public void setTagID(String tagID) {
                this.tagID = tagID;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
