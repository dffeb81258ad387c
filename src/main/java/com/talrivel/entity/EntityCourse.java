/*
 * Holds one node of course data as plain mutable fields and can form a tree: childKpoints lists
 * further EntityCourse objects, each of which may hold its own list. Nothing here limits the depth
 * or checks which fields suit a given kind of node, so unused fields stay 0 or null.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course, course package, chapter or section (its sections in childKpoints), or a
 * referral branch (name, url).
 */
public class EntityCourse implements Serializable {

    /**
     * Fixed so that Java serialization keeps reading objects written before a compatible field
     * change.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int courseId;
    private int parentId;
    private int type;
    private int chapterNum;
    private String fileType;
    private String videotype;
    private String videourl;
    private String teacherName;
    private int playcount;
    /**
     * endPlayTime, as text, and current_time, as a long, are separate fields; setting one does not
     * change the other.
     */
    private String endPlayTime;
    private long current_time;
    private String mobileLogo;
    /**
     * url is a field of its own, apart from videourl; the two are read and set independently.
     */
    private String url;
    private List<TeacherEntity> teacherList;
    /**
     * A self-typed list: serializing a node walks the whole subtree below it, and every object
     * reachable through this list or teacherList must be serializable at run time, or
     * ObjectOutputStream throws NotSerializableException.
     */
    private List<EntityCourse> childKpoints;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideotype() {
        return videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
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

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherEntity> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Returns the stored list itself, not a copy; it is null for a node whose sections were never
     * set, so code walking the tree has to check before iterating.
     */
    public List<EntityCourse> getChildKpoints() {
        return childKpoints;
    }

    public void setChildKpoints(List<EntityCourse> childKpoints) {
        this.childKpoints = childKpoints;
    }

}
