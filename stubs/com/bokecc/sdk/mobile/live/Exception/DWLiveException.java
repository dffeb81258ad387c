package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: a live or
 * replay failure with its kind.
 */
public class DWLiveException extends Exception {

    private final ErrorCode errorCode;

    public DWLiveException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
