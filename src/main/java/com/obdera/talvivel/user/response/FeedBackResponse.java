package com.obdera.talvivel.user.response;

/**
 * Reply to a feedback upload. code is a string, "1" on success.
 */
public class FeedBackResponse {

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
