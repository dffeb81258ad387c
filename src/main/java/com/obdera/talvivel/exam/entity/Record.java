package com.obdera.talvivel.exam.entity;

/**
 * Answer record kept entirely as strings. result and userScore are not converted here, unlike the
 * int result in QuestionResult.
 */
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

	public void setPaperViewID(String paramString) {
		this.paperViewID = paramString;
	}

	public void setQuestionID(String paramString) {
		this.questionID = paramString;
	}

	public void setResult(String paramString) {
		this.result = paramString;
	}

	public void setSiteCourseID(String paramString) {
		this.siteCourseID = paramString;
	}

	public void setUserAnswer(String paramString) {
		this.userAnswer = paramString;
	}

	public void setUserScore(String paramString) {
		this.userScore = paramString;
	}
}
