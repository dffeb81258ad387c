/*
 * Binds ResultBean as BaseBean's type argument. ResultBean holds a list of chapters, and each
 * chapter carries an id, a name, a chapterListID and both a paper list and a point list. The
 * chapter type reuses PointOrPaperBean's nested PaperListEntity and PointListEntity as its list
 * elements instead of declaring its own, so a field change to those types affects this structure
 * too.
 */
package com.obdera.talvivel.exam.entity.gson;

import com.obdera.talvivel.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SecondLevelBean extends BaseBean<SecondLevelBean.ResultBean> {

    /**
     * Not Serializable, unlike the chapter entries it lists.
     */
    public static class ResultBean {

        private List<ChapterListBean> chapterList;

        public List<ChapterListBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterListBean> chapterList) {
            this.chapterList = chapterList;
        }

        public static class ChapterListBean implements Serializable {

            private String chapterID;
            private String chapterName;
            private String chapterListID;
            /**
             * Both lists are stored by reference and stay null until set, so a chapter may carry
             * papers, points, both or neither.
             */
            private List<PointOrPaperBean.DataEntity.PaperListEntity> paperList;
            private List<PointOrPaperBean.DataEntity.PointListEntity> pointList;

            public String getChapterID() {
                return chapterID;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getChapterListID() {
                return chapterListID;
            }

            public List<PointOrPaperBean.DataEntity.PaperListEntity> getPaperList() {
                return paperList;
            }

            public List<PointOrPaperBean.DataEntity.PointListEntity> getPointList() {
                return pointList;
            }

            public void setChapterID(String chapterID) {
                this.chapterID = chapterID;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public void setChapterListID(String chapterListID) {
                this.chapterListID = chapterListID;
            }

            public void setPaperList(List<PointOrPaperBean.DataEntity.PaperListEntity> paperList) {
                this.paperList = paperList;
            }

            public void setPointList(List<PointOrPaperBean.DataEntity.PointListEntity> pointList) {
                this.pointList = pointList;
            }

        }
    }
}
