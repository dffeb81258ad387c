/*
 * Extends the video list item with extra playback data: a Context, an integer source code, a point
 * ID, and start and end times kept as strings. The constructor passes title, URL and local ID
 * straight to the parent.
 */
package com.obdera.talvivel.newexam.bean;

import android.content.Context;

/**
 * 习题视频列表内容
 **/
public class NewExamOnlineVideoListItem extends NewExamVideoListItem{
    private Context context;
    /**
     * Set only through setFrom, and 0 if it is never set.
     */
    private int from;
    private String pointID;
    private String startTime;//开始切播时间
    private String endTime;//结束切播时间

    /**
     * Only the three parent values are taken here; the fields of this subclass stay null or 0
     * until their setters run.
     */
    public NewExamOnlineVideoListItem(String itemTitle, String videoUrl, String localVideoId) {
        super(itemTitle, videoUrl, localVideoId);
    }

    public Context getContext() {
        return context;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFrom() {
        return from;
    }

    public String getPointID() {
        return pointID;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
