package com.bokecc.sdk.mobile.push.entity;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * a streaming server (line) a push can go to.
 */
public class RtmpNode {

    private final String url;
    private final String token;
    private final String desc;

    public RtmpNode(String url, String token, String desc) {
        this.url = url;
        this.token = token;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public String getDesc() {
        return desc;
    }
}
