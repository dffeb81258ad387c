package com.obdera.talvivel.user.model.entity;

/**
 * Reply to closing the account. code 1 means success; msg is shown otherwise.
 */
public class AccountLogout {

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
