package com.obdera.classroom.cwarepackage.download;

import base.module.download.task.DownloadTask2;

/**
 * The task the download lists show as downloading: the oldest running one of the
 * DownloadManager queue, or null when none runs.
 */
public final class DownloadCenter {

    private static volatile DownloadTask2 currentTask;

    private DownloadCenter() {
    }

    static void setCurrentTask(DownloadTask2 task) {
        currentTask = task;
    }

    public static DownloadTask2 getCurrentTask() {
        return currentTask;
    }

    public static DownloadTask2 getInstance() {
        return currentTask;
    }
}
