package com.obdera.talvivel.user.response;

/**
 * Grade information of the user. code 1 means success.
 */
public class GradeInfoResponse {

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
     * gradeRule is the address of the image that explains the grades.
     */
    public static class DataBean {

        private String gradeRule;

        public String getGradeRule() {
            return gradeRule;
        }

        public void setGradeRule(String gradeRule) {
            this.gradeRule = gradeRule;
        }
    }
}
