package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK: marks the download deleted (status 7) and removes
 * its folder.
 */
final class DeleteTask extends Task {

    DeleteTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        downloader.isCancelled.set(true);
        downloader.downloadInfo.setStatus(7);
        downloader.segments.clear();
        FileDeleter.delete(downloader.dir());
    }
}
