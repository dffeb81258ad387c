package com.calvelia.sdk;

import java.util.List;

/**
 * Stand-in part of the calvelia download SDK: reads the item's playlist over HTTP and lists its
 * segments with their sizes, when no saved state holds them yet, then saves the state.
 */
final class DownloadConfigTask extends Task {

    DownloadConfigTask(Downloader downloader) {
        super(downloader);
    }

    @Override
    void run() throws Exception {
        if (downloader.segments.size() > 0) {
            return;
        }
        String base = downloader.url.substring(0, downloader.url.lastIndexOf('/') + 1);
        List<String> names = MediaServer.readPlaylist(downloader.url);
        if (names.isEmpty()) {
            throw new IllegalStateException("empty playlist " + downloader.url);
        }
        for (String name : names) {
            if (downloader.isCancelled.get()) {
                return;
            }
            long size = MediaServer.contentLength(base + name);
            if (size < 0) {
                throw new IllegalStateException("no size for segment " + name);
            }
            downloader.addSegment(name, size, false);
        }
        downloader.save();
    }
}
