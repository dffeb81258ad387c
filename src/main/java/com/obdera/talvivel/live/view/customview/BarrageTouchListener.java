/*
 * Any touch on the barrage view closes its emoji list, clears emojiPanelShown and tells the
 * callback when one is attached.
 */
package com.obdera.talvivel.live.view.customview;

import android.view.MotionEvent;
import android.view.View;

class BarrageTouchListener implements View.OnTouchListener {
    final SendBarrageEmojiView barrageView;

    BarrageTouchListener(SendBarrageEmojiView barrageView) {
        this.barrageView = barrageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        barrageView.emojiList.setVisibility(View.GONE);
        barrageView.emojiPanelShown = false;
        if (barrageView.callback !=null){
            barrageView.callback.onEmojiPanelHidden();
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
