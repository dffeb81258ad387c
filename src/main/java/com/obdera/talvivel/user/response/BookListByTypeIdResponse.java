/*
 * Holds a book list reply: status code, message, a server time string and a data wrapper whose
 * bookList carries one entry per book. The data sits two levels down, so a reader goes getData()
 * then getBookList(), and either step may return null if it was never set. Every accessor just
 * stores or returns its field with no checks.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

public class BookListByTypeIdResponse {

    private int code;
    private DataBean data;
    private String msg;
    /**
     * Kept as a raw String; nothing here parses it into a time value.
     */
    private String systemTime;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public static class DataBean {
        /**
         * Stored by reference, not copied; null until set, and the list's order is whatever the
         * setter received.
         */
        private List<BookListBean> bookList;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        public static class BookListBean {

            /**
             * Fields in this bean start with a capital letter while their accessors use the usual
             * getX/setX form, so getAuthor reads Author and setOrderNum writes OrderNum.
             */
            private String Author;
            private int OrderNum;
            private String PicPath;
            /**
             * Held as a binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004 rather
             * than 0.3; any rounding or display formatting is left to the caller.
             */
            private double Price;
            private int ProductID;
            private String ProductName;
            private int ProductTypeID;
            private String bookPayUrl;
            private int rowNum;

            public String getAuthor() {
                return Author;
            }

            public String getBookPayUrl() {
                return bookPayUrl;
            }

            public int getOrderNum() {
                return OrderNum;
            }

            public String getPicPath() {
                return PicPath;
            }

            public double getPrice() {
                return Price;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public int getProductTypeID() {
                return ProductTypeID;
            }

            public int getRowNum() {
                return rowNum;
            }

            public void setAuthor(String Author) {
                this.Author = Author;
            }

            public void setBookPayUrl(String bookPayUrl) {
                this.bookPayUrl = bookPayUrl;
            }

            public void setOrderNum(int OrderNum) {
                this.OrderNum = OrderNum;
            }

            public void setPicPath(String PicPath) {
                this.PicPath = PicPath;
            }

            public void setPrice(double Price) {
                this.Price = Price;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setProductTypeID(int ProductTypeID) {
                this.ProductTypeID = ProductTypeID;
            }

            public void setRowNum(int rowNum) {
                this.rowNum = rowNum;
            }
        }
    }
}
