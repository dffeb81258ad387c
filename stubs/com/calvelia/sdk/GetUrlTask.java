package com.calvelia.sdk;

/**
 * Stand-in part of the calvelia download SDK: finds the playlist URL of the download's media item
 * (see {@link MediaServer#resolveStreamUrl}) when no saved state holds it yet.
 */
final class GetUrlTask extends Task {

    GetUrlTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        if (downloader.url != null) {
            return;
        }
        String url = MediaServer.resolveStreamUrl(downloader.downloadInfo.name);
        if (url == null) {
            throw new IllegalStateException("no stream URL for " + downloader.downloadInfo.name);
        }
        downloader.url = url;
    }
}
