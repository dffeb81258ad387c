package com.bokecc.sdk.mobile.push.entity;

import java.util.List;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * what a push login gives: the publisher and the streaming servers.
 */
public class PushLoginInfo {

    private final Publisher publisher;
    private final List<RtmpNode> rtmpNodes;

    public PushLoginInfo(Publisher publisher, List<RtmpNode> rtmpNodes) {
        this.publisher = publisher;
        this.rtmpNodes = rtmpNodes;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public List<RtmpNode> getRtmpNodes() {
        return rtmpNodes;
    }
}
