/*
 * Interprets touches on a DLSurfaceView, reading and writing its fields directly. Down resets
 * per-gesture state, records the start point and posts the tap runnable. Move classifies the drag
 * as a horizontal seek or a vertical volume or brightness change. Up hides the HUD, counts a tap
 * if the finger moved under 5 px and sends gesture 9. While the view is touch-locked, motions are
 * not classified, and every event is reported as consumed.
 */
package com.obdera.player.playerui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.animation.PlayerUtils;

class SurfaceTouchListener implements View.OnTouchListener {
    final DLSurfaceView view;

    SurfaceTouchListener(DLSurfaceView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 屏幕宽高
        int Width = view.activity.getResources().getDisplayMetrics().widthPixels;
        // Display size, not view size, divides the slide offsets and splits the left half from the
        // right.
        int Height = view.activity.getResources().getDisplayMetrics().heightPixels;
        if (view.touchLocked) {
            // A locked view sends gesture 6 on every event, moves included, and sends nothing
            // while gestures are blocked.
            if (!PlayerUtils.isGestureBlocked(view.activity)) {
                view.dispatchGesture(6);
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.gestureConsumed = false;
                    view.horizontalSlide = false;
                    view.downX = event.getX();
                    view.downY = event.getY();
                    view.initialVolume = -1;
                    // Only the first down of a sequence posts the runnable. A second down within
                    // 500 ms finds tapCount raised by the first up and leaves the pending timer to
                    // decide.
                    if (view.tapRunnable.tapCount == 0) {
                        view.postDelayed(view.tapRunnable, 500);
                    }
                    view.dispatchGesture(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float mx = event.getX() - view.downX;
                    // Positive when dragging up, since screen y grows downward.
                    float my = view.downY - event.getY();
                    float absMx = Math.abs(mx);
                    float absMy = Math.abs(my);
                    // When absMx equals absMy, neither branch runs.
                    if (absMx > absMy) {// 水平滑动
                        view.gestureConsumed = true;
                        // Horizontal slides that start in the lower third are not turned into
                        // a seek. A vertical slide in progress, or 20 px of travel or less, also
                        // skips it.
                        if (Math.abs(view.downY) < (2.0 * Height / 3.0)) {//分屏滑动，否则就是进度条
                            if (view.verticalSlide || absMx <= 20) {
                                break;
                            }
                            view.horizontalSlide = true;
                            if (view.actionListener != null) {
                                // The seek factor is the share of screen width dragged: 270 px on a 1080 px
                                // screen gives 0.25, negative when dragging left.
                                view.actionListener.onSeekSlide(mx / Width);
                            }
                        }
                    } else if (absMx < absMy && !view.horizontalSlide && absMy > 30f) {//垂直滑动
                        Log.d(view.tag, absMy + "Y --- X" + absMx);
                        view.verticalSlide = true;
                        view.gestureConsumed = true;
                        // On a 1080 x 1920 screen, a down at x 300 drives volume, and dragging up
                        // 384 px gives 384/1920 = 0.2 of the stream's range. A down at x 700
                        // drives brightness instead.
                        if (view.downX < Width / 2) {//左边屏幕音量
                            if (!PlayerUtils.isGestureBlocked(view.activity)) {
                                if (view.hud != null) {
                                    view.adjustVolume(my / Height);
                                }
                            }
                        } else if (!PlayerUtils.isGestureBlocked(view.activity)) {
                            if (view.hud != null) {
                                view.adjustBrightness(my / Height);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (view.hud != null) {
                        // Only the up handler hides the HUD; the adjust methods show it again on
                        // each move.
                        view.hud.getContainer().setVisibility(View.GONE);
                    }
                    // A down and up within 5 px on both axes counts as a tap even if a small move
                    // marked the gesture consumed.
                    if (Math.abs(view.downX - event.getX()) < 5 && Math.abs(view.downY - event.getY()) < 5) {
                        view.gestureConsumed = false;
                        view.tapRunnable.tapCount++;
                    }
                    // Both branches send gesture 9 and clear horizontalSlide, so every unlocked up
                    // ends the same way.
                    if (!view.horizontalSlide) {
                        view.dispatchGesture(9);
                    } else {
                        view.horizontalSlide = false;
                        view.dispatchGesture(9);
                    }
                    view.horizontalSlide = false;
                    view.verticalSlide = false;
                    break;
                default:
                    break;
            }

        }
        // Returning true keeps the move and up events coming to this listener after the down.
        return true;
    }
}
