package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one
 * drawing on the document, its data the JSON the document view draws.
 */
public class ReplayDraw implements ReplayDrawInterface {

    private final int time;
    private final String data;

    public ReplayDraw(JSONObject json) {
        this.time = json.optInt("time");
        this.data = json.optString("data", "{}");
    }

    @Override
    public int getTime() {
        return time;
    }

    public String getData() {
        return data;
    }
}
