/*
 * Holds a book list in three nested levels: the outer success flag and message, an EntityBean
 * wrapping the list, and one BookListBean per book. Each level is a plain mutable bean that checks
 * nothing and hands back its fields as stored, so a caller may meet a null entity, list or name.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of a book list request: the books in entity.bookList.
 */
public class BookEntity implements Serializable {

    /**
     * A fixed value lets Java serialization read objects written before a compatible field change;
     * changing it makes such older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static and Serializable because the outer object holds one: serializing a BookEntity also
     * writes its EntityBean and every book in the list.
     */
    public static class EntityBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<BookListBean> bookList;

        /**
         * Returns the stored list itself, not a copy, so changes the caller makes to it show in
         * this bean; it stays null until set.
         */
        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        /** A book: name, author, list price, current price and picture path. */
        public static class BookListBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String bookName;
            private String author;
            /**
             * Primitive doubles, so a price that was never set reads 0.0 rather than null.
             */
            private double price;
            private double nowPrice;
            private String bookImg;

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public String getBookImg() {
                return bookImg;
            }

            public void setBookImg(String bookImg) {
                this.bookImg = bookImg;
            }
        }
    }
}
