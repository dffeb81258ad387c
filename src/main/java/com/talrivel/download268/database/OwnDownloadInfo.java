/*
 * Holds one download record whose fields match the columns of the Own table, plus a selection flag
 * kept only in memory. OwnDataSet builds these with the full constructor when loading rows and
 * reads them back through the getters when inserting or updating, keying each by videoId.
 */
package com.talrivel.download268.database;

import java.io.Serializable;

public class OwnDownloadInfo implements Serializable {

    /**
     * Fixed at 1L so serialized forms stay readable after fields are added; changing a field's
     * type can still make older data unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String url;
    private String Name;
    private String status;
    private int progress;
    private String courseName;
    private String videoImageUrl;
    private String parentName;
    private String fileType;
    private int playcount;
    private String Overallprogress;
    private String erreo;
    private String videoId;
    private String teacherName;
    private int parentId;
    private String step;
    /**
     * Not among the columns OwnDataSet saves, so it is lost on reload and starts as false in every
     * new record.
     */
    private boolean isCheck;
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
    public OwnDownloadInfo() {
    }

    /**
     * Arguments run in a different order from the fields: overallprogress, erreo, teacherName,
     * playcount, parentId, videoId and step come last, matching how OwnDataSet.reloadData passes
     * them; swapping two same-typed arguments, such as playcount and parentId, still compiles.
     */
    public OwnDownloadInfo(String url, String name, String status, int progress, String courseName, String videoImageUrl, String parentName, String fileType, String overallprogress,String erreo,String teacherName,int playcount,int parentId,String videoId,String step) {
        super();
        this.url = url;
        Name = name;
        this.status = status;
        this.progress = progress;
        this.courseName = courseName;
        this.videoImageUrl = videoImageUrl;
        this.parentName = parentName;
        this.fileType = fileType;
        this.Overallprogress =overallprogress;
        this.erreo=erreo;
        this.teacherName=teacherName;
        this.playcount=playcount;
        this.parentId=parentId;
        this.videoId=videoId;
        this.step = step;
    }

    /**
     * videoId is the identity OwnDataSet uses as its map key and in its delete and update where
     * clauses.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }


    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getErreo() {
        return erreo;
    }

    public void setErreo(String erreo) {
        this.erreo = erreo;
    }


    public String getOverallprogress() {
        return Overallprogress;
    }

    public void setOverallprogress(String overallprogress) {
        Overallprogress = overallprogress;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Stored in the INTEGER progress column, while Overallprogress is kept as text.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
