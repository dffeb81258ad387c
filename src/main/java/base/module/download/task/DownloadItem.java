/*
 * A plain mutable holder for the state of one download. Each getter and setter only reads or
 * writes its own field, with no checks and nothing derived. Being Serializable, the object can be
 * passed or stored whole.
 */
package base.module.download.task;

import java.io.Serializable;

/**
 * The download state of a media item: where it comes from and goes to, how far it is and its
 * status. Media entities extend this.
 */
public class DownloadItem implements Serializable {

    /**
     * Names which download this is. Two items are the same download when their keys are equal
     * under DownloadKey.equals.
     */
    private DownloadKey downloadIndex;

    private String downloadUrl;

    private String downloadPath;

    private String fileName;

    private int downloadStatus;

    /**
     * The bytes already on the device, as DownloadListener.updateDownloadSize reports them. As an
     * int it holds at most 2147483647.
     */
    private int downloadSize;

    /**
     * The total size once it is known. It is an int too, with the same limit.
     */
    private int fileSize;

    /**
     * Stored on its own. Nothing here computes it from downloadSize and fileSize, so whoever sets
     * the sizes must keep it in step.
     */
    private int percent;

    public DownloadKey getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(DownloadKey downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
