/*
 * Maps the reply with the cart contents: a string code and message, then a result wrapper holding
 * one entry per cart line. Each entry carries the product id, image, name, teacher, count and two
 * prices, all as strings. It also has one boolean that the screen flips as items are ticked. No
 * totals are kept here, so a caller must add up the selected entries itself.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

/**
 * Contents of the shopping cart. code is a string, "1" on success.
 */
public class IntoShoppingCar {

    private String code;
    private String msg;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Null until set; check it before looping, because an absent list and an empty cart are
         * different states.
         */
        private List<CartInfoListBean> cartInfoList;

        public List<CartInfoListBean> getCartInfoList() {
            return cartInfoList;
        }

        public void setCartInfoList(List<CartInfoListBean> cartInfoList) {
            this.cartInfoList = cartInfoList;
        }

        /**
         * selectFlag is local state of the cart screen, not sent by the server.
         */
        public static class CartInfoListBean {

            /**
             * Both prices are strings and must be parsed, for example with new BigDecimal(price),
             * before any arithmetic. A null value or text that is not a number makes that parse
             * throw.
             */
            private String initPrice;
            private String price;
            private String productId;
            private String productImg;
            private String productName;
            /**
             * The count is text too. If a line total is wanted, parse it first: count "2" at price
             * "9.90" gives 19.80.
             */
            private String productNum;
            /**
             * A boolean field defaults to false, so every newly built entry starts unselected
             * until setSelectFlag(true) is called.
             */
            private boolean isSelectFlag;
            private String teacherName;

            public String getInitPrice() {
                return initPrice;
            }

            public void setInitPrice(String initPrice) {
                this.initPrice = initPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductNum() {
                return productNum;
            }

            public void setProductNum(String productNum) {
                this.productNum = productNum;
            }

            /**
             * The accessors are named after selectFlag while the field is isSelectFlag, so
             * bean-style tools see a property called selectFlag.
             */
            public boolean isSelectFlag() {
                return isSelectFlag;
            }

            public void setSelectFlag(boolean isSelectFlag) {
                this.isSelectFlag = isSelectFlag;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
