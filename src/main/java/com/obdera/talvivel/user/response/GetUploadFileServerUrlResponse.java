/*
 * Holds the reply that carries upload parameters: a status code, a message and a picParam bean
 * with a file server URL, origin, securecode and time, all as strings. Each accessor stores or
 * returns its field unchanged, so picParam and every string stay null until set.
 */
package com.obdera.talvivel.user.response;

public class GetUploadFileServerUrlResponse {

    private PicParamBean picParam;
    /**
     * Held as a String here, unlike the int code in the sibling replies, so compare it with equals
     * rather than ==, and null-check it first.
     */
    private String code;
    private String msg;

    public PicParamBean getPicParam() {
        return picParam;
    }

    public void setPicParam(PicParamBean picParam) {
        this.picParam = picParam;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class PicParamBean {

        private String fileServerUrl;
        private String origin;
        private String securecode;
        private String time;

        public String getFileServerUrl() {
            return fileServerUrl;
        }

        public void setFileServerUrl(String fileServerUrl) {
            this.fileServerUrl = fileServerUrl;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSecurecode() {
            return securecode;
        }

        public void setSecurecode(String securecode) {
            this.securecode = securecode;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
