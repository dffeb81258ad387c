package com.obdera.talvivel.live.view.customview;

import live.callback.EmojiPickListener;
import app.core.live.ui.util.EmojiUtil;

class BarrageEmojiSelectListener implements EmojiPickListener {
    final SendBarrageEmojiView barrageView;

    BarrageEmojiSelectListener(SendBarrageEmojiView barrageView) {
        this.barrageView = barrageView;
    }

    /**
     * position indexes EmojiUtil.emojis; its last entry deletes from barrageInput, and any
     * other inserts that emoji using the view's context.
     */
    @Override
    public void onEmojiPicked(int position) {
        if (position == EmojiUtil.emojis.length - 1) {
            //最后一项
            EmojiUtil.deleteEmoji(barrageView.barrageInput);
        } else {
            //选择一个emoji
            EmojiUtil.insertEmoji(barrageView.context, barrageView.barrageInput, position);
        }
    }
}
