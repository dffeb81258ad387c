package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: one page
 * of the replay's page list, at the time (seconds) it is shown.
 */
public class ReplayPageInfo {

    private final int time;
    private final JSONObject json;

    public ReplayPageInfo(JSONObject json) {
        this.time = json.optInt("time");
        this.json = json;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
