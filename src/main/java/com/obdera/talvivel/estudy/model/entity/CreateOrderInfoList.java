/*
 * Models the order-creation reply as nested beans: a top-level code and msg, and a result that
 * holds the order summary, the ordered product lines and the shipping address. Every field is a
 * String with a getter and setter pair, so money amounts and counts stay text, and the code that
 * uses them must parse them. Nothing is validated or defaulted, and any part left unset reads back
 * as null. Callers walking getResult().getOrderInfo() and similar chains must check each step.
 * Only PostInfoBean is Serializable.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Order created from the selected products, with the address to ship to. code is a string, "1" on success.
 */
public class CreateOrderInfoList {

    /**
     * Being a String, code must be compared with "1".equals(getCode()). That call is also false
     * when code is null, while == on strings tests identity.
     */
    private String code;
    private String msg;
    /**
     * Holds the three parts of the created order; null until set.
     */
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

    /**
     * Groups the order header, its product lines and the shipping address; each part is set on its
     * own and may be null while the others are present.
     */
    public static class ResultBean {

        private OrderInfoBean orderInfo;
        /**
         * One entry per ordered product; the list may be null or empty, so check it before
         * iterating.
         */
        private List<OrderProductListBean> orderProductList;
        private PostInfoBean postInfo;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<OrderProductListBean> getOrderProductList() {
            return orderProductList;
        }

        public void setOrderProductList(List<OrderProductListBean> orderProductList) {
            this.orderProductList = orderProductList;
        }

        public PostInfoBean getPostInfo() {
            return postInfo;
        }

        public void setPostInfo(PostInfoBean postInfo) {
            this.postInfo = postInfo;
        }

        public static class OrderInfoBean {

            /**
             * The amount due as text, for example "12.50". Parse it, for instance with BigDecimal,
             * before any arithmetic, because parsing it as a double can introduce rounding.
             */
            private String needMoney;
            /**
             * Kept exactly as text, with no numeric conversion.
             */
            private String orderId;

            public String getNeedMoney() {
                return needMoney;
            }

            public void setNeedMoney(String needMoney) {
                this.needMoney = needMoney;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }
        }

        /**
         * One product line of the order; every field here, prices and quantity included, is a
         * string.
         */
        public static class OrderProductListBean {

            /**
             * initPrice and price are two separate price strings; this class neither relates them
             * nor computes any difference between them.
             */
            private String initPrice;
            private String price;
            private String productId;
            private String productImg;
            private String productName;
            /**
             * Quantity as text. Integer.parseInt throws NumberFormatException on null, on an empty
             * string or on any non-numeric value, so guard the parse.
             */
            private String productNum;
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

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }

        /**
         * isDefault is "1" for the default address. Passed between screens as an extra.
         */
        public static class PostInfoBean implements Serializable {

            /**
             * Java serialization writes all eleven String fields. No serialVersionUID is declared,
             * so the runtime derives one from the class shape, and adding or removing a field
             * changes it.
             */
            private String address;
            /**
             * Region levels come as id and name pairs for province, city and area. Each setter
             * changes only its own field, so an id and its name can disagree if only one of them
             * is set.
             */
            private String areaId;
            private String areaName;
            private String cityId;
            private String cityName;
            private String fullName;
            /**
             * Test it with "1".equals(getIsDefault()). That call is null-safe and false for every
             * other value.
             */
            private String isDefault;
            private String mobile;
            private String postHisId;
            private String provinceId;
            private String provinceName;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPostHisId() {
                return postHisId;
            }

            public void setPostHisId(String postHisId) {
                this.postHisId = postHisId;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }
    }
}
