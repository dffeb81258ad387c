/*
 * Holds the home page reply: status code, message, a server time string and a data part with one
 * book info entry and a list of course entries. The outer class and each nested bean implement
 * Serializable, so a whole reply, book and courses included, can be written with Java
 * serialization; a nested type left out would make writing fail with NotSerializableException.
 * Setters store values as given, except setCwID on a course entry, which trims the id first.
 * CustomHomepageResponse reuses the course entry type for its own course lists.
 */
package com.obdera.talvivel.user.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HomePageResponse implements Serializable {

    private int code;
    private DataBean data;
    private String msg;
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

    /**
     * Must stay Serializable along with BookInfoBean and CourseListBean, since HomePageResponse
     * holds it in a field and Java serialization walks every non-transient field.
     */
    public static class DataBean implements Serializable {

        private BookInfoBean bookInfo;
        /**
         * Kept by reference without copying; null until set, so check before iterating.
         */
        private List<CourseListBean> courseList;

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setBookInfo(BookInfoBean bookInfo) {
            this.bookInfo = bookInfo;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Uppercase field names such as Author and PicPath are reached through getAuthor and
         * getPicPath; isValid, PicType and Recommend are ints that read 0 when unset.
         */
        public static class BookInfoBean implements Serializable {

            private String Author;
            private String PicPath;
            private int ProductID;
            private String ProductName;
            private String bookPayUrl;
            private int isValid;
            private int PicType;
            private int Recommend;

            public String getAuthor() {
                return Author;
            }

            public String getBookPayUrl() {
                return bookPayUrl;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getPicPath() {
                return PicPath;
            }

            public int getPicType() {
                return PicType;
            }

            public int getProductID() {
                return ProductID;
            }

            public String getProductName() {
                return ProductName;
            }

            public int getRecommend() {
                return Recommend;
            }

            public void setAuthor(String Author) {
                this.Author = Author;
            }

            public void setBookPayUrl(String bookPayUrl) {
                this.bookPayUrl = bookPayUrl;
            }

            public void setIsValid(int isValid) {
                this.isValid = isValid;
            }

            public void setPicPath(String PicPath) {
                this.PicPath = PicPath;
            }

            public void setPicType(int PicType) {
                this.PicType = PicType;
            }

            public void setProductID(int ProductID) {
                this.ProductID = ProductID;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setRecommend(int Recommend) {
                this.Recommend = Recommend;
            }
        }

        /**
         * One course entry, also the element type of CustomHomepageResponse's course list.
         */
        public static class CourseListBean implements Serializable {

            private String AddTime;
            private String Courseid;
            /**
             * setCwID is the only writer of this field, so whenever non-empty text came through
             * it, the field holds the trimmed form.
             */
            private String CwID;
            private String SelCourseTitle;
            private String Title;
            private String logo;
            private int tagId;

            public String getAddTime() {
                return AddTime;
            }

            public String getCourseid() {
                return Courseid;
            }

            public String getCwID() {
                return CwID;
            }

            public String getLogo() {
                return logo;
            }

            public String getSelCourseTitle() {
                return SelCourseTitle;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTitle() {
                return Title;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public void setCourseid(String Courseid) {
                this.Courseid = Courseid;
            }

            public void setCwID(String CwID) {
                // TextUtils.isEmpty is true for null and for "", and those pass through unchanged,
                // which also keeps trim() from being called on null; any other value is trimmed,
                // so " 1024 " becomes "1024" and a blank "   " becomes "".
                this.CwID = !TextUtils.isEmpty(CwID) ? CwID.trim() : CwID;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSelCourseTitle(String SelCourseTitle) {
                this.SelCourseTitle = SelCourseTitle;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }
    }
}
