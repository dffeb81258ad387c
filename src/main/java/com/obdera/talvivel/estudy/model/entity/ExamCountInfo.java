/*
 * Holds only the integer code and message of the exam-count reply; it has no count field of its
 * own.
 */
package com.obdera.talvivel.estudy.model.entity;

/**
 * Reply of the home page exam-count request.
 */
public class ExamCountInfo {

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
