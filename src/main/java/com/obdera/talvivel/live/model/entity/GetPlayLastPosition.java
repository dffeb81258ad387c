/*
 * Maps the response that returns play history: an int code, a msg text, a systemTime string and a
 * data object holding a list of HistoryBean records. Each record names a courseware and a video.
 * It carries two sets of video id, update time and next begin time, one plain and one prefixed
 * new. Every field is a String except code, so callers must parse numbers and timestamps
 * themselves.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

/**
 * 功能:获取播放记录的实体类
 */
public class GetPlayLastPosition {


    /**
     * code : 1
     * data : {"history":[{"cwareName":"spring框架","newVideoid":"1372706","videoid":"1372706","uid":"228","newUid":"","cwid":"19909","newUpdateTime":"2017-04-10 15:42:58","nextBeginTime":"0","cwareid":"306","updateTime":"2017-02-09 12:00:00","newNextBeginTime":"0","eduSubjectID":"3","videoName":"第一章spring框架概述"}]}
     * msg : 成功
     * systemTime : 1493109193
     */

    private int code;
    /**
     * Null until set; callers should check it before reading the history list inside.
     */
    private DataBean data;
    private String msg;
    /**
     * Kept as a String although the sample holds a number, so it must be parsed before any
     * arithmetic.
     */
    private String systemTime;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Wraps only the history list, matching the data object in the sample above.
     */
    public static class DataBean {
        private List<HistoryBean> history;

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        /**
         * One play record; the sample holds a single record where videoid and newVideoid are equal
         * and newUid is empty.
         */
        public static class HistoryBean {
            /**
             * cwareName : spring框架
             * newVideoid : 1372706
             * videoid : 1372706
             * uid : 228
             * newUid :
             * cwid : 19909
             * newUpdateTime : 2017-04-10 15:42:58
             * nextBeginTime : 0
             * cwareid : 306
             * updateTime : 2017-02-09 12:00:00
             * newNextBeginTime : 0
             * eduSubjectID : 3
             * videoName : 第一章spring框架概述
             */

            private String cwareName;
            /**
             * Stored separately from videoid; the sample shows both with the same value, and
             * nothing here forces them to match or differ.
             */
            private String newVideoid;
            private String videoid;
            private String uid;
            private String newUid;
            private String cwid;
            /**
             * Timestamps use the text form shown in the sample, year-month-day then
             * hour:minute:second, and are not parsed here.
             */
            private String newUpdateTime;
            /**
             * Not part of the sample response, so it stays null unless the data carries it or
             * setCwareUrl is called.
             */
            private String cwareUrl;
            /**
             * A String, such as "0" in the sample; converting it to a number is left to the
             * caller, and a non-numeric value would fail there.
             */
            private String nextBeginTime;
            private String cwareid;
            private String updateTime;
            /**
             * Paired with nextBeginTime the same way newUpdateTime pairs with updateTime; in the
             * sample both are "0".
             */
            private String newNextBeginTime;
            /**
             * Spelled with a capital ID, unlike the other id fields, so a mapper that matches by
             * field name needs the exact key eduSubjectID.
             */
            private String eduSubjectID;
            private String videoName;

            public String getCwareName() {
                return cwareName;
            }

            public String getNewVideoid() {
                return newVideoid;
            }

            public String getVideoid() {
                return videoid;
            }

            public String getUid() {
                return uid;
            }

            public String getNewUid() {
                return newUid;
            }

            public String getCwid() {
                return cwid;
            }

            public String getNewUpdateTime() {
                return newUpdateTime;
            }

            public String getCwareUrl() {
                return cwareUrl;
            }

            public String getNextBeginTime() {
                return nextBeginTime;
            }

            public String getCwareid() {
                return cwareid;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getNewNextBeginTime() {
                return newNextBeginTime;
            }

            public String getEduSubjectID() {
                return eduSubjectID;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setCwareName(String cwareName) {
                this.cwareName = cwareName;
            }

            public void setNewVideoid(String newVideoid) {
                this.newVideoid = newVideoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setNewUid(String newUid) {
                this.newUid = newUid;
            }

            public void setCwid(String cwid) {
                this.cwid = cwid;
            }

            public void setNewUpdateTime(String newUpdateTime) {
                this.newUpdateTime = newUpdateTime;
            }

            public void setCwareUrl(String cwareUrl) {
                this.cwareUrl = cwareUrl;
            }

            public void setNextBeginTime(String nextBeginTime) {
                this.nextBeginTime = nextBeginTime;
            }

            public void setCwareid(String cwareid) {
                this.cwareid = cwareid;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setNewNextBeginTime(String newNextBeginTime) {
                this.newNextBeginTime = newNextBeginTime;
            }

            public void setEduSubjectID(String eduSubjectID) {
                this.eduSubjectID = eduSubjectID;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }
        }
    }
}
