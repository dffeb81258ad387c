package com.obdera.talvivel.app.entity;

/**
 * Answer of the open-screen advert request (HomeApi.loadOpenScreenInfo): code 1 with the picture
 * to show (displayUrl) and the page a tap opens (turnUrl).
 */
public class GetOpenScreenInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String displayUrl;
        private String turnUrl;
        private String title;

        public String getDisplayUrl() {
            return displayUrl;
        }

        public String getTurnUrl() {
            return turnUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
