/*
 * Parses one private chat payload and passes the sender, recipient, text and isMine flag to the
 * chat listener. Any exception during parsing or delivery becomes an onError call that carries the
 * exception message.
 */
package com.bokecc.sdk.mobile.push.core;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.push.chat.model.ChatPrivate;
import com.bokecc.sdk.mobile.push.tools.JsonUtil;

class PrivateMessageRunnable implements Runnable {
    final DWPushSession session;
    final String message;
    final boolean isMine;

    PrivateMessageRunnable(DWPushSession session, String message, boolean isMine) {
        this.session = session;
        this.message = message;
        this.isMine = isMine;
    }

    public void run() {
        try {
            ChatPrivate mes = JsonUtil.parsePrivateMsg(this.message);
            if (this.isMine) {
                // Fill in the recipient's name from the locally known users
                mes.getTo().setUserName(this.session.userNameMap.get(mes.getTo().getUserId()));
            }
            if (this.session.chatListener != null) {
                this.session.chatListener.onReceivedPrivate(mes.getFrom(), mes.getTo(), mes.getMsg(), this.isMine);
            }
        } catch (Exception e) {
            // With no chat listener set, the error is dropped silently.
            if (this.session.chatListener != null) {
                String errorMsg = e.getMessage();
                // TextUtils.isEmpty covers both a null and an empty message; either one is
                // replaced by a fixed fallback text so onError always gets some text.
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "未知的错误信息";
                }
                this.session.chatListener.onError(errorMsg);
            }
        }
    }
}
