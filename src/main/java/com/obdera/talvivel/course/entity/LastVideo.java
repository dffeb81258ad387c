/*
 * Serializable record of a chapter id, a video id and two ints, difinition and position, with
 * plain accessors. Unset ints read as 0, so a position of 0 cannot be told apart from one that was
 * never set.
 */
package com.obdera.talvivel.course.entity;

import java.io.Serializable;

public class LastVideo implements Serializable {
    private String chapterid;
    private int difinition;
    private int position;
    private String videoID;

    public String getChapterid() {
        return chapterid;
    }

    public int getDifinition() {
        return difinition;
    }

    public int getPosition() {
        return position;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setDifinition(int difinition) {
        this.difinition = difinition;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
