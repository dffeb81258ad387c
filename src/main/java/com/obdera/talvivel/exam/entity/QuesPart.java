/*
 * Serializable record of one section of a paper: a name, how many questions it holds and a float
 * score. Each value is read and written through plain accessors with no validation or derived
 * values.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

public class QuesPart implements Serializable {
	private static final long serialVersionUID = -5796909955072372614L;
	private String name;
	private int questionCount;
	private float score;

	public String getName() {
		return this.name;
	}

	public int getQuestionCount() {
		return this.questionCount;
	}

	public float getScore() {
		return this.score;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
