package com.bokecc.sdk.mobile.push.core.listener;

import com.bokecc.sdk.mobile.push.chat.model.ChatUser;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * chat messages received in the room.
 */
public interface OnChatMessageListener {

    void onReceivedPublic(ChatUser from, String msg, boolean isPublisher);

    void onReceivedPrivate(ChatUser from, ChatUser to, String msg, boolean isPublisher);

    void onError(String errorMsg);
}
