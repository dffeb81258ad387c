/*
 * Data holder for the schedule reply: an int code, a message, and a bean with one image address
 * and that image's width and height in pixels. Width and height are primitive ints that read 0
 * when the reply leaves them out, so any ratio worked out from them, such as a height of 1500 over
 * a width of 750 giving 2, needs a check for 0 first.
 */
package com.obdera.talvivel.user.response;

/**
 * Course schedule of the home page. code 1 means success.
 */
public class ScheduleResponse {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The schedule image and its size in pixels.
     */
    public static class DataBean {

        /**
         * Pixel height of the image at imageUrl; 0 when not sent.
         */
        private int height;
        private String imageUrl;
        private int width;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
