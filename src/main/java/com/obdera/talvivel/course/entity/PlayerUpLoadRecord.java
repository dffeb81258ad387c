/*
 * Models an upload result: a site id, a String code and a list of per-item results. Each
 * FinalListBean carries a guid, an int code and a message. The outer code is a String while each
 * item's code is an int, so the two are checked differently. Neither class is Serializable.
 */
package com.obdera.talvivel.course.entity;

import java.util.List;

public class PlayerUpLoadRecord {

    private int siteID;
    private String code;
    private List<FinalListBean> finalList;

    public int getSiteID() {
        return siteID;
    }

    public void setSiteID(int siteID) {
        this.siteID = siteID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FinalListBean> getFinalList() {
        return finalList;
    }

    public void setFinalList(List<FinalListBean> finalList) {
        this.finalList = finalList;
    }

    /**
     * Static, so items can be created on their own without an outer PlayerUpLoadRecord instance.
     */
    public static class FinalListBean {

        private String guid;
        private int code;
        private String msg;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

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
    }
}
