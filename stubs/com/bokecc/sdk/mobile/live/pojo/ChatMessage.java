package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one chat message of the room.
 */
public class ChatMessage {

    private String userName;
    private String avatar;
    private String message;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
