/*
 * Serializable chapter record holding an id, a name, an int order, a checked flag and the
 * chapter's list of Video items. setVideos keeps the given list itself, so the caller and this
 * object share one list.
 */
package com.obdera.talvivel.course.entity;

import java.io.Serializable;
import java.util.List;

public class VideoPart implements Serializable {
    private String chapterId;
    private String chaptertName;
    private boolean isChecked;
    /**
     * An int that defaults to 0 when unset.
     */
    private int order;
    private List<Video> videos;

    public String getChapterId() {
        return chapterId;
    }

    public String getChaptertName() {
        return chaptertName;
    }

    public int getOrder() {
        return order;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChaptertName(String chaptertName) {
        this.chaptertName = chaptertName;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
