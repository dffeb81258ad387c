/*
 * Minimal question reference: its ID, type ID, score and course ID, with no content or answers.
 * Each field is reached through plain accessors with no derived values.
 */
package com.obdera.talvivel.exam.entity;

public class SimpleQuestion {

	private String quesTypeId;
	private String questionId;
	private float score;
	private String siteCourseID;

	public String getQuesTypeId() {
		return this.quesTypeId;
	}

	public String getQuestionId() {
		return this.questionId;
	}

	public float getScore() {
		return this.score;
	}

	public String getSiteCourseID() {
		return this.siteCourseID;
	}

	public void setQuesTypeId(String quesTypeId) {
		this.quesTypeId = quesTypeId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}
}
