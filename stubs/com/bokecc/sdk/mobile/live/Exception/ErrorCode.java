package com.bokecc.sdk.mobile.live.Exception;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the kind
 * of a live or replay failure.
 */
public enum ErrorCode {
    NETWORK_ERROR,
    PROCESS_FAIL
}
