package com.bokecc.sdk.mobile.push.core.listener;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * custom messages received in the room.
 */
public interface OnCustomMessageListener {

    void onReceived(String message);
}
