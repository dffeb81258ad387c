package com.bokecc.sdk.mobile.push.core.listener;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the state of the stream being pushed.
 */
public interface OnPushStatusListener {

    void onSuccessed();

    void onFailed(String message);

    void onClosed(int code);

    void onDisconnected();

    void onReconnect();
}
