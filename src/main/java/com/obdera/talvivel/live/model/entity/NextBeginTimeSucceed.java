/*
 * Plain data holder for the save reply: an int status code and a text message, each with its own
 * accessor pair.
 */
package com.obdera.talvivel.live.model.entity;

/**
 * Reply to saving the last play positions.
 */
public class NextBeginTimeSucceed {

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
