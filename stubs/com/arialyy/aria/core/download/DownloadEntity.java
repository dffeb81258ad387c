package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

import java.io.File;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the record of one download: its URL (the key) and the file it goes to.
 */
public class DownloadEntity extends AbsNormalEntity {

    private final String url;
    private String downloadPath;

    DownloadEntity(String url) {
        this.url = url;
    }

    @Override
    public String getKey() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFileName() {
        return downloadPath == null ? null : new File(downloadPath).getName();
    }

    void setState(int state) {
        this.state = state;
    }

    void setExtendField(String str) {
        this.str = str;
    }

    void setProgress(long currentProgress, long fileSize, long speed) {
        this.currentProgress = currentProgress;
        this.fileSize = fileSize;
        this.speed = speed;
    }
}
