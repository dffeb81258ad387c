package com.bokecc.sdk.mobile.push.chat.model;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * a public chat message of the room.
 */
public class ChatPublic {

    private final ChatUser from;
    private final String msg;

    public ChatPublic(ChatUser from, String msg) {
        this.from = from;
        this.msg = msg;
    }

    public ChatUser getFrom() {
        return from;
    }

    public String getMsg() {
        return msg;
    }
}
