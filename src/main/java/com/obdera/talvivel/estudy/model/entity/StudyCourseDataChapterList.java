/*
 * Maps the reply that lists the chapters of a course's study material. An int code and message
 * come first, then a result wrapper with a list of chapters, each only an id and a name. A caller
 * reaches them through getResult().getChapterList(), and every step may be null.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Chapters of the study material of a course.
 */
public class StudyCourseDataChapterList {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; check it before use, because a missing list and an empty list differ.
         */
        private List<ChapterListBean> chapterList;

        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterListBean> chapterList) {
            this.chapterList = chapterList;
        }

        public static class ChapterListBean {

            /**
             * The chapter id stays a string, so it is compared with equals and passed on
             * unchanged.
             */
            private String chapterID;
            private String chapterName;

            public String getChapterID() {
                return chapterID;
            }

            public void setChapterID(String chapterID) {
                this.chapterID = chapterID;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }
        }
    }
}
