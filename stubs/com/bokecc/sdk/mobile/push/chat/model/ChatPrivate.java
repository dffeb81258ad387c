package com.bokecc.sdk.mobile.push.chat.model;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * a private chat message between two users.
 */
public class ChatPrivate {

    private final ChatUser from;
    private final ChatUser to;
    private final String msg;

    public ChatPrivate(ChatUser from, ChatUser to, String msg) {
        this.from = from;
        this.to = to;
        this.msg = msg;
    }

    public ChatUser getFrom() {
        return from;
    }

    public ChatUser getTo() {
        return to;
    }

    public String getMsg() {
        return msg;
    }
}
