/*
 * Holds an order listing: an int code, a message and a result that pairs a count with a list of
 * orders. Each order carries its own list of detail lines, each with a price, an image and a name.
 * All classes are plain mutable beans whose getters return the stored objects directly, so callers
 * share the lists rather than copies.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class GetMyOrderListInfo {

    /**
     * Defaults to 0 if never set, since it is a primitive int.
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

        /**
         * Kept as a String apart from the list; nothing here ties it to list.size(), so code that
         * needs the number of entries actually held should count the list.
         */
        private String count;
        private List<ListBean> list;

        public String getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String expressNumber;
            private String orderId;
            /**
             * Stored as text with no parsing here, so ordering orders by time depends on whatever
             * text form this holds.
             */
            private String orderTime;
            /**
             * Money is held as text, so summing or comparing amounts needs parsing first; compared
             * as strings, "100" sorts before "9".
             */
            private String payMoney;
            private String payStatus;
            private String sendType;
            /**
             * Null until set; each order owns its own detail list, reached only through this
             * field's getter.
             */
            private List<OrderDetailListBean> orderDetailList;

            public String getExpressNumber() {
                return expressNumber;
            }

            public List<OrderDetailListBean> getOrderDetailList() {
                return orderDetailList;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getSendType() {
                return sendType;
            }

            public void setExpressNumber(String expressNumber) {
                this.expressNumber = expressNumber;
            }

            public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
                this.orderDetailList = orderDetailList;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public void setSendType(String sendType) {
                this.sendType = sendType;
            }

            public static class OrderDetailListBean {

                /**
                 * Text like payMoney, so totals across detail lines need each price parsed, and
                 * nothing here checks their sum against payMoney.
                 */
                private String price;
                private String productImg;
                private String productName;

                public String getPrice() {
                    return price;
                }

                public String getProductImg() {
                    return productImg;
                }

                public String getProductName() {
                    return productName;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setProductImg(String productImg) {
                    this.productImg = productImg;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }
    }
}
