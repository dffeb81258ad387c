/*
 * Holds one row of exam results for a user. A row is keyed either by a paper score id or by a help
 * paper id, with the total score as text and the time and question counts as ints. All values are
 * copied in through setters, with no checks between them.
 */
package com.obdera.talvivel.exam.entity;

/**
 * Row of exam_record: the user's result on one paper (paperScoreID) or on one help paper.
 */
public class ExamRecordEntity {

    /**
     * Either key may be null depending on the kind of sitting, so a reader must test which one is
     * set.
     */
    private String paperScoreID;
    private String helpPaperID;
    private String userID;
    /**
     * The score is text while the counts are ints, so any arithmetic on it needs parsing first.
     */
    private String totalScore;
    private int totalTime;
    /**
     * Nothing here makes the counts agree. For example, answered 8 with right 5 and error 3 is
     * consistent only if the caller keeps it so.
     */
    private int quesTotalNum;
    private int quesAnswerNum;
    private int quesRightNum;
    private int quesErrorNum;

    public String getPaperScoreID() {
        return paperScoreID;
    }

    public void setPaperScoreID(String paperScoreID) {
        this.paperScoreID = paperScoreID;
    }

    public String getHelpPaperID() {
        return helpPaperID;
    }

    public void setHelpPaperID(String helpPaperID) {
        this.helpPaperID = helpPaperID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getQuesTotalNum() {
        return quesTotalNum;
    }

    public void setQuesTotalNum(int quesTotalNum) {
        this.quesTotalNum = quesTotalNum;
    }

    public int getQuesAnswerNum() {
        return quesAnswerNum;
    }

    public void setQuesAnswerNum(int quesAnswerNum) {
        this.quesAnswerNum = quesAnswerNum;
    }

    public int getQuesRightNum() {
        return quesRightNum;
    }

    public void setQuesRightNum(int quesRightNum) {
        this.quesRightNum = quesRightNum;
    }

    public int getQuesErrorNum() {
        return quesErrorNum;
    }

    public void setQuesErrorNum(int quesErrorNum) {
        this.quesErrorNum = quesErrorNum;
    }
}
