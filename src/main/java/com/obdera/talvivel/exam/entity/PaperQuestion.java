/*
 * Mutable holder that links one question to its paper, part and center, with a parent id,
 * sequence, score and creation time. All fields are Strings with plain accessors and no
 * validation, so unset values read as null and numeric ones must be parsed by the caller.
 */
package com.obdera.talvivel.exam.entity;

/**
 * Row of qz_paper_question: which question stands in which paper, part and center.
 */
public class PaperQuestion {

    private String questionID;
    private String paperID;
    private String partID;
    /**
     * parentID is stored as given; nothing here checks that it names another question of the same
     * paper.
     */
    private String parentID;
    private String sequence;
    /**
     * Score stays as written, for example "2.5", until a caller parses it.
     */
    private String score;
    private String createTime;
    private String centerID;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getPartID() {
        return partID;
    }

    public void setPartID(String partID) {
        this.partID = partID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCenterID() {
        return centerID;
    }

    public void setCenterID(String centerID) {
        this.centerID = centerID;
    }
}
