package com.obdera.talvivel.live.model.entity;

/**
 * One watched stretch of a video: p1 and p2 are its start and end in the video, sp the speed, timeStart and timeEnd the wall-clock times.
 */
public class RecordTips {

    private String p1;
    private String p2;
    private String sp;
    private String timeEnd;
    private String timeStart;

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1;
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }
}
