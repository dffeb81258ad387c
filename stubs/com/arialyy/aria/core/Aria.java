package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the entry point; download(obj) gives the receiver through which obj starts downloads and
 * registers for their events.
 */
public final class Aria {

    private Aria() {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
