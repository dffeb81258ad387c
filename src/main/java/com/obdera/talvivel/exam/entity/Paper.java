/*
 * Mutable bean for one exam paper: the ids of the paper, its chapter, center and site course,
 * display names, scores and counts, and status flags. Each field has a plain getter and setter
 * with no checks or conversions, so a caller gets back exactly what was set. Because it implements
 * Serializable, any field added later must itself be serializable.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

/**
 * A paper (or a chapter/point practice built as one) that the exam screens do; kept in qz_paper.
 */
public class Paper implements Serializable {

    /**
     * Only paperID, chapterID, contestTimes and paperScoreId are ints, and they read as 0 when
     * never set; every String field reads as null.
     */
    private int paperID;
    private int chapterID;
    private String centerID;
    private String siteCourseID;
    private String paperViewID;
    private String paperViewName;
    private String paperName;
    private String paperYear;
    /**
     * Score, year, sequence and question count are kept as text, so code that sums or compares
     * them must parse them and handle null or non-numeric values itself.
     */
    private String totalScore;
    private String createTime;
    private String sequence;
    /**
     * Status values are free text, and nothing here limits them to a fixed set.
     */
    private String status;
    private String paperOpenStatus;
    private String quesNum;
    private int contestTimes;
    private String ruidou;
    private String isFree;
    /**
     * paperScoreId (int) and realPaperScoreID (String) are separate fields, and setting one leaves
     * the other unchanged.
     */
    private int paperScoreId;
    private String realPaperScoreID;

    public int getPaperID() {
        return paperID;
    }

    public void setPaperID(int paperID) {
        this.paperID = paperID;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getPaperViewName() {
        return paperViewName;
    }

    public void setPaperViewName(String paperViewName) {
        this.paperViewName = paperViewName;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperYear() {
        return paperYear;
    }

    public void setPaperYear(String paperYear) {
        this.paperYear = paperYear;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSequence() {
        return sequence;
    }

    /**
     * Because sequence is a String, ordering by it as text puts "10" before "9" unless it is
     * parsed first.
     */
    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaperOpenStatus() {
        return paperOpenStatus;
    }

    public void setPaperOpenStatus(String paperOpenStatus) {
        this.paperOpenStatus = paperOpenStatus;
    }

    public String getQuesNum() {
        return quesNum;
    }

    public void setQuesNum(String quesNum) {
        this.quesNum = quesNum;
    }

    public int getContestTimes() {
        return contestTimes;
    }

    /**
     * Any int is accepted, including zero or a negative value; no range is enforced.
     */
    public void setContestTimes(int contestTimes) {
        this.contestTimes = contestTimes;
    }

    public String getRuidou() {
        return ruidou;
    }

    public void setRuidou(String ruidou) {
        this.ruidou = ruidou;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public int getPaperScoreId() {
        return paperScoreId;
    }

    public void setPaperScoreId(int paperScoreId) {
        this.paperScoreId = paperScoreId;
    }

    public String getRealPaperScoreID() {
        return realPaperScoreID;
    }

    public void setRealPaperScoreID(String realPaperScoreID) {
        this.realPaperScoreID = realPaperScoreID;
    }
}
