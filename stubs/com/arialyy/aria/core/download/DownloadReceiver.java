package com.arialyy.aria.core.download;

import java.util.List;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * what Aria.download(obj) gives: loads downloads by URL, lists them, and registers obj for their
 * events through its generated ClassName$$DownloadListenerProxy.
 */
public class DownloadReceiver {

    private final Object target;

    public DownloadReceiver(Object target) {
        this.target = target;
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    public void register() {
        DownloadQueue.get().register(target);
    }

    public void unRegister() {
        DownloadQueue.get().unRegister(target);
    }

    public List<DownloadEntity> getTaskList() {
        return DownloadQueue.get().entities(false);
    }

    public List<DownloadEntity> getAllCompleteTask() {
        return DownloadQueue.get().entities(true);
    }

    public DownloadEntity getDownloadEntity(String url) {
        return DownloadQueue.get().entity(url);
    }

    public void removeAllTask(boolean removeFile) {
        DownloadQueue.get().removeAll(removeFile);
    }
}
