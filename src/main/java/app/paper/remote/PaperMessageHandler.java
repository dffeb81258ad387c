/*
 * Receives the delayed message from LocalPaperLoader on its Looper thread and republishes the
 * string of message 1 as a type 11 PaperEvent; other what values are ignored.
 */
package app.paper.remote;

import android.os.Handler;
import android.os.Message;

import app.course.model.PaperEvent;
import player.callback.RxBus;

class PaperMessageHandler extends Handler {
    final LocalPaperLoader loader;

    PaperMessageHandler(LocalPaperLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String paper = (String) msg.obj;
            PaperEvent event = new PaperEvent();
            event.setEventType(11);
            event.setPaper(paper);
            RxBus.getInstance().post(event);
        }
    }
}
