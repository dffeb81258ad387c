/*
 * Turns the delayed DECODE_READY_TIMEOUT message that LocalDecodeUtil schedules after a successful
 * decryption into a PlayerEvents notice with retry text, and ignores any other message code.
 */
package app.player.offline;

import android.os.Handler;
import android.os.Message;

import app.animation.PlayerEvents;

/**
 * 解密超时处理
 */

class DecodeTimeoutHandler extends Handler{

    final LocalDecodeUtil owner;

    DecodeTimeoutHandler(LocalDecodeUtil owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == LocalDecodeUtil.DECODE_READY_TIMEOUT) {
            PlayerEvents.postMessage(LocalDecodeUtil.DECODE_READY_TIMEOUT, "加载视频资源超时，点击重试", true);
        }

    }
}
