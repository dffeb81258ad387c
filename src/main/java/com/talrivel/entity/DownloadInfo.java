/*
 * Carries one download record between the database code and the screens as plain mutable fields.
 * It is filled either by the empty constructor plus setters or by the all-fields constructor;
 * neither one checks anything, so unset ints read 0 and unset strings and the date read null.
 * Being Serializable, the record can be written whole, its Date included.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A queued or downloaded video, as stored in the downloadinfo table of 268xue.db (DataSet):
 * its course and chapter, the file it is written to, progress and status (the Downloader states).
 */
public class DownloadInfo implements Serializable {

    /**
     * Fixed so that Java serialization keeps reading records written before a compatible field
     * change; changing it makes those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int courseId;
    private String step;
    private String teacher_name;
    private int parentId;
    private int videoId;
    private String courseName;
    private String courseImageUrl;
    private String parentName;
    private String videoName;
    private String videoImageUrl;
    private String videoUrl;
    /**
     * progress and progressText are set separately and nothing keeps them in step: setting one
     * leaves the other as it was.
     */
    private int progress;
    private String progressText;
    private int status;
    /**
     * Held by reference: the constructor, setter and getter copy no Date, so a caller that later
     * changes its Date object changes this record's time too.
     */
    private Date createTime;
    private int definition;
    private String filePath;

    /**
     * Leaves every field at its default, 0 or null, for the setters to fill.
     */
    public DownloadInfo() {
    }

    /**
     * Takes the seventeen values in field order. parentId and videoId are adjacent ints, so
     * swapped arguments still compile: passing 7 then 9 gives parentId 7 and videoId 9, while
     * passing 9 then 7 silently stores them the other way round.
     */
    public DownloadInfo(int courseId, String step, String teacher_name, int parentId, int videoId, String courseName, String courseImageUrl, String parentName, String videoName, String videoImageUrl, String videoUrl, int progress, String progressText, int status, Date createTime, int definition, String filePath) {
        this.courseId = courseId;
        this.step = step;
        this.teacher_name = teacher_name;
        this.parentId = parentId;
        this.videoId = videoId;
        this.courseName = courseName;
        this.courseImageUrl = courseImageUrl;
        this.parentName = parentName;
        this.videoName = videoName;
        this.videoImageUrl = videoImageUrl;
        this.videoUrl = videoUrl;
        this.progress = progress;
        this.progressText = progressText;
        this.status = status;
        this.createTime = createTime;
        this.definition = definition;
        this.filePath = filePath;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; nothing here limits status to the known states.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
