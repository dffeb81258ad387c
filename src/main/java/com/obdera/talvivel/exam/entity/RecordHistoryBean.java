/*
 * Serializable snapshot of an exam in progress: where the user left off, time used, a timestamp, a
 * command code, the total question count and answers keyed by string. Callers fill and read it
 * through plain accessors, so it holds no rules of its own.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class RecordHistoryBean implements Serializable {
	private int leaveIndex;
	private int leaveUseTime;
	private Date nowDate;
	private int recordCmd;
	private int totalQuesCount;
	/**
	 * Answers are keyed by a string chosen by the caller. The map is stored by reference, not
	 * copied.
	 */
	private HashMap<String, UserAnswer> userAnswerHashMap;
	/**
	 * Kept apart from the map and never derived from it, so whoever updates userAnswerHashMap must
	 * update this count too.
	 */
	private int userAnswerSize;

	public int getLeaveIndex() {
		return this.leaveIndex;
	}

	public int getLeaveUseTime() {
		return this.leaveUseTime;
	}

	public Date getNowDate() {
		return this.nowDate;
	}

	public int getRecordCmd() {
		return this.recordCmd;
	}

	public int getTotalQuesCount() {
		return this.totalQuesCount;
	}

	public HashMap<String, UserAnswer> getUserAnswerHashMap() {
		return this.userAnswerHashMap;
	}

	public int getUserAnswerSize() {
		return this.userAnswerSize;
	}

	public void setLeaveIndex(int leaveIndex) {
		this.leaveIndex = leaveIndex;
	}

	public void setLeaveUseTime(int leaveUseTime) {
		this.leaveUseTime = leaveUseTime;
	}

	public void setNowDate(Date nowDate) {
		this.nowDate = nowDate;
	}

	public void setRecordCmd(int recordCmd) {
		this.recordCmd = recordCmd;
	}

	public void setTotalQuesCount(int totalQuesCount) {
		this.totalQuesCount = totalQuesCount;
	}

	public void setUserAnswerHashMap(HashMap<String, UserAnswer> userAnswerHashMap) {
		this.userAnswerHashMap = userAnswerHashMap;
	}

	public void setUserAnswerSize(int userAnswerSize) {
		this.userAnswerSize = userAnswerSize;
	}
}
