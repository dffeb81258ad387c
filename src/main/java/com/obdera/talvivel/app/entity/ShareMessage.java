/*
 * Holds one shared news item as a Serializable bean whose getters fill in fallbacks. Content falls
 * back to the url, and title and update time fall back to empty strings. setUrl swaps a null
 * argument for a fixed default address.
 */
package com.obdera.talvivel.app.entity;

import java.io.Serializable;

public class ShareMessage implements Serializable {

    private String content;
    private String createTime;
    private String id;
    private int row;
    private String subjectName;
    private String thumbUrl;
    private String title;
    private String updateTime;
    private String url;

    public String getContent() {

        // With content null and url set to a page address, the address is returned; if setUrl was
        // never called, both are null and so is the result.
        return (content == null) ? url : content;
    }


    public String getCreateTime() {
        return createTime;
    }


    /**
     * Starts at 0 and changes only through setHasRead.
     */
    private int hasRead = 0;


    public int getHasRead() {
        return hasRead;
    }


    public String getId() {
        return id;
    }


    public int getRow() {
        return row;
    }


    public String getSubjectName() {
        return subjectName;
    }


    public String getThumbUrl() {
        return thumbUrl;
    }


    public String getTitle() {
        return (title == null) ? "" : title;
    }


    public String getUpdateTime() {
        return (updateTime == null) ? "" : updateTime;
    }


    public String getUrl() {
        return url;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setRow(int row) {
        this.row = row;
    }


    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    public void setUrl(String url) {

        // After any setUrl call url is non-null, but before one, getUrl returns null.
        this.url = (url == null) ? "http://www.news.example" : url;
    }


    @Override
    public String toString() {
        // Built from the getters, so it shows the empty-string and url fallbacks rather than raw
        // nulls for title and content.
        return "the News object====title-->" + getTitle() + ",url--->" + getUrl()
                + ",content---->" + getContent();
    }

}
