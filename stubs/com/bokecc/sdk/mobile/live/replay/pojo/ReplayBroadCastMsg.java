package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one broadcast message of a replay.
 * The app only passes it on, so it carries nothing.
 */
public class ReplayBroadCastMsg {
}
