/*
 * Maps the reply that lists the teachers on the study home page. It has a string code and a result
 * wrapper with a list of teacher entries, and each entry holds an image path, career, education,
 * id and name as strings. There is no message field, so only the code tells success from failure.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Teachers shown on the study home page. code is a string, "1" on success.
 */
public class TeacherList {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; check it before looping or indexing.
         */
        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        public static class TeacherListBean {

            private String appPath;
            /**
             * Fields start with a lone lower-case t, while the accessors use getT.../setT.... By
             * the JavaBeans naming rule, getTCareer gives the property "TCareer" and not
             * "tCareer", so tools that map by property name see these capitalized names.
             */
            private String tCareer;
            private String tEducation;
            private String tId;
            private String tName;

            /**
             * The path is kept as raw text, and nothing here turns it into a full address.
             */
            public String getAppPath() {
                return appPath;
            }

            public void setAppPath(String appPath) {
                this.appPath = appPath;
            }

            /**
             * Accessor names follow the capitalized T style, so a caller must use getTCareer and
             * not getTcareer.
             */
            public String getTCareer() {
                return tCareer;
            }

            public void setTCareer(String tCareer) {
                this.tCareer = tCareer;
            }

            public String getTEducation() {
                return tEducation;
            }

            public void setTEducation(String tEducation) {
                this.tEducation = tEducation;
            }

            public String getTId() {
                return tId;
            }

            public void setTId(String tId) {
                this.tId = tId;
            }

            public String getTName() {
                return tName;
            }

            public void setTName(String tName) {
                this.tName = tName;
            }
        }
    }
}
