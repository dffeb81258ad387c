/*
 * Nests papers two levels deep: a list of entries, each with a centre id and name, a course id and
 * its own list of paper views. Only the two nested types implement Serializable, so a single entry
 * or view can be serialized but the outer holder cannot. No logic runs here; each member reads or
 * writes one field.
 */
package com.obdera.talvivel.exam.entity.gson;

import java.io.Serializable;
import java.util.List;

public class PaperSecondThreeLevelBean {
    /**
     * Null until setPaperList is called; the getter returns the stored reference, not a copy.
     */
    private List<PaperListBean> paperList;

    public List<PaperListBean> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<PaperListBean> paperList) {
        this.paperList = paperList;
    }

    public static class PaperListBean implements Serializable{

        private String centerID;
        private String centerName;
        private String courseID;
        /**
         * Each view also carries its own centerID, and nothing here keeps it equal to the centerID
         * of the entry that holds it.
         */
        private List<PaperViewsBean> paperViews;

        public String getCenterID() {
            return centerID;
        }

        public String getCenterName() {
            return centerName;
        }

        public String getCourseID() {
            return courseID;
        }

        public List<PaperViewsBean> getPaperViews() {
            return paperViews;
        }

        public void setCenterID(String centerID) {
            this.centerID = centerID;
        }

        public void setCenterName(String centerName) {
            this.centerName = centerName;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setPaperViews(List<PaperViewsBean> paperViews) {
            this.paperViews = paperViews;
        }

        public static class PaperViewsBean implements Serializable {

            private String centerID;
            /**
             * An int, so it reads 0 when never set, while the other identifiers are strings that
             * read null.
             */
            private int paperID;
            private String paperViewID;
            private String paperViewName;
            private String ruidou;
            public String getCenterID() {
                return centerID;
            }

            public int getPaperID() {
                return paperID;
            }

            public String getPaperViewID() {
                return paperViewID;
            }

            public String getPaperViewName() {
                return paperViewName;
            }

            public String getRuidou() {
                return ruidou;
            }

            public void setCenterID(String centerID) {
                this.centerID = centerID;
            }

            public void setPaperID(int paperID) {
                this.paperID = paperID;
            }

            public void setPaperViewID(String paperViewID) {
                this.paperViewID = paperViewID;
            }

            public void setPaperViewName(String paperViewName) {
                this.paperViewName = paperViewName;
            }

            public void setRuidou(String ruidou) {
                this.ruidou = ruidou;
            }
        }
    }
}
