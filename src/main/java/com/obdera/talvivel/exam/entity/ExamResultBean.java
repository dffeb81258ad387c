/*
 * Holds the outcome of one sitting for display on the answer card. It has the paper id and name,
 * the full score as text, four question counts, the earned score, the right rate and the time
 * spent. It implements Serializable, so it can travel in an Intent, and it declares no
 * serialVersionUID, so changing a field breaks earlier serialized copies.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

/**
 * Result of one sitting: counts, score and time, shown on the answer card.
 */
public class ExamResultBean implements Serializable {

    private String paperId;
    private String paperName;
    /**
     * The full score is text while the earned score is a float, so comparing them needs
     * Float.parseFloat(totalScore) first.
     */
    private String totalScore;
    private int totalQuesCount;
    /**
     * The counts are separate setters, and this class does not check that right plus wrong fits
     * within the done count.
     */
    private int doneQuesCount;
    private int rightAnswerCount;
    private int wrongAnswerCount;
    /**
     * A float holds values like 87.5 exactly but not 0.1, so sums of many such scores can drift
     * slightly.
     */
    private float examScore;
    /**
     * Stored as given and not derived here from rightAnswerCount and doneQuesCount, so a caller
     * that changes one must reset the other.
     */
    private double rightRate;
    /**
     * Time in whole seconds. For a minutes-and-seconds display use /60 and %60, so 125 gives 2 and
     * 5.
     */
    private int spendTimeSecond;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalQuesCount() {
        return totalQuesCount;
    }

    public void setTotalQuesCount(int totalQuesCount) {
        this.totalQuesCount = totalQuesCount;
    }

    public int getDoneQuesCount() {
        return doneQuesCount;
    }

    public void setDoneQuesCount(int doneQuesCount) {
        this.doneQuesCount = doneQuesCount;
    }

    public int getRightAnswerCount() {
        return rightAnswerCount;
    }

    public void setRightAnswerCount(int rightAnswerCount) {
        this.rightAnswerCount = rightAnswerCount;
    }

    public int getWrongAnswerCount() {
        return wrongAnswerCount;
    }

    public void setWrongAnswerCount(int wrongAnswerCount) {
        this.wrongAnswerCount = wrongAnswerCount;
    }

    public float getExamScore() {
        return examScore;
    }

    public void setExamScore(float examScore) {
        this.examScore = examScore;
    }

    public double getRightRate() {
        return rightRate;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public int getSpendTimeSecond() {
        return spendTimeSecond;
    }

    public void setSpendTimeSecond(int spendTimeSecond) {
        this.spendTimeSecond = spendTimeSecond;
    }
}
