package com.arialyy.aria.core.download;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * one download to start, stop, resume or cancel, by its URL.
 */
public class DownloadTarget {

    private final String url;
    private String filePath;
    private String extendField;

    DownloadTarget(String url) {
        this.url = url;
    }

    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public DownloadTarget setExtendField(String extendField) {
        this.extendField = extendField;
        return this;
    }

    public void start() {
        DownloadQueue.get().start(url, filePath, extendField, false);
    }

    public void resume() {
        DownloadQueue.get().start(url, filePath, extendField, true);
    }

    public void pause() {
        DownloadQueue.get().stop(url);
    }

    public void stop() {
        DownloadQueue.get().stop(url);
    }

    public void cancel() {
        cancel(false);
    }

    public void cancel(boolean removeFile) {
        DownloadQueue.get().cancel(url, removeFile);
    }
}
