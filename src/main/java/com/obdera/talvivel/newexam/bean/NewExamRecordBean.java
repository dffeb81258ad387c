/*
 * Holds a list of exam records. Each record is a nested RecordListBean of string fields: record
 * and paper IDs, paper name, course ID, row, creation time, question total, correct count, paper
 * type, accuracy, paper view ID and a submit flag. Unlike the other beans here, neither class
 * implements Serializable or Parcelable, so instances cannot be put into a Bundle as they are.
 */
package com.obdera.talvivel.newexam.bean;

import java.util.LinkedList;

/**
 * 考试记录
 **/
public class NewExamRecordBean {

    /**
     * Being a LinkedList, it makes adding or removing at either end cheap, but get(i) walks the
     * list. It stays null until setRecordList is called.
     */
    private LinkedList<RecordListBean> recordList;

    public LinkedList<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(LinkedList<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordListBean {

        private String quesRecordID;
        private String paperID;
        private String paperName;
        private String siteCourseID;
        /**
         * Like the counts below, this is a string, so numeric use needs parsing, which can fail on
         * empty or non-numeric text.
         */
        private String row;
        private String createTime;
        private String quesTotal;
        private String quesCorrect;
        private String paperType;
        /**
         * Stored as delivered and not computed here from quesCorrect and quesTotal.
         */
        private String accuracy;
        private String paperViewID;
        /**
         * This is the only field with a default: a new record returns "1" from getIsSubmit until
         * it is set otherwise, while every other field starts as null.
         */
        private String isSubmit = "1";

        public String getAccuracy() {
            return accuracy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsSubmit() {
            return isSubmit;
        }

        public String getPaperID() {
            return paperID;
        }

        public String getPaperName() {
            return paperName;
        }

        public String getPaperType() {
            return paperType;
        }

        public String getPaperViewID() {
            return paperViewID;
        }

        public String getQuesCorrect() {
            return quesCorrect;
        }

        public String getQuesRecordID() {
            return quesRecordID;
        }

        public String getQuesTotal() {
            return quesTotal;
        }

        public String getRow() {
            return row;
        }

        public String getSiteCourseID() {
            return siteCourseID;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Accepts any string, including null, and replaces the "1" default.
         */
        public void setIsSubmit(String submit) {
            isSubmit = submit;
        }

        public void setPaperID(String paperID) {
            this.paperID = paperID;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public void setPaperViewID(String paperViewID) {
            this.paperViewID = paperViewID;
        }

        public void setQuesCorrect(String quesCorrect) {
            this.quesCorrect = quesCorrect;
        }

        public void setQuesRecordID(String quesRecordID) {
            this.quesRecordID = quesRecordID;
        }

        public void setQuesTotal(String quesTotal) {
            this.quesTotal = quesTotal;
        }

        public void setRow(String row) {
            this.row = row;
        }

        public void setSiteCourseID(String siteCourseID) {
            this.siteCourseID = siteCourseID;
        }
    }
}
