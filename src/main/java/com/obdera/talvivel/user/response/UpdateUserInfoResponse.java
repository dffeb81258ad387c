package com.obdera.talvivel.user.response;

/**
 * Reply to updating the user profile. code 1 means success; data is whatever the server sends back.
 */
public class UpdateUserInfoResponse {

    private int code;
    private Object data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
