package com.obdera.talvivel.estudy.model.entity;

/**
 * Response to adding a shipping address. code 1 means success; msg is shown either way.
 */
public class InsertShippingAddressInfo {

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
