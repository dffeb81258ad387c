/*
 * Serializable holder for one history record with six String fields, each with a plain getter and
 * setter and no checks. Times such as updateTime and nextBegineTime are Strings, so callers must
 * parse them before comparing or adding.
 */
package com.obdera.talvivel.course.entity;

import java.io.Serializable;

public class CourseHistory implements Serializable {
    private String cwID;
    private String cwareUrl;
    private String nextBegineTime;
    private String uid;
    private String updateTime;
    private String videoid;

    public String getCwareUrl() {
        return cwareUrl;
    }

    /**
     * The accessor pair is spelled getCwid/setCwid while the field is cwID, so search for the
     * accessor name, not the field name, when tracing where this value is read or written.
     */
    public String getCwid() {
        return cwID;
    }

    public String getNextBegineTime() {
        return nextBegineTime;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public void setCwid(String cwID) {
        this.cwID = cwID;
    }

    public void setNextBegineTime(String nextBegineTime) {
        this.nextBegineTime = nextBegineTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
