/*
 * Data holder for the reply to a sign-in request: an int code, a message, and a bean that holds
 * two ints, flag and num.
 */
package com.obdera.talvivel.user.response;

/**
 * Reply to signing in. code 1 means success.
 */
public class SignInResponse {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * flag 0 means the sign-in worked, -4 that it was refused.
     */
    public static class DataBean {

        /**
         * An int field starts at 0, so a reply that leaves out flag reads the same as a sign-in
         * that worked.
         */
        private int flag;
        private int num;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
