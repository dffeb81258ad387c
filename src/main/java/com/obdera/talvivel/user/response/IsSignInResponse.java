package com.obdera.talvivel.user.response;

/**
 * Whether the user has signed in today. code 1 means success.
 */
public class IsSignInResponse {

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
     * flag "0" not signed in today, "1" signed in, "2" other; num is the run of days, score the points of a sign-in.
     */
    public static class DataBean {

        private String flag;
        private String num;
        private String score;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
