package com.arialyy.aria.core.download;

import java.util.Locale;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the view of a download that the listeners get.
 */
public class DownloadTask {

    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getDownloadEntity() {
        return entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    public String getKey() {
        return entity.getKey();
    }

    public String getDownloadPath() {
        return entity.getDownloadPath();
    }

    public String getTaskName() {
        return entity.getFileName();
    }

    public String getExtendField() {
        return entity.getStr();
    }

    public int getState() {
        return entity.getState();
    }

    public int getPercent() {
        return entity.getPercent();
    }

    public long getFileSize() {
        return entity.getFileSize();
    }

    /** The speed as text, e.g. "512.0kb/s" or "1.25mb/s". */
    public String getConvertSpeed() {
        double kb = entity.getSpeed() / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fkb/s", kb);
        }
        return String.format(Locale.US, "%.2fmb/s", kb / 1024.0);
    }
}
