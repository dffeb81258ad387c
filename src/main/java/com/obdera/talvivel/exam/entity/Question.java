package com.obdera.talvivel.exam.entity;

import android.text.TextUtils;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable question model. Field names Id and Options start with an upper-case letter, so
 * anything that maps by field name sees exactly those names.
 */
public class Question implements Serializable {
	private static final long serialVersionUID = -6098328648593236487L;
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
	private List<Option> Options;
	private String parentContent;
	private String createTime;
	private String lastTime;
	private int rowNum;
	private int relOrder;
	private String parentID;
	private boolean isNoData;
	private boolean isDone;
	private String userAnswer;
	/**
	 * Return values of getCommitPaperState; 1 is never returned by it.
	 */
	public static final int NO_ANSWER = 0;
	public static final int HAVE_ANSWER = 2;
	public static final int CORRECT_ANSWER = 3;
	public static final int ERROR_ANSWER = 4;
	private List<AboutPoint> points;

	private String modifyStatus;
	private String optNum;

	/**
	 * Default "0" rather than null, so these two getters return a string until a setter stores
	 * null.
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
	 * Order matters. An empty user answer yields NO_ANSWER before Options is touched, so Options
	 * may be null only while nothing is answered. Once an answer exists, Options must be non-null.
	 */
	public int getCommitPaperState() {
		String userAnswer = this.getUserAnswer();
		if (TextUtils.isEmpty(userAnswer)) {
			return NO_ANSWER;
		}
		// A question with no options is only marked answered: any non-empty answer gives
		// HAVE_ANSWER and is never compared with answer.
		if (Options.size() == 0) {
			return HAVE_ANSWER;
		}

		// Exact, case-sensitive string comparison. "AB" against "BA" or "ab" gives ERROR_ANSWER,
		// and a null answer also gives ERROR_ANSWER.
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
	 * Lazily fills and caches the name from the question type. For example, quesTypeID 3 is looked
	 * up as "3".
	 */
	public String getViewTypeName() {
		// Setting an empty name later makes the next call derive it again.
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

	public void setAnalysis(String paramString) {
		this.analysis = paramString;
	}

	public void setAnswer(String paramString) {
		this.answer = paramString;
	}

	public void setContent(String paramString) {
		this.content = paramString;
	}

	public void setCreateTime(String paramString) {
		this.createTime = paramString;
	}

	public void setCreator(String paramString) {
		this.creator = paramString;
	}

	public void setDone(boolean paramBoolean) {
		this.isDone = paramBoolean;
	}

	public void setId(String paramString) {
		this.Id = paramString;
	}

	public void setIsAnswer(String paramString) {
		this.isAnswer = paramString;
	}

	public void setIsView(String paramString) {
		this.isView = paramString;
	}

	public void setLastTime(String paramString) {
		this.lastTime = paramString;
	}

	public void setLimitMinute(String paramString) {
		this.limitMinute = paramString;
	}

	public void setModifyStatus(String paramString) {
		this.modifyStatus = paramString;
	}

	public void setNoData(boolean paramBoolean) {
		this.isNoData = paramBoolean;
	}

	public void setOptNum(String paramString) {
		this.optNum = paramString;
	}

	public void setOptions(List<Option> paramList) {
		this.Options = paramList;
	}

	public void setParentContent(String paramString) {
		this.parentContent = paramString;
	}

	public void setParentID(String paramString) {
		this.parentID = paramString;
	}

	public void setPoints(List<AboutPoint> apList) {
		this.points = apList;
	}

	public void setPracticeDate(String paramString) {
		this.practiceDate = paramString;
	}

	public void setPracticeID(String practiceID) {
		this.practiceID = practiceID;
	}

	public void setQuesTypeID(int paramInt) {
		this.quesTypeID = paramInt;
	}

	public void setQuesViewType(String paramString) {
		this.quesViewType = paramString;
	}

	public void setRelOrder(int paramInt) {
		this.relOrder = paramInt;
	}

	public void setRightPercent(String paramString) {
		this.rightPercent = paramString;
	}

	public void setRowNum(int paramInt) {
		this.rowNum = paramInt;
	}

	public void setScore(float paramFloat) {
		this.score = paramFloat;
	}

	public void setSiteCourseID(String paramString) {
		this.siteCourseID = paramString;
	}

	public void setSplitScore(float paramFloat) {
		this.splitScore = paramFloat;
	}

	public void setStatus(String paramString) {
		this.status = paramString;
	}

	public void setTotalCount(String paramString) {
		this.totalCount = paramString;
	}

	public void setUserAnswer(String paramString) {
		this.userAnswer = paramString;
	}

	public void setViewTypeName(String paramString) {
		this.viewTypeName = paramString;
	}
}
