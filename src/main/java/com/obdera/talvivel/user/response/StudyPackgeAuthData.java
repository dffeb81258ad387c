/*
 * Holds a study package authorization reply: code, message, server time string and data wrapping
 * one result bean. The result carries a jurisdiction int plus two parallel groups, kg and zg, each
 * with a code, a PDF URL, a turn URL and a type ID. Reading the result takes getData() then
 * getResult(), and either can be null if never set; every accessor stores or returns its field
 * with no checks.
 */
package com.obdera.talvivel.user.response;

/**
 * 学习包授权数据
 */
public class StudyPackgeAuthData {

    private int code;
    private DataBean data;
    private String msg;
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

    public static class DataBean {

        /**
         * Single nested result, null until set, so guard getResult() before reading any kg or zg
         * field.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            /**
             * Plain int with no range check; unset reads 0, the same as a real 0.
             */
            private int jurisdiction;
            /**
             * Start of the kg group, whose four fields are mirrored one for one by the zg group
             * from zgCode on; the int members read 0 and the URLs null until set.
             */
            private int kgCode;
            private String kgPdfUrl;
            private String kgTurnUrl;
            private int kgTypeID;
            /**
             * Start of the zg group, with the same four shapes as the kg group: int code, String
             * PDF URL, String turn URL and int type ID.
             */
            private int zgCode;
            private String zgPdfUrl;
            private String zgTurnUrl;
            private int zgTypeID;

            public int getJurisdiction() {
                return jurisdiction;
            }

            public int getKgCode() {
                return kgCode;
            }

            public String getKgPdfUrl() {
                return kgPdfUrl;
            }

            public String getKgTurnUrl() {
                return kgTurnUrl;
            }

            public int getKgTypeID() {
                return kgTypeID;
            }

            public int getZgCode() {
                return zgCode;
            }

            public String getZgPdfUrl() {
                return zgPdfUrl;
            }

            public String getZgTurnUrl() {
                return zgTurnUrl;
            }

            public int getZgTypeID() {
                return zgTypeID;
            }

            public void setJurisdiction(int jurisdiction) {
                this.jurisdiction = jurisdiction;
            }

            public void setKgCode(int kgCode) {
                this.kgCode = kgCode;
            }

            public void setKgPdfUrl(String kgPdfUrl) {
                this.kgPdfUrl = kgPdfUrl;
            }

            public void setKgTurnUrl(String kgTurnUrl) {
                this.kgTurnUrl = kgTurnUrl;
            }

            public void setKgTypeID(int kgTypeID) {
                this.kgTypeID = kgTypeID;
            }

            public void setZgCode(int zgCode) {
                this.zgCode = zgCode;
            }

            public void setZgPdfUrl(String zgPdfUrl) {
                this.zgPdfUrl = zgPdfUrl;
            }

            public void setZgTurnUrl(String zgTurnUrl) {
                this.zgTurnUrl = zgTurnUrl;
            }

            public void setZgTypeID(int zgTypeID) {
                this.zgTypeID = zgTypeID;
            }
        }
    }
}
