/*
 * Sends the chat field's trimmed text as a public message through DWLive, or shows a toast when
 * there is nothing to send, and resets the layout after every click.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.common.ui.ToastUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.talrivel.talvivel.R;

class SendMessageClickListener implements View.OnClickListener {
    final NewLiveChatLayout chatLayout;
    final Context context;

    SendMessageClickListener(NewLiveChatLayout chatLayout, Context context) {
        this.chatLayout = chatLayout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means a field of only spaces counts as empty; the toast path also
        // requires a non-null context.
        if (TextUtils.isEmpty(chatLayout.etChat.getText().toString().trim()) && null != context) {
            ToastUtils.show(context, context.getString(R.string.living_send_msg_not_null));
        } else {
            DWLive.getInstance().sendPublicChatMsg(chatLayout.etChat.getText().toString().trim());
        }
        chatLayout.reset();
    }
}
