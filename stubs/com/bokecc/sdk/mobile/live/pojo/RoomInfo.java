package com.bokecc.sdk.mobile.live.pojo;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the room's name, description and document display mode.
 */
public class RoomInfo {

    private String desc;
    private int documentDisplayMode;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDocumentDisplayMode() {
        return documentDisplayMode;
    }

    public void setDocumentDisplayMode(int documentDisplayMode) {
        this.documentDisplayMode = documentDisplayMode;
    }
}
