/*
 * Holds a live course response. An int code and msg come with a result that carries a live map, a
 * selection title, an image URL and a chapter list. Each chapter lists its videos with room IDs, a
 * status and a start time. None of the classes is Serializable, and every getter returns the
 * stored reference, so a list read from a bean is the bean's own list.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * 直播课程信息
 */

public class GetLiveCourseInfo {

    /**
     * An int code that defaults to 0 when never set, unlike the String codes in CourseDetailsInfo
     * and GetCourseAgreementData.
     */
    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private LiveMapBean liveMap;
        private String selCourseTitle;
        /**
         * Stays null until setChapterList runs; an empty list and a null list both leave no
         * chapters to show.
         */
        private List<ChapterListBean> chapterList;


        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterListBean> chapterList) {
            this.chapterList = chapterList;
        }

        /**
         * Declared among the accessors, but field position has no effect: getImageUrl and
         * setImageUrl read and write this field.
         */
        private String imageUrl;


        public LiveMapBean getLiveMap() {
            return liveMap;
        }

        public String getSelCourseTitle() {
            return selCourseTitle;
        }

        public void setLiveMap(LiveMapBean liveMap) {
            this.liveMap = liveMap;
        }

        public void setSelCourseTitle(String selCourseTitle) {
            this.selCourseTitle = selCourseTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Live details at the result level: courseware ID, live flag, live info, live room ID and
         * video ID, all text, so liveFlag is compared as a string.
         */
        public static class LiveMapBean {
            private String cwareID;
            private String liveFlag;
            private String liveInfo;
            private String liveRoomID;
            /**
             * This videoID is a separate field from the one in VideoListBean, so setting one does
             * not change the other.
             */
            private String videoID;

            public String getCwareID() {
                return cwareID;
            }

            public String getLiveFlag() {
                return liveFlag;
            }

            public String getLiveInfo() {
                return liveInfo;
            }

            public String getLiveRoomID() {
                return liveRoomID;
            }

            public String getVideoID() {
                return videoID;
            }

            public void setCwareID(String cwareID) {
                this.cwareID = cwareID;
            }

            public void setLiveFlag(String liveFlag) {
                this.liveFlag = liveFlag;
            }

            public void setLiveInfo(String liveInfo) {
                this.liveInfo = liveInfo;
            }

            public void setLiveRoomID(String liveRoomID) {
                this.liveRoomID = liveRoomID;
            }

            public void setVideoID(String videoID) {
                this.videoID = videoID;
            }
        }

        public static class ChapterListBean {

            private String chapterName;
            /**
             * videoCount is text and is not derived from videoList, so the two can disagree; for
             * example, a count of "5" may sit beside a three-item list, since neither setter
             * updates the other.
             */
            private String videoCount;
            private List<VideoListBean> videoList;

            public String getChapterName() {
                return chapterName;
            }

            public String getVideoCount() {
                return videoCount;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setVideoCount(String videoCount) {
                this.videoCount = videoCount;
            }

            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }

            /**
             * One video row that can carry both a live room and a back room ID, a status and a
             * start time.
             */
            public static class VideoListBean {

                /**
                 * backRoomID and liveRoomID are separate fields, so a video may carry either one,
                 * both, or neither.
                 */
                private String backRoomID;
                private String cwID;
                private String cwareID;
                private String liveRoomID;
                /**
                 * liveStatus is text and is compared as a string, not as an enum or a number.
                 */
                private String liveStatus;
                /**
                 * The only numeric field in this tree: a long that defaults to 0 when never set.
                 * This class does not fix its unit.
                 */
                private long startTime;
                private String videoID;
                private String videoName;

                public String getBackRoomID() {
                    return backRoomID;
                }

                public String getCwID() {
                    return cwID;
                }

                public String getCwareID() {
                    return cwareID;
                }

                public String getLiveRoomID() {
                    return liveRoomID;
                }

                public String getLiveStatus() {
                    return liveStatus;
                }

                public long getStartTime() {
                    return startTime;
                }

                public String getVideoID() {
                    return videoID;
                }

                public String getVideoName() {
                    return videoName;
                }

                public void setBackRoomID(String backRoomID) {
                    this.backRoomID = backRoomID;
                }

                public void setCwID(String cwID) {
                    this.cwID = cwID;
                }

                public void setCwareID(String cwareID) {
                    this.cwareID = cwareID;
                }

                public void setLiveRoomID(String liveRoomID) {
                    this.liveRoomID = liveRoomID;
                }

                public void setLiveStatus(String liveStatus) {
                    this.liveStatus = liveStatus;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public void setVideoID(String videoID) {
                    this.videoID = videoID;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }
            }
        }
    }
}
