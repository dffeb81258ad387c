package com.bokecc.sdk.mobile.push.exception;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * a push failure with its code.
 */
public class DWPushException extends Exception {

    private final int code;

    public DWPushException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
