/*
 * Position entry for one question inside a paper: which part it sits in (index and name), its
 * index and child index, and its ID. It carries no logic and is not Serializable, unlike most
 * neighbouring entities.
 */
package com.obdera.talvivel.exam.entity;

public class QuestionArray {

	/**
	 * childIndex and questionIndex are stored as given; nothing here checks them against the part
	 * or the paper.
	 */
	private int childIndex;
	private int partIndex;
	private String partName;
	private String questionId;
	private int questionIndex;

	public int getChildIndex() {
		return childIndex;
	}

	public int getPartIndex() {
		return partIndex;
	}

	public String getPartName() {
		return partName;
	}

	public String getQuestionId() {
		return questionId;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public void setChildIndex(int childIndex) {
		this.childIndex = childIndex;
	}

	public void setPartIndex(int partIndex) {
		this.partIndex = partIndex;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}
}
