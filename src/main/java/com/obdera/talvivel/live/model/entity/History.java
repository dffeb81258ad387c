/*
 * Plain data holders for play-position history: History wraps a list of HistoryBean entries, and
 * each entry ties a user, a course ware and a video to the point to resume from. A caller builds
 * the entries through their setters and then sets the whole list at once.
 */
package com.obdera.talvivel.live.model.entity;

import java.util.List;

/**
 * Last play positions of the user, sent as JSON to the server.
 */
public class History {

    /**
     * null until setHistory is called; the list passed in is stored by reference, so later changes
     * to it show up here too.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Where one video of one course ware was left, in seconds.
     */
    public static class HistoryBean {

        private String cwareid;
        /**
         * Kept as a String, so a number of seconds has to be turned into text before
         * setNextBegineTime is called.
         */
        private String nextBegineTime;
        private String uid;
        private String videoid;

        public String getCwareid() {
            return cwareid;
        }

        public void setCwareid(String cwareid) {
            this.cwareid = cwareid;
        }

        public String getNextBegineTime() {
            return nextBegineTime;
        }

        public void setNextBegineTime(String nextBegineTime) {
            this.nextBegineTime = nextBegineTime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}
