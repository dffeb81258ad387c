package com.obdera.talvivel.live.view.customview;

import android.content.Context;

import live.callback.EmojiPickListener;
import app.core.live.ui.util.EmojiUtil;

class EmojiSelectListener implements EmojiPickListener {
    final NewLiveChatLayout chatLayout;
    final Context context;

    EmojiSelectListener(NewLiveChatLayout chatLayout, Context context) {
        this.chatLayout = chatLayout;
        this.context = context;
    }

    /**
     * position is an index into EmojiUtil.emojis; the last slot acts as a delete key, and
     * every other index inserts that emoji into etChat.
     */
    @Override
    public void onEmojiPicked(int position) {
        if (position == EmojiUtil.emojis.length - 1) {
            //最后一项
            EmojiUtil.deleteEmoji(chatLayout.etChat);
        } else {
            //选择一个emoji
            EmojiUtil.insertEmoji(context, chatLayout.etChat, position);
        }

    }
}
