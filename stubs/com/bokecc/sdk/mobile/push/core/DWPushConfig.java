package com.bokecc.sdk.mobile.push.core;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the settings of one push: the address the stream goes to.
 */
public class DWPushConfig {

    public String pushUrl;
}
