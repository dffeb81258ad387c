/*
 * Data holder for the book category reply: an int code, a message, and a nested bean whose list
 * pairs each category's int id with a display name. A caller reaches the categories through
 * getData().getBookTypeList(), so it has to check both data and the list for null when the reply
 * leaves them out.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

/**
 * Book categories of the book page. code 1 means success.
 */
public class BookTypeResponse {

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
         * Null until set; an empty list means the reply named no categories.
         */
        private List<BookTypeListBean> bookTypeList;

        public List<BookTypeListBean> getBookTypeList() {
            return bookTypeList;
        }

        public void setBookTypeList(List<BookTypeListBean> bookTypeList) {
            this.bookTypeList = bookTypeList;
        }

        public static class BookTypeListBean {

            /**
             * A primitive int, so a category sent without an id reads as 0.
             */
            private int productTypeID;
            private String productTypeName;

            public int getProductTypeID() {
                return productTypeID;
            }

            public void setProductTypeID(int productTypeID) {
                this.productTypeID = productTypeID;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public void setProductTypeName(String productTypeName) {
                this.productTypeName = productTypeName;
            }
        }
    }
}
