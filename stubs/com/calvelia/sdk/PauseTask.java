package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK: pauses a running download (status 8) and saves it.
 */
final class PauseTask extends Task {

    PauseTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        downloader.isCancelled.set(true);
        if (downloader.downloadInfo.getStatus() != 4) {
            downloader.downloadInfo.setStatus(8);
        }
        downloader.downloadInfo.stopRecord();
        downloader.save();
    }
}
