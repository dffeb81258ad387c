/*
 * Holds a list of entries under a code and a message. Each entry pairs descriptive fields (ID,
 * name, time, size, URL) with plain mutable ints and booleans (select and show flags, percent and
 * download state). Nothing inside the classes updates one of these values from another, so callers
 * must keep percent and downloadState consistent themselves.
 */
package com.obdera.talvivel.estudy.model.entity;

import java.util.List;

public class StudyCourseDataInfoList {

    /**
     * A primitive int, so it reads 0 if never set.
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
         * Null until set, and returned as the same list object rather than a copy.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            /**
             * The accessors isSelect()/setSelect give the bean property the name select, while the
             * field is isSelect; it defaults to false.
             */
            private boolean isSelect;
            // Backs isShowSelect / setShowSelect
            private boolean isShow;
            private String libraryID;
            private String libraryName;
            /**
             * A long, while librarySize is an int, so sizes beyond Integer.MAX_VALUE (2147483647)
             * cannot be held in this bean.
             */
            private long libraryTime;
            private int librarySize;
            private String libraryUrl;
            /**
             * An int with no range check, so values outside 0 to 100 are stored as given.
             */
            private int percent;
            /**
             * A plain int with no constants or checks in this class; it reads 0 before
             * setDownloadState is called.
             */
            private int downloadState;

            public int getDownloadState() {
                return downloadState;
            }

            public String getLibraryID() {
                return libraryID;
            }

            public String getLibraryName() {
                return libraryName;
            }

            public int getLibrarySize() {
                return librarySize;
            }

            public long getLibraryTime() {
                return libraryTime;
            }

            public String getLibraryUrl() {
                return libraryUrl;
            }

            public int getPercent() {
                return percent;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Reads the isShow field, so the bean property is showSelect even though no field
             * carries that name.
             */
            public boolean isShowSelect() {
                return isShow;
            }

            public void setDownloadState(int downloadState) {
                this.downloadState = downloadState;
            }

            public void setLibraryID(String libraryID) {
                this.libraryID = libraryID;
            }

            public void setLibraryName(String libraryName) {
                this.libraryName = libraryName;
            }

            public void setLibrarySize(int librarySize) {
                this.librarySize = librarySize;
            }

            public void setLibraryTime(long libraryTime) {
                this.libraryTime = libraryTime;
            }

            public void setLibraryUrl(String libraryUrl) {
                this.libraryUrl = libraryUrl;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setShowSelect(boolean show) {
                isShow = show;
            }
        }
    }
}
