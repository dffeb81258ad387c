/*
 * Stores one playback record for a video: courseware and course ids, video id, user id, the
 * position to resume from, the record time and a sync flag. The constructor sets every field but
 * the flag, which always starts as "0".
 */
package com.obdera.talvivel.live.model.entity;

import java.io.Serializable;

/**
 * 功能:播放记录的实体类
 */
public class LastPlayPosition implements Serializable {
    private String cwareID;//所属父课件  课程id
    private String videoID;//视频id
    /**
     * The only int field; every other value, ids and times included, is a String.
     */
    private int nextBegineTime;//播放记录的当前视频的时长
    private String updateTime;//记录时间
    private String uid;//用户id
    private String eduSubjectId;//所属课程id
    private String flag;//同步标识,初始为0
    public LastPlayPosition(String cwareID, String videoID, int nextBegineTime, String updateTime, String uid, String eduSubjectId) {
        this.cwareID = cwareID;
        this.videoID = videoID;
        this.nextBegineTime = nextBegineTime;
        this.updateTime = updateTime;
        this.uid = uid;
        this.eduSubjectId = eduSubjectId;
        // Set here rather than taken as a parameter, so each new record starts with flag "0" until
        // setFlag changes it.
        this.flag = "0";
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public String getFlag() {
        return flag;
    }

    public int getNextBegineTime() {
        return nextBegineTime;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setNextBegineTime(int nextBegineTime) {
        this.nextBegineTime = nextBegineTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }
}
