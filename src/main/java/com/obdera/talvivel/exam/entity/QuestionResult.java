/*
 * Per-question answer result that can cross Android component boundaries as a Parcelable.
 * writeToParcel and CREATOR form a pair: six fields are written in a fixed order and read back in
 * the same order through the six-argument constructor. Other fields exist only on the live object
 * and are lost after parcelling.
 */
package com.obdera.talvivel.exam.entity;

import android.os.Parcel;
import android.os.Parcelable;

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

	/**
	 * Reads two ints and then four strings, in the same order writeToParcel writes them. Changing
	 * either side alone shifts every later value into the wrong field.
	 */
	public static final Parcelable.Creator<QuestionResult> CREATOR = new Parcelable.Creator<QuestionResult>() {

		@Override
		public QuestionResult createFromParcel(Parcel in) {
			return new QuestionResult(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(),
					in.readString());
		}

		@Override
		public QuestionResult[] newArray(int size) {
			return new QuestionResult[size];
		}
	};

	/**
	 * Static accessor returning the same CREATOR instance.
	 */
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

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setPaperScoreID(int paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	public void setQuesTime(int quesTime) {
		this.quesTime = quesTime;
	}

	public void setQuesTypeID(int quesTypeID) {
		this.quesTypeID = quesTypeID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSplitScore(float splitScore) {
		this.splitScore = splitScore;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	/**
	 * Argument order matches the read order in createFromParcel: paperScoreID, result, userScore,
	 * questionID, userAnswer, createTime.
	 */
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
	 * Values for the result field; results are stored as plain ints, so nothing here enforces this
	 * set.
	 */
	public static final int RESULT_WRONG = 0;
	public static final int RESULT_CORRECT = 1;
	public static final int RESULT_ZHUGUAN = 2;

	/**
	 * Returns 0 because the parcel carries only ints and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only six fields are written. answer, quesTime, quesTypeID, score and splitScore come back as
	 * null or 0 on the receiving side.
	 */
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
