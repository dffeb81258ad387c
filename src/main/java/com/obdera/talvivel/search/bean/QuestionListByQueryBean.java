/*
 * Holds one search response: the total match count and a list of questions, where each question
 * has its options, points and views as nested holders. Every class here only stores fields and
 * checks nothing. Setters keep what they are given, and getters return the same references, so a
 * list taken from a getter is the bean's own list. SearchQuestionObserver reads getQueryCount for
 * the header and passes getQuestionList on to the activity.
 */
package com.obdera.talvivel.search.bean;

import java.util.List;

public class QuestionListByQueryBean {

    /**
     * Shown in the results header. It is set separately from questionList, so nothing here keeps
     * it equal to that list's size.
     */
    private int queryCount;
    /**
     * Stays null until setQuestionList is called, and that null reaches the caller through
     * getQuestionList.
     */
    private List<QuestionListBean> questionList;

    public int getQueryCount() {
        return queryCount;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question from the response. Its int fields default to 0 and its reference fields to null
     * when never set, so an id of 0 cannot be told apart from an unset one.
     */
    public static class QuestionListBean {

        private String analysis;
        private int chapterID;
        /**
         * Declared as Object, so any value can be stored and callers must check its type before
         * casting. The same holds for keyWord and updateTime.
         */
        private Object chapterListID;
        private String chapterName;
        private String content;
        private int courseID;
        private String courseName;
        private Object keyWord;
        private String pageNumInfo;
        /**
         * The numeric view type, kept apart from its text label in viewTypeName; nothing checks
         * that the two agree.
         */
        private int quesViewType;
        private int questionID;
        private int status;
        private Object updateTime;
        private String viewTypeName;
        /**
         * Each of the three nested lists may be null and is stored and returned by reference, like
         * questionList.
         */
        private List<OptionsBean> options;
        private List<PointsBean> points;
        private List<ViewsBean> views;

        public String getAnalysis() {
            return analysis;
        }

        public int getChapterID() {
            return chapterID;
        }

        public Object getChapterListID() {
            return chapterListID;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getContent() {
            return content;
        }

        public int getCourseID() {
            return courseID;
        }

        public String getCourseName() {
            return courseName;
        }

        public Object getKeyWord() {
            return keyWord;
        }

        public String getPageNumInfo() {
            return pageNumInfo;
        }

        public int getQuesViewType() {
            return quesViewType;
        }

        public int getQuestionID() {
            return questionID;
        }

        public int getStatus() {
            return status;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getViewTypeName() {
            return viewTypeName;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public List<ViewsBean> getViews() {
            return views;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setChapterID(int chapterID) {
            this.chapterID = chapterID;
        }

        public void setChapterListID(Object chapterListID) {
            this.chapterListID = chapterListID;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseID(int courseID) {
            this.courseID = courseID;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setKeyWord(Object keyWord) {
            this.keyWord = keyWord;
        }

        public void setPageNumInfo(String pageNumInfo) {
            this.pageNumInfo = pageNumInfo;
        }

        public void setQuesViewType(int quesViewType) {
            this.quesViewType = quesViewType;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setViewTypeName(String viewTypeName) {
            this.viewTypeName = viewTypeName;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public void setViews(List<ViewsBean> views) {
            this.views = views;
        }

        /**
         * One answer choice of a question, with its label, value and sequence number; nothing here
         * sorts the choices by sequence.
         */
        public static class OptionsBean {

            private String quesOption;
            private String quesValue;
            private int sequence;

            public String getQuesOption() {
                return quesOption;
            }

            public String getQuesValue() {
                return quesValue;
            }

            public int getSequence() {
                return sequence;
            }

            public void setQuesOption(String quesOption) {
                this.quesOption = quesOption;
            }

            public void setQuesValue(String quesValue) {
                this.quesValue = quesValue;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }
        }

        /**
         * A point attached to the question, identified by pointID and labelled by pointName.
         */
        public static class PointsBean {

            private String pointName;
            private int pointID;

            public String getPointName() {
                return pointName;
            }

            public int getPointID() {
                return pointID;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setPointID(int pointID) {
                this.pointID = pointID;
            }
        }

        /**
         * Holds a single view type number; a question can carry several of these in its views
         * list.
         */
        public static class ViewsBean {

            private int viewType;

            public int getViewType() {
                return viewType;
            }

            public void setViewType(int viewType) {
                this.viewType = viewType;
            }
        }
    }
}
