package com.obdera.classroom.cwarepackage.download;

import base.module.download.task.DownloadItem;

/**
 * The task the download lists show as downloading: the oldest running one of the
 * DownloadManager queue, or null when none runs.
 */
public final class DownloadCenter {

    private static volatile DownloadItem currentTask;

    private DownloadCenter() {
    }

    static void setCurrentTask(DownloadItem task) {
        currentTask = task;
    }

    public static DownloadItem getCurrentTask() {
        return currentTask;
    }

    public static DownloadItem getInstance() {
        return currentTask;
    }
}
