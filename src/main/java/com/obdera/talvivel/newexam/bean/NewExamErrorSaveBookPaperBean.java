/*
 * Plain data holder, not Parcelable. A course ID owns a list of groups, and each group carries a
 * question count, type ID and name, a selection flag, and its own list of papers. Each paper has a
 * question count, a view ID and a name. Counts are kept as strings and the flag as a boolean, with
 * no validation or derived values, so callers must parse counts themselves and handle null lists.
 */
package com.obdera.talvivel.newexam.bean;

import java.util.List;

public class NewExamErrorSaveBookPaperBean {
    /**
     * Null until set, and the getter returns it as is.
     */
    private List<CenterAndPapersBean> centerAndPapers;
    private String courseID;

    public List<CenterAndPapersBean> getCenterAndPapers() {
        return centerAndPapers;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCenterAndPapers(List<CenterAndPapersBean> centerAndPapers) {
        this.centerAndPapers = centerAndPapers;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    /**
     * One group inside the course's list. Its selectFlag is the only non-string field besides the
     * list.
     */
    public static class CenterAndPapersBean {
        private String centerQuesCount;
        private String centerTypeID;
        private String centerTypeName;
        /**
         * selectFlag defaults to false until set, and nothing here ties it to the group's papers.
         */
        private boolean selectFlag;
        /**
         * The group's papers, null until set.
         */
        private List<PaperListBean> paperList;

        public String getCenterQuesCount() {
            return centerQuesCount;
        }

        public String getCenterTypeID() {
            return centerTypeID;
        }

        public String getCenterTypeName() {
            return centerTypeName;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public void setCenterQuesCount(String centerQuesCount) {
            this.centerQuesCount = centerQuesCount;
        }

        public void setCenterTypeID(String centerTypeID) {
            this.centerTypeID = centerTypeID;
        }

        public void setCenterTypeName(String centerTypeName) {
            this.centerTypeName = centerTypeName;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        /**
         * One paper within a group, identified by paperViewID and named by paperViewName.
         */
        public static class PaperListBean {
            /**
             * The count is a string, so a value like "12" must be parsed by callers.
             */
            private String paperQuesCount;
            private String paperViewID;
            private String paperViewName;

            public String getPaperQuesCount() {
                return paperQuesCount;
            }

            public String getPaperViewID() {
                return paperViewID;
            }

            public String getPaperViewName() {
                return paperViewName;
            }

            public void setPaperQuesCount(String paperQuesCount) {
                this.paperQuesCount = paperQuesCount;
            }

            public void setPaperViewID(String paperViewID) {
                this.paperViewID = paperViewID;
            }

            public void setPaperViewName(String paperViewName) {
                this.paperViewName = paperViewName;
            }
        }
    }
}
