/*
 * Flat answer record linking a paper view, a course and a question to the user's answer, result
 * and score. Every field is a string, including result and userScore, so any numeric meaning must
 * be parsed by whoever reads it.
 */
package com.obdera.talvivel.exam.entity;

public class Record {

	private String paperViewID;
	private String questionID;
	private String result;
	private String siteCourseID;
	private String userAnswer;
	private String userScore;

	public String getPaperViewID() {
		return this.paperViewID;
	}

	public String getQuestionID() {
		return this.questionID;
	}

	public String getResult() {
		return this.result;
	}

	public String getSiteCourseID() {
		return this.siteCourseID;
	}

	public String getUserAnswer() {
		return this.userAnswer;
	}

	public String getUserScore() {
		return this.userScore;
	}

	public void setPaperViewID(String paperViewID) {
		this.paperViewID = paperViewID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}
}
