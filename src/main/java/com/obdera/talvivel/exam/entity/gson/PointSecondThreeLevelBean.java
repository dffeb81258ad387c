/*
 * Groups points under chapters: a list of chapters, each with an id, a name and its own list of
 * points. Each point carries an id, a name and a master value. Both nested types are Serializable,
 * while the outer holder is not.
 */
package com.obdera.talvivel.exam.entity.gson;

import java.io.Serializable;
import java.util.List;

public class PointSecondThreeLevelBean {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ChapterListBean> chapterList;

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
    }

    public static class ChapterListBean implements Serializable{

        private String chapterID;
        private String chapterName;
        private List<PointListBean> pointList;

        public String getChapterID() {
            return chapterID;
        }

        public String getChapterName() {
            return chapterName;
        }

        public List<PointListBean> getPointList() {
            return pointList;
        }

        public void setChapterID(String chapterID) {
            this.chapterID = chapterID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setPointList(List<PointListBean> pointList) {
            this.pointList = pointList;
        }

        /**
         * Has the same point fields as PointOrPaperBean's PointListEntity minus the chapter ids,
         * which here come from the enclosing chapter. The two types cannot be used in place of
         * each other.
         */
        public static class PointListBean implements Serializable{

            private String pointID;
            private String pointName;
            /**
             * Defaults to 0.0; the setter accepts any double, including negative values and NaN.
             */
            private double master;

            public String getPointID() {
                return pointID;
            }

            public String getPointName() {
                return pointName;
            }

            public double getMaster() {
                return master;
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
    }
}
