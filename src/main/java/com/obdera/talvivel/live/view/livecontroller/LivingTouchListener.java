/*
 * Forwards each touch on the live play view to its gestureHelper and returns the helper's result,
 * which decides whether the event is consumed.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.view.MotionEvent;
import android.view.View;

class LivingTouchListener implements View.OnTouchListener {
    final LivingPlayView view;

    LivingTouchListener(LivingPlayView view) {
        this.view = view;
    }

    /**
     * 手势滑动
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.gestureHelper.onTouch(v, event);
    }
}
