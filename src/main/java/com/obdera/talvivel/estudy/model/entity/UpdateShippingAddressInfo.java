package com.obdera.talvivel.estudy.model.entity;

/**
 * Response to updating, deleting or defaulting a shipping address. code 1 means success.
 */
public class UpdateShippingAddressInfo {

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
