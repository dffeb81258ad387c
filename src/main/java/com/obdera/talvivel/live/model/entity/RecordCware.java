/*
 * Describes one replay entry by courseware, device and video ids, a start and end range, a type
 * string and a list of tip entries, with every value stored and returned as set.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

/**
 * 回放列表实体类
 */
public class RecordCware {

    private String cwareID;
    private String deviceID;
    /**
     * The range ends are strings, so nothing here checks their format or that rangeStart comes
     * before rangeEnd.
     */
    private String rangeEnd;
    private String rangeStart;
    private String videoID;
    private String zbType;
    /**
     * Null until setRecordTipses. The list is kept and returned by reference.
     */
    private List<RecordTips> recordTipses;

    public String getCwareID() {
        return cwareID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getRangeEnd() {
        return rangeEnd;
    }

    public String getRangeStart() {
        return rangeStart;
    }

    public List<RecordTips> getRecordTipses() {
        return recordTipses;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getZbType() {
        return zbType;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRecordTipses(List<RecordTips> recordTipses) {
        this.recordTipses = recordTipses;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }
}
