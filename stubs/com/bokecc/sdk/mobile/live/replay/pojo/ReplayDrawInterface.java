package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: an event
 * of a replay's document track (a drawing or a page change) at its time, in seconds.
 */
public interface ReplayDrawInterface {

    int getTime();
}
