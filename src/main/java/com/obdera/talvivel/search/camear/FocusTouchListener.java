/*
 * Centres the focus ring on the finger and starts its animation when the finger goes down, then
 * asks the preview to focus on that point when the finger lifts.
 */
package com.obdera.talvivel.search.camear;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements View.OnTouchListener {
    final CameraPreview preview;

    FocusTouchListener(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int focusViewWidth = preview.focusView.getWidth();
            int focusViewHeight = preview.focusView.getHeight();
            preview.focusView.setX(event.getX() - focusViewWidth / 2);
            preview.focusView.setY(event.getY() - focusViewHeight / 2);
            preview.focusView.startAnimation();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            preview.focusOnTouch(event);
        }
        // Returning true consumes ACTION_DOWN, which is needed for this listener to receive the
        // later ACTION_UP.
        return true;
    }
}
