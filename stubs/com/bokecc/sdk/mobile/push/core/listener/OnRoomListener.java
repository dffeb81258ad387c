package com.bokecc.sdk.mobile.push.core.listener;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * changes of the room.
 */
public interface OnRoomListener {

    void onRoomUserCountUpdate(int count);
}
