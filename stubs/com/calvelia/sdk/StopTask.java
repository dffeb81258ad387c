package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK: stops a running download (status 6) and saves it.
 */
final class StopTask extends Task {

    StopTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        downloader.isCancelled.set(true);
        if (downloader.downloadInfo.getStatus() != 4) {
            downloader.downloadInfo.setStatus(6);
        }
        downloader.downloadInfo.stopRecord();
        downloader.save();
    }
}
