package com.bokecc.sdk.mobile.push.core.listener;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the live id given to a push, or why none was given.
 */
public interface OnConfigMessageListener {

    void onConfigMessage(String liveId);

    void onFailed(String message);
}
