/*
 * Plain data holder for one reply carrying a status code, a message text and a list of system
 * messages, each set and read through its own accessor pair.
 */
package com.obdera.talvivel.jpush.entity;

import java.util.List;

/**
 * Reply holding system messages; code is "1" on success.
 */
public class JMessageBean {

    /**
     * Kept as a String, so the success check compares it with "1" as text, not as a number.
     */
    private String code;
    private List<SystemMessageBean> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SystemMessageBean> getData() {
        return data;
    }

    public void setData(List<SystemMessageBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
