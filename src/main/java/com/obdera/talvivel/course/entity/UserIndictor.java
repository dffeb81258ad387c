package com.obdera.talvivel.course.entity;

import java.io.Serializable;

/**
 * Serializable holder for a tab name, an int media type and a downloading flag. The flag uses the
 * isDownloading()/setDownloading(boolean) accessor pair rather than get/set naming.
 */
public class UserIndictor implements Serializable {

    private boolean isDownloading;

    private int mediaType;

    private String tabName;

    public int getMediaType() {
        return mediaType;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
