/*
 * Runnable that loads the document page into the replay's web view, passing the room's document
 * display mode and the current time as query parameters.
 */
package com.bokecc.sdk.mobile.live.replay;

class DocWebLoadTask implements Runnable {

    private final DWLiveReplay replay;

    DocWebLoadTask(DWLiveReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        // The t value changes on every call, so each load requests a URL that differs from any
        // earlier one.
        replay.docWebView.loadUrl("https://image.doc-host.example/dp/dp.html?displayMode="
                + replay.roomInfo.getDocumentDisplayMode() + "&t=" + System.currentTimeMillis());
    }
    
}
