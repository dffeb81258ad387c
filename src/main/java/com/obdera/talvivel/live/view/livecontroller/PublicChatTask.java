/*
 * On the UI thread, passes one public chat message to the controller's callback and adds its text
 * to the danmaku manager. A null message does nothing.
 */
package com.obdera.talvivel.live.view.livecontroller;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

//公聊信息
class PublicChatTask implements Runnable {
    final LivePlayListener listener;
    final ChatMessage message;

    PublicChatTask(LivePlayListener listener, ChatMessage message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        if (message != null) {
            listener.controller.callback.publicChatMessage(message);
            listener.controller.danmakuManager.addDanmaku(message.getMessage(), false);
        }
    }
}
