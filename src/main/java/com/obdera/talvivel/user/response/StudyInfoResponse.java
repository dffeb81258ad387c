/*
 * Holds a study info reply whose data is a list of entries, each with an exceise count, a study
 * count and a list of loginMap entries made of three int fields. Every accessor stores or returns
 * its field unchanged, with no checks.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

public class StudyInfoResponse {

    private int code;
    /**
     * An int here, unlike the String msg of the sibling replies, so it reads 0 when unset and
     * cannot hold text.
     */
    private int msg;
    /**
     * Data is a list here rather than a single bean, so readers must check for null and for an
     * empty list before taking an entry.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int exceiseCount;
        private int studyCount;
        /**
         * Nested list stored by reference; null until set.
         */
        private List<LoginMapBean> loginMap;

        public int getExceiseCount() {
            return exceiseCount;
        }

        public List<LoginMapBean> getLoginMap() {
            return loginMap;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public void setExceiseCount(int exceiseCount) {
            this.exceiseCount = exceiseCount;
        }

        public void setLoginMap(List<LoginMapBean> loginMap) {
            this.loginMap = loginMap;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }

        public static class LoginMapBean {

            private int lastlogin;
            private int loginNumber;
            private int register;

            public int getLastlogin() {
                return lastlogin;
            }

            public int getLoginNumber() {
                return loginNumber;
            }

            public int getRegister() {
                return register;
            }

            public void setLastlogin(int lastlogin) {
                this.lastlogin = lastlogin;
            }

            public void setLoginNumber(int loginNumber) {
                this.loginNumber = loginNumber;
            }

            public void setRegister(int register) {
                this.register = register;
            }
        }
    }
}
