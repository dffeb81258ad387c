package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the signed-in viewer.
 * The app only passes it on, so it carries nothing.
 */
public class Viewer {
}
