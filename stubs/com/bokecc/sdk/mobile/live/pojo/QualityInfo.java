package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one play source (line) of the live stream.
 * The app only passes it on, so it carries nothing.
 */
public class QualityInfo {
}
