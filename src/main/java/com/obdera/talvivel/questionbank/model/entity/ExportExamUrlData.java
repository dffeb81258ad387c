/*
 * Holds the export request's reply: a status code, a message and a nested DataBean with the two
 * download addresses.
 */
package com.obdera.talvivel.questionbank.model.entity;

import java.io.Serializable;

/**
 * Reply of the export request: code 1 = success, data holds the download addresses.
 */
public class ExportExamUrlData {

    private int code;
    private String msg;
    /**
     * Stays null unless setData is called, so check it before reading the addresses.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only the nested DataBean is Serializable, so it can go into an Intent or Bundle on its own
     * while the outer reply cannot.
     */
    public static class DataBean implements Serializable {

        private String pointDownloadUrl;
        private String paperDownloadUrl;

        public String getPointDownloadUrl() {
            return pointDownloadUrl;
        }

        public void setPointDownloadUrl(String pointDownloadUrl) {
            this.pointDownloadUrl = pointDownloadUrl;
        }

        public String getPaperDownloadUrl() {
            return paperDownloadUrl;
        }

        public void setPaperDownloadUrl(String paperDownloadUrl) {
            this.paperDownloadUrl = paperDownloadUrl;
        }
    }
}
