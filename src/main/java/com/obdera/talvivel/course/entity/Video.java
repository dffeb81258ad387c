/*
 * Extends MediaItem with descriptive fields for one video: title, length, types, point id and
 * name, order and modification time, plus a checked flag. All the added fields are Strings except
 * isChecked. The accessors only read and assign, with no checks.
 */
package com.obdera.talvivel.course.entity;

import app.media.MediaItem;

public class Video extends MediaItem {
    private String demotype;
    private String length;
    private String modTime;
    private String pointid;
    private String pointname;
    private String title;
    /**
     * videoOrder is a String, so sorting on it compares text: "10" sorts before "9" unless it is
     * parsed to a number first.
     */
    private String videoOrder;
    private String videotype;
    /**
     * Starts false; isChecked() and setChecked(boolean) are its only accessors.
     */
    private boolean isChecked;

    public String getDemotype() {
        return demotype;
    }

    public String getLength() {
        return length;
    }

    public String getModTime() {
        return modTime;
    }

    public String getPointid() {
        return pointid;
    }

    public String getPointname() {
        return pointname;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoOrder() {
        return videoOrder;
    }

    public String getVideotype() {
        return videotype;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setDemotype(String demotype) {
        this.demotype = demotype;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoOrder(String videoOrder) {
        this.videoOrder = videoOrder;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }
}
