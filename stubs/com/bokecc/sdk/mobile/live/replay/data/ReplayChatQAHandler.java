package com.bokecc.sdk.mobile.live.replay.data;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * handler of a replay's chat and questions. The stand-in replay data carries no chat, so it holds
 * nothing.
 */
public class ReplayChatQAHandler {

    public ReplayChatQAHandler() {
    }
}
