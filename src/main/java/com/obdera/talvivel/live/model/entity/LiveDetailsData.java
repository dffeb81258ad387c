/*
 * Serializable model of a live course detail screen: course id, name and image, a purchase flag
 * and link, one BeginLiveBean and a list of LiveListBean entries. The purchase flag and link
 * appear at three levels: on the course, on BeginLiveBean and on each list entry. Nothing here
 * keeps these copies in step. Each LiveListBean is also a DownloadItem.
 */
package com.obdera.talvivel.live.model.entity;

import base.module.download.task.DownloadItem;

import java.io.Serializable;
import java.util.List;

/**
 * 详情界面数据
 */

public class LiveDetailsData implements Serializable{

    /**
     * courseId : 1
     * courseName : 测试课程
     */

    private String courseId;
    /**
     * No constructor is declared, so every field starts null and is filled through setters.
     */
    private String courseName;
    /**
     * Must be Serializable itself; writing the outer object throws NotSerializableException if any
     * non-transient field holds an object that is not.
     */
    private BeginLiveBean beginLive;
    /**
     * Kept as a String; this class compares it against no value.
     */
    private String payedFlag;//购买标识
    /**
     * Serializing this list needs both the List implementation and every entry to be Serializable.
     */
    private List<LiveListBean> liveList;
    /**
     * Its getter and setter sit at the end of the class, not beside the other accessors.
     */
    private String courseImgUrl;//课程的图片
    /**
     * Separate from the taobaoUrl fields of BeginLiveBean and LiveListBean; setting one does not
     * change the others.
     */
    private String taobaoUrl;//购买的链接

    public String getPayedFlag() {
        return payedFlag;
    }

    public void setPayedFlag(String payedFlag) {
        this.payedFlag = payedFlag;
    }


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public BeginLiveBean getBeginLive() {
        return beginLive;
    }

    public void setBeginLive(BeginLiveBean beginLive) {
        this.beginLive = beginLive;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }


    public void setLiveList(List<LiveListBean> liveList) {
        this.liveList = liveList;
    }

    /**
     * Has its own startTime, endTime, liveStatus and courseSummary, which share names but not
     * values with the list entries.
     */
    public static class BeginLiveBean implements Serializable{
        /**
         * startTime : 2016-10-15 14:30:00
         * endTime : 2016-10-18 15:30:00
         * liveStatus : 1
         * courseSummary : 测试数据@！@@
         */

        private String videoName;
        /**
         * backPath has no sample value and is stored as given.
         */
        private String backPath;
        /**
         * Times are Strings in the sample form year-month-day hour:minute:second and are not
         * parsed here.
         */
        private String startTime;
        private String endTime;
        /**
         * Kept as a String; the samples show single-digit values, which callers compare or parse
         * themselves.
         */
        private String liveStatus;
        private String payedFlag;
        private String courseSummary;
        /**
         * liveRoom and backPath appear on both BeginLiveBean and LiveListBean with the same String
         * type.
         */
        private String liveRoom;
        private String taobaoUrl;//购买的链接

        public String getPayedFlag() {
            return payedFlag;
        }

        public void setPayedFlag(String payedFlag) {
            this.payedFlag = payedFlag;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getBackPath() {
            return backPath;
        }

        public void setBackPath(String backPath) {
            this.backPath = backPath;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getCourseSummary() {
            return courseSummary;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public String getLiveRoom() {
            return liveRoom;
        }

        public void setLiveRoom(String liveRoom) {
            this.liveRoom = liveRoom;
        }

        public String getTaobaoUrl() {
            return taobaoUrl;
        }

        public void setTaobaoUrl(String taobaoUrl) {
            this.taobaoUrl = taobaoUrl;
        }
    }

    /**
     * Each entry is also a DownloadItem. By Java serialization rules, the inherited fields are
     * written only if DownloadItem is itself Serializable; otherwise they are rebuilt through its
     * no-arg constructor.
     */
    public static class LiveListBean extends DownloadItem implements Serializable{
        /**
         * videoId : 1334348
         * className : 高三
         * videoName : 测试数据1
         * courseSummary : 测试数据@！@@
         * startTime : 2016-10-23 17:18:00
         * endTime : 2016-10-31 00:40:00
         * liveStatus : 2
         */

        private String videoId;
        /**
         * className, videoName and courseSummary repeat names used on BeginLiveBean, but each list
         * entry holds its own values.
         */
        private String className;
        private String videoName;
        private String backPath;
        private String courseSummary;
        private String startTime;
        private String endTime;
        private String liveStatus;
        private String liveRoom;
        private String payedFlag;
        private String taobaoUrl;
        /**
         * Present only on list entries; BeginLiveBean has no cwareId.
         */
        private String cwareId;
        /**
         * Screen state rather than response data: whether the entry's children are shown, false by
         * default. Because the field is not transient, this flag is written and restored with the
         * entry.
         */
        private boolean isShowChild;//是否展示子项

        public String getPayedFlag() {
            return payedFlag;
        }

        public void setPayedFlag(String payedFlag) {
            this.payedFlag = payedFlag;
        }

        /**
         * videoId is a String, as in the sample, so comparing ids needs equals rather than ==.
         */
        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getBackPath() {
            return backPath;
        }

        public void setBackPath(String backPath) {
            this.backPath = backPath;
        }

        public String getCourseSummary() {
            return courseSummary;
        }

        public void setCourseSummary(String courseSummary) {
            this.courseSummary = courseSummary;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveRoom() {
            return liveRoom;
        }

        public void setLiveRoom(String liveRoom) {
            this.liveRoom = liveRoom;
        }

        public boolean isShowChild() {
            return isShowChild;
        }

        public void setShowChild(boolean showChild) {
            isShowChild = showChild;
        }

        public String getCwareId() {
            return cwareId;
        }

        public void setCwareId(String cwareId) {
            this.cwareId = cwareId;
        }

        public String getTaobaoUrl() {
            return taobaoUrl;
        }

        public void setTaobaoUrl(String taobaoUrl) {
            this.taobaoUrl = taobaoUrl;
        }
    }

    /**
     * 获取课程的图片
     */
    public String getCourseImgUrl() {
        // Null until setCourseImgUrl is called.
        return courseImgUrl;
    }

    /**
     * 设置课程的图片
     */
    public void setCourseImgUrl(String courseImgUrl) {
        this.courseImgUrl = courseImgUrl;
    }

    /**
     * 获取购买的链接
     */
    public String getTaobaoUrl() {
        // Returns the course-level link only; the list entries and BeginLiveBean keep their own
        // taobaoUrl.
        return taobaoUrl;
    }

    /**
     * 设置购买链接
     */
    public void setTaobaoUrl(String taobaoUrl) {
        this.taobaoUrl = taobaoUrl;
    }
}
