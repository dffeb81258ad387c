package com.obdera.classroom.cwarepackage.download;

/**
 * Hands out the download manager the screens share: the one made last. All managers work on
 * the one queue of the process.
 */
public final class DownloadManagers {

    private static volatile DownloadManager instance;

    private DownloadManagers() {
    }

    static void set(DownloadManager manager) {
        instance = manager;
    }

    /** The manager made last, or null before any download screen made one. */
    public static DownloadManager getInstance() {
        return instance;
    }
}
