package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK: the first step of a start, reading the download's
 * saved state (playlist URL, status, segments). A download that was running when the state was
 * saved is waiting again.
 */
final class LoadTask extends Task {

    LoadTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        downloader.load();
        int status = downloader.downloadInfo.getStatus();
        if (status != 4 && status != 7) {
            downloader.downloadInfo.setStatus(2);
        }
    }
}
