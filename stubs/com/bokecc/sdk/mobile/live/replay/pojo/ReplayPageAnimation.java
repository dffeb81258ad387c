package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: a page
 * animation step at its time; toString gives the JSON the document page script takes.
 */
public class ReplayPageAnimation implements ReplayDrawInterface {

    private final int time;
    private final JSONObject json;

    public ReplayPageAnimation(JSONObject json) {
        this.time = json.optInt("time");
        this.json = json;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
