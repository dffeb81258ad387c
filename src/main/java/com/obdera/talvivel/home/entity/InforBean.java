/*
 * Serializable holder for one news or info entry. Its title, id, dates, several image fields,
 * column type and flags are all Strings, and a boolean marks whether the entry has been read.
 * Every accessor reads or writes its field directly without checks.
 */
package com.obdera.talvivel.home.entity;

import java.io.Serializable;

public class InforBean implements Serializable {
	private String img;
	private String newsClassname;
	/**
	 * Defaults to false. Two accessor pairs reach this same field, getIsRead/setIsRead and
	 * isRead/setRead, so a value written through either pair is seen by both getters.
	 */
	private boolean isRead;
	private String newsFilepath;
	private String newsTitle;
	private String newsUptime;
	private String newsID;
	private String newsUser;
	private String picType;
	/**
	 * Kept as text. Compared as Strings, "10" orders before "9", so parse it to a number before
	 * sorting numerically.
	 */
	private String rowNum;
	private String thumbnail;
	private String imgUrl;
	private String displayID;
	private String columnType;
	private String flag;
	private String introUrl;
	private String imgType;

	/**
	 * Returns the stored flag only and looks nothing up, unlike the news list items, which consult
	 * Preference.
	 */
	public boolean getIsRead() {
		return isRead;
	}

	public String getNewsFilepath() {
		return newsFilepath;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNewsUptime() {
		return newsUptime;
	}

	public String getRowNum() {
		return rowNum;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setNewsFilepath(String newsFilepath) {
		this.newsFilepath = newsFilepath;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setNewsUptime(String newsUptime) {
		this.newsUptime = newsUptime;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getNewsClassname() {
		return newsClassname;
	}

	public String getNewsID() {
		return newsID;
	}

	public void setNewsClassname(String newsClassname) {
		this.newsClassname = newsClassname;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getNewsUser() {
		return newsUser;
	}

	public void setNewsUser(String newsUser) {
		this.newsUser = newsUser;
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getDisplayID() {
		return displayID;
	}

	public void setDisplayID(String displayID) {
		this.displayID = displayID;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getIntroUrl() {
		return introUrl;
	}

	public void setIntroUrl(String introUrl) {
		this.introUrl = introUrl;
	}

    /**
     * Reads the same field as getIsRead, so the two getters always return the same value.
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * Writing through this setter also changes what getIsRead returns.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

	public String getImgType() {
		return imgType;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}
}
