/*
 * Data holder for the account reply: an int code, a message, and a bean with the current point
 * total and a list of log records. Each record holds a signed change, a reason and a time string.
 * The record class has getters but no setters, so nothing in these classes writes its fields after
 * construction.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

/**
 * Account detail of the user: the point count and the entries spent or earned.
 */
public class UserCostInfoResponse {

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

    public static class DataBean {

        /**
         * Current point total as an int; 0 when the reply leaves it out.
         */
        private int beanCount;
        private List<CostInfoListBean> costInfoList;

        public int getBeanCount() {
            return beanCount;
        }

        public void setBeanCount(int beanCount) {
            this.beanCount = beanCount;
        }

        public List<CostInfoListBean> getCostInfoList() {
            return costInfoList;
        }

        public void setCostInfoList(List<CostInfoListBean> costInfoList) {
            this.costInfoList = costInfoList;
        }

        /** One record of the point log: the points gained (positive) or spent, what for, and when. */
        public static class CostInfoListBean {

            /**
             * Signed amount: a record with change -5 stands for five points spent, one with 10 for
             * ten points gained.
             */
            private int change;
            private String reason;
            /**
             * Kept as the text the reply sends; nothing here parses it.
             */
            private String time;

            public int getChange() {
                return change;
            }

            public String getReason() {
                return reason;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
