/*
 * Holds a course details response as plain serializable beans. A code and msg come with a result
 * whose course fields carry a chapter list, and each chapter carries a video list. Every nested
 * class implements Serializable, so the whole tree can be written with Java serialization as long
 * as the concrete lists stored in it are serializable too.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.io.Serializable;
import java.util.List;

public class CourseDetailsInfo implements Serializable {

    /**
     * The code is a String, so callers compare it as text and not as a number.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setResult is called, and getResult returns it as is, so callers check for
     * null before reading course fields.
     */
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private String courseImage;
        private String courseName;
        private String cwareID;
        /**
         * initPrice and price are kept as text, so any arithmetic or comparison needs parsing
         * first, and parsing fails on text that is not a number.
         */
        private String initPrice;
        private String price;
        private String productID;
        private String taobaoUrl;
        private String videoID;
        private String courseInfo;
        /**
         * The getter hands back this same list object, so changes made through it change this
         * bean. The list stays null until setChapterList runs.
         */
        private List<ChapterListBean> chapterList;

        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        public String getCourseImage() {
            return courseImage;
        }

        public String getCourseInfo() {
            return courseInfo;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCwareID() {
            return cwareID;
        }

        public String getInitPrice() {
            return initPrice;
        }

        public String getPrice() {
            return price;
        }

        public String getProductID() {
            return productID;
        }

        public String getTaobaoUrl() {
            return taobaoUrl;
        }

        public String getVideoID() {
            return videoID;
        }

        /**
         * The reference passed in is stored directly, so later changes to the caller's list show
         * up here as well.
         */
        public void setChapterList(List<ChapterListBean> chapterList) {
            this.chapterList = chapterList;
        }

        public void setCourseImage(String courseImage) {
            this.courseImage = courseImage;
        }

        public void setCourseInfo(String courseInfo) {
            this.courseInfo = courseInfo;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCwareID(String cwareID) {
            this.cwareID = cwareID;
        }

        public void setInitPrice(String initPrice) {
            this.initPrice = initPrice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setTaobaoUrl(String taobaoUrl) {
            this.taobaoUrl = taobaoUrl;
        }

        public void setVideoID(String videoID) {
            this.videoID = videoID;
        }

        /**
         * One chapter, with its ID and name; its videos sit in videoList in the order they were
         * stored.
         */
        public static class ChapterListBean implements Serializable {

            private String chapterID;
            private String chapterName;
            /**
             * This must hold a serializable List implementation such as ArrayList, or serializing
             * the enclosing bean throws NotSerializableException.
             */
            private List<VideoListBean> videoList;

            public String getChapterID() {
                return chapterID;
            }

            public String getChapterName() {
                return chapterName;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public void setChapterID(String chapterID) {
                this.chapterID = chapterID;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setVideoList(List<VideoListBean> videoList) {
                this.videoList = videoList;
            }

            /**
             * Leaf of the tree: a video has only a name and a type, both text, and no ID tying it
             * to its chapter apart from being held in that chapter's list.
             */
            public static class VideoListBean implements Serializable {

                private String videoName;
                private String videoType;

                public String getVideoName() {
                    return videoName;
                }

                public String getVideoType() {
                    return videoType;
                }

                public void setVideoName(String videoName) {
                    this.videoName = videoName;
                }

                public void setVideoType(String videoType) {
                    this.videoType = videoType;
                }
            }
        }
    }
}
