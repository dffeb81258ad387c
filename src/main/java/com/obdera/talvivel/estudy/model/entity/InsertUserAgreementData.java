package com.obdera.talvivel.estudy.model.entity;

/**
 * Response to submitting the course agreement. code 1 means success.
 */
public class InsertUserAgreementData {

    private int code;
    private String msg;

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
}
