/*
 * Serializable holder for one column or display item. IDs, image and link fields, flags and an
 * update time are Strings, sort and type are ints, and two loosely typed cache fields carry any
 * extra payload a caller attaches. Every getter and setter reads or writes its field directly with
 * no checks, so null and empty values pass through unchanged.
 */
package com.obdera.talvivel.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Text flags such as newFlag, sticky and display are stored as raw strings, and nothing in this
 * class interprets their values.
 */
public class ColunmBean implements Serializable {
	private String categoryID;
	private String columnType;
	private String courseEduID;
	private String description;
	private String disID;
	private String disImg;
	private String disItemName;
	private String disUrl;
	private String display;
	private String firstColumnID;
	private String thumbnail;
	private String newFlag;
	/**
	 * sort and type are primitives, so an instance whose setters were never called reports 0 for
	 * them rather than null.
	 */
	private int sort;
	private String sticky;
	private int type;
	private String updateTime;
	private String newsUser;
	private String picType;

	/**
	 * Returns whatever object setCacheData last stored, so callers must know its real type and
	 * cast it.
	 */
	public Object getCacheData() {
		return cacheData;
	}

	public List<Object> getCacheList() {
        return cacheList;
    }

	public String getCategoryID() {
		return categoryID;
	}

	public String getColumnType() {
		return columnType;
	}

	public String getCourseEduID() {
		return courseEduID;
	}

	public String getDescription() {
		return description;
	}

	public String getDisImg() {
		return disImg;
	}

	public String getDisItemName() {
		return disItemName;
	}

	public String getDisUrl() {
		return disUrl;
	}

	public String getFirstColumnID() {
		return firstColumnID;
	}

	public String getNewFlag() {
		return newFlag;
	}

	public int getSort() {
		return sort;
	}

	public String getSticky() {
		return sticky;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public int getType() {
		return type;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCacheData(Object cacheData) {
		this.cacheData = cacheData;
	}

	/**
	 * The list reference is stored as passed, so later changes the caller makes to that list show
	 * through getCacheList.
	 */
	public void setCacheList(List<Object> cacheList) {
        this.cacheList = cacheList;
    }

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisImg(String disImg) {
		this.disImg = disImg;
	}

	public void setDisItemName(String disItemName) {
		this.disItemName = disItemName;
	}

	public void setDisUrl(String disUrl) {
		this.disUrl = disUrl;
	}

	public void setFirstColumnID(String firstColumnID) {
		this.firstColumnID = firstColumnID;
	}

	public void setNewFlag(String newFlag) {
		this.newFlag = newFlag;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setSticky(String sticky) {
		this.sticky = sticky;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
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

	/**
	 * These cache fields take part in Java serialization like the others. Serializing an instance
	 * fails with NotSerializableException if they hold an object that is not Serializable.
	 */
	private List<Object> cacheList;
	private Object cacheData;

	public String getDisID() {
		return disID;
	}

	public void setDisID(String disID) {
		this.disID = disID;
	}

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
