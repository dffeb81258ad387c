/*
 * Runs DLPaperView's delayed steps on the main looper: what 1 injects the content through
 * loadHtml, and what 2 runs showPaper again, which forms its polling loop. Other codes are
 * ignored.
 */
package com.obdera.classplayer.dlpaper.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PaperHandler extends Handler {
    final DLPaperView paperView;

    PaperHandler(DLPaperView paperView, Looper mainLooper) {
        super(mainLooper);
        this.paperView = paperView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                paperView.loadHtml();
                break;
            case 2:
                paperView.showPaper();
                break;
        }
        super.handleMessage(msg);
    }
}
