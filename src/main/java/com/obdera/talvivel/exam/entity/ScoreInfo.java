/*
 * Serializable summary of one scored paper attempt. Equality and hashing are keyed on
 * paperScoreID, falling back to _id when it is null, so the class behaves predictably in sets and
 * maps. getCenterID returns a numeric string, with "0" for any missing or non-numeric value.
 * isNumeric is the static helper behind that check.
 */
package com.obdera.talvivel.exam.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ScoreInfo implements Serializable {
	private String _id;
	private String centerID;
	private String centerName;
	private String createTime;
	private String helpPaperID;
	private boolean isExpandable;
	private String paperID;
	private String paperName;
	private String paperScore;
	private String paperScoreID;
	private String paperViewID;
	private String siteCourseID;
	private String spendtime;
	private String totalScore;
	private String userID;

	/**
	 * Scans every character from the end and fails on the first non-digit: "123" is true, "-1" and
	 * "12a" are false. An empty string passes because the loop never runs, and null throws.
	 * Character.isDigit also accepts non-ASCII Unicode digits.
	 */
	public static boolean isNumeric(String str) {
		for (int i = -1 + str.length(); i >= 0; i--)
			if (!Character.isDigit(str.charAt(i)))
				return false;
		return true;
	}

	/**
	 * The key comes from this object. If its paperScoreID is set, only that is compared and _id is
	 * ignored. Otherwise a set _id is compared. If both are null, the result is false for any
	 * object other than this same instance.
	 */
	public boolean equals(Object obj) {
		boolean bool = true;
		if (this == obj)
			return bool;
		if (obj == null)
			return false;
		if (ScoreInfo.class != obj.getClass())
			return false;
		ScoreInfo si = (ScoreInfo) obj;
		if (paperScoreID != null)
			if (paperScoreID.equals(si.paperScoreID))
				return bool;
			else
				return false;
		if (_id != null) {
			if (_id.equals(si._id))
				return bool;
			else
				return false;
		}
		return false;
	}

	/**
	 * Null, empty or non-digit values all become "0"; for example "12a" returns "0" and "045"
	 * returns "045" unchanged.
	 */
	public String getCenterID() {
		if (!TextUtils.isEmpty(centerID) && isNumeric(centerID)) {
			return centerID;
		}
		return "0";
	}

	public String getCenterName() {
		return this.centerName;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public String getHelpPaperID() {
		return this.helpPaperID;
	}

	public String getPaperID() {
		return this.paperID;
	}

	public String getPaperName() {
		return this.paperName;
	}

	public String getPaperScore() {
		return this.paperScore;
	}

	public String getPaperScoreID() {
		return this.paperScoreID;
	}

	public String getPaperViewID() {
		return this.paperViewID;
	}

	public String getSiteCourseID() {
		return this.siteCourseID;
	}

	public String getSpendtime() {
		return this.spendtime;
	}

	public String getTotalScore() {
		return this.totalScore;
	}

	public String getUserID() {
		return this.userID;
	}

	public String get_id() {
		return this._id;
	}

	/**
	 * Picks the key the same way equals does, paperScoreID first, then _id, so objects that equals
	 * treats as the same key hash alike. It returns 0 when both are null.
	 */
	public int hashCode() {
		if (this.paperScoreID != null)
			return this.paperScoreID.hashCode();
		if (this._id != null)
			return this._id.hashCode();
		return 0;
	}

	public boolean isExpandable() {
		return this.isExpandable;
	}

	public void setCenterID(String centerID) {
		this.centerID = centerID;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExpandable(boolean isExpandable) {
		this.isExpandable = isExpandable;
	}

	public void setHelpPaperID(String helpPaperID) {
		this.helpPaperID = helpPaperID;
	}

	public void setPaperID(String paperID) {
		this.paperID = paperID;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setPaperScore(String paperScore) {
		this.paperScore = paperScore;
	}

	public void setPaperScoreID(String paperScoreID) {
		this.paperScoreID = paperScoreID;
	}

	public void setPaperViewID(String paperViewID) {
		this.paperViewID = paperViewID;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setSpendtime(String spendtime) {
		this.spendtime = spendtime;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
