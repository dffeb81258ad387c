package com.obdera.talvivel.app.entity;

/**
 * Common frame of a Gson reply: a code, a message and the payload in result, typed by the
 * subclass.
 */
public class BaseBean<T> {

    private int code;
    private String msg;
    private T result;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
