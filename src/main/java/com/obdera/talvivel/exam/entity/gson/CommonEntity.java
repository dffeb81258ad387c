package com.obdera.talvivel.exam.entity.gson;

/**
 * Plain reply of the exam server: code ("1" = success) and message.
 */
public class CommonEntity {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
