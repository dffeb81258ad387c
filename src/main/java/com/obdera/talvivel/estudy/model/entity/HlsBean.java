package com.obdera.talvivel.estudy.model.entity;

/**
 * The course ware and video a player controller plays; videoTitle names the HLS request.
 */
public class HlsBean {

    private String cwareID;
    private String videoID;
    private String videoTitle;

    public String getCwareID() {
        return cwareID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
