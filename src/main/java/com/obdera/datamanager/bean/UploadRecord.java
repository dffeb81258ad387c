/*
 * Plain bean for one pending upload record. LocalUploadStore fills it from its seven columns and
 * the uploaders read it to build a batch. A batch reuses the record's type and user, but its
 * content is the guidList JSON, not one record's data.
 */
package com.obdera.datamanager.bean;

/**
 * One piece of study data waiting for upload (type "qz" = exam scores, "cware" / "cwareNew" =
 * courseware time), kept in LocalUploadStore until the server has taken it.
 */
public class UploadRecord {

    /**
     * Empty until LocalUploadStore.insert stores the record; insert then sets a random UUID on
     * this same object.
     */
    private String guid;
    private String type;
    /**
     * One record's score or time text; on a batch object it holds the JSON built by
     * RecordUploader.toGuidList.
     */
    private String content;
    private String userId;
    /**
     * On a batch built by RecordUploader this is "" for type "qz" and "0" for the other types.
     */
    private String status;
    private String extra;
    private String siteId;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
