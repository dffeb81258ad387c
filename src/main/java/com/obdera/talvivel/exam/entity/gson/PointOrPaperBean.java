/*
 * Models a response envelope: a numeric code, a message, a system time string and a data block.
 * The data block holds two parallel lists, one of papers and one of points, and each entry is tied
 * to a chapter through chapterID and chapterListID. The two leaf types are Serializable and also
 * serve as the list elements of SecondLevelBean's chapter entries, so changing their fields
 * changes both structures. The envelope and DataEntity do not implement Serializable.
 */
package com.obdera.talvivel.exam.entity.gson;

import java.io.Serializable;
import java.util.List;

public class PointOrPaperBean {

    /**
     * Defaults to 0 when never set; this class gives no meaning to any code value.
     */
    private int code;
    private String msg;
    /**
     * Kept as the raw string; it is not parsed into a time type here.
     */
    private String systemTime;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public DataEntity getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * The two lists are independent. Nothing links a paper entry to a point entry except
         * matching chapter fields, set by whatever fills them.
         */
        private List<PaperListEntity> paperList;
        private List<PointListEntity> pointList;

        public List<PaperListEntity> getPaperList() {
            return paperList;
        }

        public List<PointListEntity> getPointList() {
            return pointList;
        }

        public void setPaperList(List<PaperListEntity> paperList) {
            this.paperList = paperList;
        }

        public void setPointList(List<PointListEntity> pointList) {
            this.pointList = pointList;
        }

        public static class PointListEntity implements Serializable{

            private String chapterID;
            private String chapterListID;
            private String pointID;
            private String pointName;
            /**
             * A double that defaults to 0.0; the setter enforces no range.
             */
            private double master;

            public String getChapterID() {
                return chapterID;
            }

            public String getChapterListID() {
                return chapterListID;
            }

            public String getPointID() {
                return pointID;
            }

            public String getPointName() {
                return pointName;
            }

            public double getMaster() {
                return master;
            }

            public void setChapterID(String chapterID) {
                this.chapterID = chapterID;
            }

            public void setChapterListID(String chapterListID) {
                this.chapterListID = chapterListID;
            }

            public void setPointID(String pointID) {
                this.pointID = pointID;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setMaster(double master) {
                this.master = master;
            }
        }

        public static class PaperListEntity implements Serializable{

            private String chapterListID;
            private String chapterID;
            private String paperViewID;
            private String paperViewName;
            /**
             * A numeric id beside the string paperViewID; it reads 0 when never set.
             */
            private int paperID;
            private String ruidou;

            public String getChapterListID() {
                return chapterListID;
            }

            public String getChapterID() {
                return chapterID;
            }

            public String getPaperViewID() {
                return paperViewID;
            }

            public String getPaperViewName() {
                return paperViewName;
            }

            public int getPaperID() {
                return paperID;
            }

            public String getRuidou() {
                return ruidou;
            }

            public void setChapterListID(String chapterListID) {
                this.chapterListID = chapterListID;
            }

            public void setChapterID(String chapterID) {
                this.chapterID = chapterID;
            }

            public void setPaperViewID(String paperViewID) {
                this.paperViewID = paperViewID;
            }

            public void setPaperViewName(String paperViewName) {
                this.paperViewName = paperViewName;
            }

            public void setPaperID(int paperID) {
                this.paperID = paperID;
            }

            public void setRuidou(String ruidou) {
                this.ruidou = ruidou;
            }
        }
    }
}
