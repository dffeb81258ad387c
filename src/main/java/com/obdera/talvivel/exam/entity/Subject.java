/*
 * Serializable description of a subject, with an ID, name, order, board and topic references, a
 * download flag and expiry data. Most values are kept as strings, with downloadOpen and expire as
 * ints. The class only stores what callers set and checks none of it.
 */
package com.obdera.talvivel.exam.entity;

import java.io.Serializable;

public class Subject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String boardid;
	private String courseEduID;
	private String dispOrder;
	/**
	 * Stored as an int with no range check, so any value the caller sets is kept as is.
	 */
	private int downloadOpen;
	private String enddate;

	private int expire;

	private String name;
	private String sid;
	private String topicid;


	public String getBoardid() {
		return this.boardid;
	}

	public String getCourseEduID() {
		return this.courseEduID;
	}

	public String getDispOrder() {
		return this.dispOrder;
	}

	public int getDownloadOpen() {
		return this.downloadOpen;
	}

	public String getEnddate() {
		return this.enddate;
	}

	public int getExpire() {
		return this.expire;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * The accessor pair for sid is named getSId/setSId, with a capital S and I.
	 */
	public String getSId() {
		return this.sid;
	}

	public String getTopicid() {
		return this.topicid;
	}

	public void setBoardid(String boardid) {
		this.boardid = boardid;
	}

	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}

	public void setDispOrder(String dispOrder) {
		this.dispOrder = dispOrder;
	}


	public void setDownloadOpen(int downloadOpen) {
		this.downloadOpen = downloadOpen;
	}

	/**
	 * Stores the string exactly as given; it is not parsed as a date.
	 */
	public void setEnddate(String paramString) {
		this.enddate = paramString;
	}

	public void setExpire(int paramInt) {
		this.expire = paramInt;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSId(String sid) {
		this.sid = sid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
}
