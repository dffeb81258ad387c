package com.obdera.talvivel.exam.entity;

/**
 * Lightweight question reference. quesTypeId is a String here, while Question holds the type as an
 * int.
 */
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

	public void setQuesTypeId(String paramString) {
		this.quesTypeId = paramString;
	}

	public void setQuestionId(String paramString) {
		this.questionId = paramString;
	}

	public void setScore(float paramFloat) {
		this.score = paramFloat;
	}

	public void setSiteCourseID(String paramString) {
		this.siteCourseID = paramString;
	}
}
