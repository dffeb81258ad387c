/*
 * Plain holder of one play history entry: the entry's own id, its course and section ids, display
 * fields, and times kept as strings. It has only field accessors and no checks or conversion, and
 * it is nested as the entity of PublcicPlayHistoryEntity.
 */
package com.talrivel.talvivel_entity;

import java.io.Serializable;

/**
 * An entry of the play history: the section (kpoint) of a course and where play stopped (ms).
 */
public class PlayHistoryEntity implements Serializable {

    /**
     * Fixed so that serialized entries stay readable while the fields keep their names and types.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int ids are 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int id;
    private int courseId;
    private int kpointId;
    private String kpointName;
    private String courseLogoUrl;
    /**
     * Both times stay strings exactly as set; any parsing into numbers is up to the code that
     * reads them.
     */
    private String learnTime;
    private String endPlayTime;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getKpointId() {
        return kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public String getKpointName() {
        return kpointName;
    }

    public void setKpointName(String kpointName) {
        this.kpointName = kpointName;
    }

    public String getCourseLogoUrl() {
        return courseLogoUrl;
    }

    public void setCourseLogoUrl(String courseLogoUrl) {
        this.courseLogoUrl = courseLogoUrl;
    }

    public String getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(String learnTime) {
        this.learnTime = learnTime;
    }

    public String getEndPlayTime() {
        return endPlayTime;
    }

    public void setEndPlayTime(String endPlayTime) {
        this.endPlayTime = endPlayTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
