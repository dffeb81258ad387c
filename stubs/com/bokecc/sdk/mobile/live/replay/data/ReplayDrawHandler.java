package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDraw;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: loads the
 * drawings of a replay's document. The vendor's data service is not here; the drawings come from
 * the address set by the system property bokecc.replay.drawUrl (with the query roomid, recordid,
 * starttime and endtime, and a JSON answer {"success":true,"datas":{"meta":{"draw":[...]}}}).
 * With no address set there are no drawings.
 */
public class ReplayDrawHandler extends ReplayDataRequester {

    int frequency;
    int dataEndTime;
    int requestEndTime;
    boolean needRequestOnce = true;
    private String roomId;
    private String recordId;
    private final List<ReplayDraw> draws = new ArrayList<ReplayDraw>();
    private final List<ReplayDraw> snapShotDraws = new ArrayList<ReplayDraw>();

    public ReplayDrawHandler() {
    }

    public void init(String roomId, String recordId, int dataEndTime) {
        this.roomId = roomId;
        this.recordId = recordId;
        this.dataEndTime = dataEndTime;
    }

    /** Requests the drawings up to dataEndTime (blocking: call it off the main thread). */
    public void requestDraw() {
        String path = System.getProperty("bokecc.replay.drawUrl");
        if (path == null || path.length() == 0 || requestEndTime >= dataEndTime && !needRequestOnce) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("roomid", roomId);
        params.put("recordid", recordId);
        params.put("starttime", String.valueOf(requestEndTime));
        params.put("endtime", String.valueOf(dataEndTime));
        requestData(new ReplayDrawCallback(this), path, params, true);
    }

    void parseDrawingInfo(JSONArray drawArray) throws JSONException {
        for (int i = 0; i < drawArray.length(); i++) {
            draws.add(new ReplayDraw(drawArray.getJSONObject(i)));
        }
        requestEndTime = dataEndTime;
        needRequestOnce = false;
        frequency = 0;
    }

    void praseSnapShotDrawingInfo(JSONArray drawArray) throws JSONException {
        snapShotDraws.clear();
        for (int i = 0; i < drawArray.length(); i++) {
            snapShotDraws.add(new ReplayDraw(drawArray.getJSONObject(i)));
        }
    }

    public List<ReplayDraw> getDraws() {
        return new ArrayList<ReplayDraw>(draws);
    }
}
