package com.bokecc.sdk.mobile.push.exception;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * a server answer that reports a failure, with its code.
 */
public class DWResponseException extends Exception {

    private final int code;

    public DWResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
