/*
 * Holds a banner reply as a status code, a message and a list of picture entries, each entry a
 * flat set of fields read and written through plain accessors. Nothing is checked or converted on
 * the way in: each setter stores what it gets and each getter hands it back, so ints read 0 and
 * references read null until set. No call order is needed beyond setting a value before relying on
 * it.
 */
package com.obdera.talvivel.user.response;

import java.util.List;

public class BannerDataResponse {

    private int code;
    private String msg;
    /**
     * Kept as the very list reference passed to the setter, not a copy, so later changes the
     * caller makes to that list show through the getter; null until set.
     */
    private List<PictureListBean> pictureList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * One picture entry. Its int fields default to 0, so a reader can't tell an unset id or sort
     * from a real 0.
     */
    public static class PictureListBean {

        /**
         * Typed Object, so whatever value is set is kept as it is; readers must check its runtime
         * type before casting, or the cast can throw ClassCastException.
         */
        private Object columnType;
        private int courseEduID;
        private String courseID;
        private int cwareID;
        private int eduSubjectID;
        private int id;
        private String imgname;
        /**
         * Also an untyped Object, with the same need to check the type before casting.
         */
        private Object imgstate;
        private String imgurl;
        private String linkurl;
        private String majorName;
        /**
         * Plain int with no ordering applied in this class; any sorting of pictureList by this
         * value has to happen in the caller.
         */
        private int sort;
        private int typeFlag;

        public Object getColumnType() {
            return columnType;
        }

        public int getCourseEduID() {
            return courseEduID;
        }

        public String getCourseID() {
            return courseID;
        }

        public int getCwareID() {
            return cwareID;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public int getId() {
            return id;
        }

        public String getImgname() {
            return imgname;
        }

        public Object getImgstate() {
            return imgstate;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getMajorName() {
            return majorName;
        }

        public int getSort() {
            return sort;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public void setColumnType(Object columnType) {
            this.columnType = columnType;
        }

        public void setCourseEduID(int courseEduID) {
            this.courseEduID = courseEduID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCwareID(int cwareID) {
            this.cwareID = cwareID;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgname(String imgname) {
            this.imgname = imgname;
        }

        public void setImgstate(Object imgstate) {
            this.imgstate = imgstate;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }
    }
}
