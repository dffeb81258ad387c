/*
 * Plain holder for one answer choice of a question: the option label, its value, the owning
 * question's ID, a sequence and an update time. Every field is a string, so ordering by sequence,
 * or any time handling, is left to the caller.
 */
package com.obdera.talvivel.exam.entity;

public class QuestionOption {

	private String quesOption;
	private String quesValue;
	private String questionId;
	private String sequence;
	private String updateTime;

	public String getQuesOption() {
		return this.quesOption;
	}

	public String getQuesValue() {
		return this.quesValue;
	}

	public String getQuestionId() {
		return this.questionId;
	}

	public String getSequence() {
		return this.sequence;
	}

	public String getUpdateTime() {
		return this.updateTime;
	}

	public void setQuesOption(String quesOption) {
		this.quesOption = quesOption;
	}

	public void setQuesValue(String quesValue) {
		this.quesValue = quesValue;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
