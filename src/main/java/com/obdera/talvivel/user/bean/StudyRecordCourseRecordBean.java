/*
 * Plain data holder for a list of study-record entries, each a RecordListBean of string fields
 * with matching getters and setters. It holds no logic, so any parsing of times, counts or ids is
 * left to whoever reads the values.
 */
package com.obdera.talvivel.user.bean;

import java.util.List;

public class StudyRecordCourseRecordBean
{

    /**
     * Null until setRecordList is called; the setter keeps the given list reference itself, so
     * later changes to that list show through getRecordList.
     */
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList()
    {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList)
    {
        this.recordList = recordList;
    }

    /**
     * One record entry; being static, it can be created without an enclosing
     * StudyRecordCourseRecordBean.
     */
    public static class RecordListBean
    {
        /**
         * Ids are kept as strings, so comparisons must use equals rather than numeric checks.
         */
        private String courseId;
        private String cwId;
        private String cwareId;
        private String cwareName;
        /**
         * nextBeginTime and updateTime are raw strings; no format is enforced here.
         */
        private String nextBeginTime;
        private String uid;
        private String updateTime;
        private String videoId;
        /**
         * videoImg stores whatever string it is given, unchecked.
         */
        private String videoImg;
        private String videoName;
        /**
         * videoTimeCount is text as well, so it must be parsed before any arithmetic.
         */
        private String videoTimeCount;

        public String getCourseId()
        {
            return courseId;
        }

        public void setCourseId(String courseId)
        {
            this.courseId = courseId;
        }

        public String getCwId()
        {
            return cwId;
        }

        public void setCwId(String cwId)
        {
            this.cwId = cwId;
        }

        public String getCwareId()
        {
            return cwareId;
        }

        public void setCwareId(String cwareId)
        {
            this.cwareId = cwareId;
        }

        public String getCwareName()
        {
            return cwareName;
        }

        public void setCwareName(String cwareName)
        {
            this.cwareName = cwareName;
        }

        public String getNextBeginTime()
        {
            return nextBeginTime;
        }

        public void setNextBeginTime(String nextBeginTime)
        {
            this.nextBeginTime = nextBeginTime;
        }

        public String getUid()
        {
            return uid;
        }

        public void setUid(String uid)
        {
            this.uid = uid;
        }

        public String getUpdateTime()
        {
            return updateTime;
        }

        public void setUpdateTime(String updateTime)
        {
            this.updateTime = updateTime;
        }

        public String getVideoId()
        {
            return videoId;
        }

        public void setVideoId(String videoId)
        {
            this.videoId = videoId;
        }

        public String getVideoImg()
        {
            return videoImg;
        }

        public void setVideoImg(String videoImg)
        {
            this.videoImg = videoImg;
        }

        public String getVideoName()
        {
            return videoName;
        }

        public void setVideoName(String videoName)
        {
            this.videoName = videoName;
        }

        public String getVideoTimeCount()
        {
            return videoTimeCount;
        }

        public void setVideoTimeCount(String videoTimeCount)
        {
            this.videoTimeCount = videoTimeCount;
        }
    }
}
