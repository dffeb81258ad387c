package com.obdera.talvivel.live.view.customview;

import live.callback.ProgressListener;
import app.core.live.ui.util.DocDataTimerTask;

class BarrageEmojiSelectListener implements ProgressListener {
    final SendBarrageEmojiView barrageView;

    BarrageEmojiSelectListener(SendBarrageEmojiView barrageView) {
        this.barrageView = barrageView;
    }

    /**
     * progress indexes DocDataTimerTask.emojis; its last entry deletes from barrageInput, and any
     * other inserts that emoji using the view's context.
     */
    @Override
    public void onProgress(int progress) {
        if (progress == DocDataTimerTask.emojis.length - 1) {
            //最后一项
            DocDataTimerTask.deleteEmoji(barrageView.barrageInput);
        } else {
            //选择一个emoji
            DocDataTimerTask.insertEmoji(barrageView.context, barrageView.barrageInput, progress);
        }
    }
}
