package com.obdera.talvivel.exam.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result. Only six fields cross a Parcel. answer, quesTime, quesTypeID, score and
 * splitScore come back as null, 0 or 0f on the receiving side.
 */
public class QuestionResult implements Parcelable {

	private String answer;
	private String createTime;
	private int paperScoreID;
	private int quesTime;
	private int quesTypeID;
	private String questionID;
	private int result;
	private float score;
	private float splitScore;
	private String userAnswer;
	private String userScore;

	public QuestionResult() {

	}

	public static final Parcelable.Creator<QuestionResult> CREATOR = new Parcelable.Creator<QuestionResult>() {

		@Override
		public QuestionResult createFromParcel(Parcel in) {
			// The read order must match writeToParcel: paperScoreID, result, userScore,
			// questionID, userAnswer, createTime. These values feed the constructor's parameters
			// in that order.
			return new QuestionResult(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(),
					in.readString());
		}

		@Override
		public QuestionResult[] newArray(int size) {
			return new QuestionResult[size];
		}
	};

	public static final Parcelable.Creator<QuestionResult> getCreator() {
		return CREATOR;
	}

	public String getAnswer() {
		return this.answer;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public int getPaperScoreID() {
		return this.paperScoreID;
	}

	public int getQuesTime() {
		return this.quesTime;
	}

	public int getQuesTypeID() {
		return this.quesTypeID;
	}

	public String getQuestionID() {
		return this.questionID;
	}

	public int getResult() {
		return this.result;
	}

	public float getScore() {
		return this.score;
	}

	public float getSplitScore() {
		return this.splitScore;
	}

	public String getUserAnswer() {
		return this.userAnswer;
	}

	public String getUserScore() {
		return this.userScore;
	}

	public void setAnswer(String paramString) {
		this.answer = paramString;
	}

	public void setCreateTime(String paramString) {
		this.createTime = paramString;
	}

	public void setPaperScoreID(int paramInt) {
		this.paperScoreID = paramInt;
	}

	public void setQuesTime(int paramInt) {
		this.quesTime = paramInt;
	}

	public void setQuesTypeID(int paramInt) {
		this.quesTypeID = paramInt;
	}

	public void setQuestionID(String paramString) {
		this.questionID = paramString;
	}

	public void setResult(int paramInt) {
		this.result = paramInt;
	}

	public void setScore(float paramFloat) {
		this.score = paramFloat;
	}

	public void setSplitScore(float paramFloat) {
		this.splitScore = paramFloat;
	}

	public void setUserAnswer(String paramString) {
		this.userAnswer = paramString;
	}

	public void setUserScore(String paramString) {
		this.userScore = paramString;
	}

	public QuestionResult(int paperScoreID, int result, String userScore, String questionID, String userAnswer,
			String createTime) {
		super();
		this.paperScoreID = paperScoreID;
		this.result = result;
		this.userScore = userScore;
		this.questionID = questionID;
		this.userAnswer = userAnswer;
		this.createTime = createTime;

	}

	/**
	 * Values held in result.
	 */
	public static final int RESULT_WRONG = 0;
	public static final int RESULT_CORRECT = 1;
	public static final int RESULT_ZHUGUAN = 2;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.paperScoreID);
		dest.writeInt(this.result);
		dest.writeString(this.userScore);
		dest.writeString(this.questionID);
		dest.writeString(this.userAnswer);
		dest.writeString(this.createTime);
	}
}
