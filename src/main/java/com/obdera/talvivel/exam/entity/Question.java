/*
 * Serializable model of one question as loaded and answered in the app, holding its content, key,
 * options, scoring, practice metadata and the learner's current answer. Nearly every member is a
 * plain accessor. Two methods derive values: getCommitPaperState grades the stored userAnswer
 * against answer using the option list, and getViewTypeName fills in a missing type label from
 * ExamRecordUtils and caches it. Callers must set userAnswer, answer and Options before asking for
 * the commit state.
 */
package com.obdera.talvivel.exam.entity;

import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {
	private static final long serialVersionUID = -6098328648593236487L;
	/**
	 * Backs getId/setId; the capital letter in the field name does not show in the accessor names.
	 */
	private String Id;
	private String answer;
	private String content;
	private String creator;
	private int quesTypeID;
	private String status;
	private float score;
	private float splitScore;
	private String siteCourseID;
	private String viewTypeName;
	private String isAnswer;
	private String quesViewType;
	private String analysis;
	private String practiceDate;
	private String practiceID;
	private String isView;
	private String limitMinute;
	/**
	 * Choices for the question; getCommitPaperState calls size() on it, so it must be set once a
	 * user answer exists.
	 */
	private List<Option> Options;
	private String parentContent;
	private String createTime;
	private String lastTime;
	private int rowNum;
	private int relOrder;
	private String parentID;
	/**
	 * isNoData and isDone are exposed through isNoData/setNoData and isDone/setDone, not through
	 * get-prefixed names.
	 */
	private boolean isNoData;
	private boolean isDone;
	private String userAnswer;
	/**
	 * Result codes returned by getCommitPaperState; value 1 is not among them.
	 */
	public static final int NO_ANSWER = 0;
	public static final int HAVE_ANSWER = 2;
	public static final int CORRECT_ANSWER = 3;
	public static final int ERROR_ANSWER = 4;
	private List<AboutPoint> points;

	private String modifyStatus;
	private String optNum;

	/**
	 * Both start as the string "0", so their getters return "0" rather than null until a value is
	 * set.
	 */
	private String totalCount = "0";
	private String rightPercent = "0";

	public String getAnalysis() {
		return this.analysis;
	}

	public String getAnswer() {
		return this.answer;
	}

	/**
	 * Checks run in a fixed order. An empty or null user answer returns NO_ANSWER before Options
	 * is touched. An empty option list returns HAVE_ANSWER with no grading. Otherwise the answer
	 * is graded.
	 */
	public int getCommitPaperState() {
		String userAnswer = this.getUserAnswer();
		if (TextUtils.isEmpty(userAnswer)) {
			return NO_ANSWER;
		}
		// A question with no choices cannot be matched against a key, so any non-empty answer only
		// counts as answered.
		if (Options.size() == 0) {
			return HAVE_ANSWER;
		}

		// Exact, case-sensitive string comparison with no reordering: with key "AB", the answer
		// "AB" gives CORRECT_ANSWER but "BA" or "ab" gives ERROR_ANSWER.
		if (userAnswer.equals(answer)) {
			return CORRECT_ANSWER;
		}
		return ERROR_ANSWER;
	}

	public String getContent() {
		return this.content;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getCreator() {
		return this.creator;
	}

	public String getId() {
		return this.Id;
	}

	public String getIsAnswer() {
		return this.isAnswer;
	}

	public String getIsView() {
		return this.isView;
	}

	public String getLastTime() {
		return this.lastTime;
	}

	public String getLimitMinute() {
		return this.limitMinute;
	}

	public String getModifyStatus() {
		return this.modifyStatus;
	}

	public String getOptNum() {
		return this.optNum;
	}

	public List<Option> getOptions() {
		return this.Options;
	}

	public String getParentContent() {
		return this.parentContent;
	}

	public String getParentID() {
		return this.parentID;
	}

	public List<AboutPoint> getPoints() {
		return this.points;
	}

	public String getPracticeDate() {
		return this.practiceDate;
	}

	public String getPracticeID() {
		return this.practiceID;
	}

	public int getQuesTypeID() {
		return this.quesTypeID;
	}

	public String getQuesViewType() {
		return this.quesViewType;
	}

	public int getRelOrder() {
		return this.relOrder;
	}

	public String getRightPercent() {
		return this.rightPercent;
	}

	public int getRowNum() {
		return this.rowNum;
	}

	public float getScore() {
		return this.score;
	}

	public String getSiteCourseID() {
		return this.siteCourseID;
	}

	public float getSplitScore() {
		return this.splitScore;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTotalCount() {
		return this.totalCount;
	}

	public String getUserAnswer() {
		return this.userAnswer;
	}

	/**
	 * Lazy fill: when the label is null or empty, it is looked up by the type ID turned into a
	 * string (quesTypeID 3 becomes "3") and stored. Later calls skip the lookup until
	 * setViewTypeName clears it again.
	 */
	public String getViewTypeName() {
		if (StringUtils.isEmpty(viewTypeName))
			viewTypeName = ExamRecordUtils.getQuesTypeName(quesTypeID + "");
		return this.viewTypeName;
	}

	public boolean isDone() {
		return this.isDone;
	}

	public boolean isNoData() {
		return this.isNoData;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public void setIsAnswer(String isAnswer) {
		this.isAnswer = isAnswer;
	}

	public void setIsView(String isView) {
		this.isView = isView;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setLimitMinute(String limitMinute) {
		this.limitMinute = limitMinute;
	}

	public void setModifyStatus(String modifyStatus) {
		this.modifyStatus = modifyStatus;
	}

	public void setNoData(boolean isNoData) {
		this.isNoData = isNoData;
	}

	public void setOptNum(String optNum) {
		this.optNum = optNum;
	}

	public void setOptions(List<Option> options) {
		this.Options = options;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setPoints(List<AboutPoint> apList) {
		this.points = apList;
	}

	public void setPracticeDate(String practiceDate) {
		this.practiceDate = practiceDate;
	}

	public void setPracticeID(String practiceID) {
		this.practiceID = practiceID;
	}

	public void setQuesTypeID(int quesTypeID) {
		this.quesTypeID = quesTypeID;
	}

	public void setQuesViewType(String quesViewType) {
		this.quesViewType = quesViewType;
	}

	public void setRelOrder(int relOrder) {
		this.relOrder = relOrder;
	}

	public void setRightPercent(String rightPercent) {
		this.rightPercent = rightPercent;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setSplitScore(float splitScore) {
		this.splitScore = splitScore;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setViewTypeName(String viewTypeName) {
		this.viewTypeName = viewTypeName;
	}
}
