/*
 * Hands a batch of history public chat messages to the controller's callback on the UI thread. If
 * no callback is set, the batch is dropped.
 */
package com.obdera.talvivel.live.view.livecontroller;

import java.util.ArrayList;

//历史公聊信息
class HistoryChatTask implements Runnable {
    final LivePlayListener listener;
    final ArrayList messages;

    HistoryChatTask(LivePlayListener listener, ArrayList messages) {
        this.listener = listener;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (listener.controller.callback != null) {
            listener.controller.callback.historyChatMessage(messages);
        }
    }
}
