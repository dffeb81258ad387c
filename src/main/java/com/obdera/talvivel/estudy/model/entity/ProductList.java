/*
 * Holds a product catalogue result: a String code, a message and a result carrying a list of
 * product entries. Each entry is a flat mutable bean of thirteen String fields with one getter and
 * setter each, and no accessor converts, validates or derives a value.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class ProductList {

    /**
     * A String, as in GetLocationInfo but unlike the int code of the course, order and study
     * beans, so shared code cannot read the code of all these responses the same way.
     */
    private String code;
    private String msg;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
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
         * Null until set; the getter returns the stored list, so callers that modify it modify
         * this bean.
         */
        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        public static class ProductListBean {

            private String additionInfo;
            private String context;
            private String courseStage;
            /**
             * Spelled with a lower-case d, so the accessors are getCourseid/setCourseid and the
             * bean property is courseid, unlike the courseID properties elsewhere in this package.
             */
            private String courseid;
            /**
             * Held separately from cwareID below; setting one leaves the other unchanged, and
             * nothing here keeps them in agreement.
             */
            private String cwID;
            private String cwareID;
            /**
             * Kept as text, so ranking products by this value needs parsing; sorted as strings,
             * "9" comes after "10".
             */
            private String hotValue;
            /**
             * Both initPrice and price are text with no link between them, so any difference
             * between them must be computed by the caller after parsing both (for example, "99"
             * and "59" give 40).
             */
            private String initPrice;
            private String logo;
            private String offerDate;
            private String price;
            private String productID;
            private String selCourseTitle;

            public String getAdditionInfo() {
                return additionInfo;
            }

            public String getContext() {
                return context;
            }

            public String getCourseStage() {
                return courseStage;
            }

            public String getCourseid() {
                return courseid;
            }

            public String getCwID() {
                return cwID;
            }

            public String getCwareID() {
                return cwareID;
            }

            public String getHotValue() {
                return hotValue;
            }

            public String getInitPrice() {
                return initPrice;
            }

            public String getLogo() {
                return logo;
            }

            public String getOfferDate() {
                return offerDate;
            }

            public String getPrice() {
                return price;
            }

            public String getProductID() {
                return productID;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public void setAdditionInfo(String additionInfo) {
                this.additionInfo = additionInfo;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public void setCourseStage(String courseStage) {
                this.courseStage = courseStage;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public void setCwID(String cwID) {
                this.cwID = cwID;
            }

            public void setCwareID(String cwareID) {
                this.cwareID = cwareID;
            }

            public void setHotValue(String hotValue) {
                this.hotValue = hotValue;
            }

            public void setInitPrice(String initPrice) {
                this.initPrice = initPrice;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setOfferDate(String offerDate) {
                this.offerDate = offerDate;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductID(String productID) {
                this.productID = productID;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }
        }
    }
}
