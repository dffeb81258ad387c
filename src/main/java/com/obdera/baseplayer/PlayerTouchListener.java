/*
 * Turns touches on the video into player gestures. A tap toggles the toolbar. A horizontal drag
 * seeks, and a vertical drag changes brightness on the left half of the screen or volume on the
 * right. Once a seek or a volume/brightness drag starts, the other kind is blocked until the
 * finger lifts.
 */
package com.obdera.baseplayer;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    private final BasePlayerActivity activity;

    PlayerTouchListener(BasePlayerActivity activity) {
         this.activity = activity;
     }

     @Override
     public boolean onTouch(View v, MotionEvent event) {
         // The full display size is the reference, so slide fractions are relative to the screen,
         // not to the view.
         Display d = activity.activity.getWindowManager().getDefaultDisplay();
         int width = d.getWidth();// 用户区宽
         int height = d.getHeight();// 用户区高
         // While locked, a touch only shows the lock cover and restarts its 10 second hide timer.
         if (activity.lock) {
             // 锁屏后
             if (activity.coverImage != null) {
                 activity.coverImage.setVisibility(View.VISIBLE);
                 activity.handler.removeMessages(BasePlayerActivity.PLAYER_HIDE_LOCKBUTTON);
                 activity.handler.sendEmptyMessageDelayed(BasePlayerActivity.PLAYER_HIDE_LOCKBUTTON, 10000L);
             }
         } else {
             switch (event.getAction()) {
                 case MotionEvent.ACTION_DOWN:
                     // startBrightness holds the down x and startVolumeLevel the down y; every
                     // later offset is measured from them.
                     activity.startBrightness = event.getX();
                     activity.startVolumeLevel = event.getY();
                     activity.startVolume = -1;
                     activity.touchMode = BasePlayerActivity.TouchMode.None;
                     break;
                 case MotionEvent.ACTION_MOVE:
                     float x = event.getX();
                     float distanceX = x - activity.startBrightness;
                     // Down y minus current y is positive when the finger moves up, so upward
                     // drags raise the level.
                     float y = activity.startVolumeLevel - event.getY();
                     float absDisX = Math.abs(distanceX);
                     float absDisY = Math.abs(y);
                     if (absDisX > absDisY) {
                         // Seeking starts only for drags that begin in the upper two thirds of the
                         // screen and move more than 20 px, and only while no vertical drag is
                         // active.
                         if (Math.abs(activity.startVolumeLevel) < height * 2.0 / 3.0 &&
                                 absDisX > 20 && !activity.volumeChanging) {
                             activity.seeking = true;
                             if (activity.touchEnabled) {
                                 activity.touchMode = BasePlayerActivity.TouchMode.SpeedTouch;
                                 // Example: on a 1920 px wide screen a 480 px drag right passes
                                 // 0.25.
                                 float scale = distanceX / width;
                                 activity.onProgressSlide(scale);
                             }
                         }
                     } else if (absDisX < absDisY) {
                         // When both distances are equal, neither branch runs and the move is
                         // ignored.
                         if (!activity.seeking && absDisY > 20) {
                             activity.volumeChanging = true;
                             if (activity.startBrightness < width / 2) {
                                 if (activity.sensorEnabled) {
                                     activity.touchMode = BasePlayerActivity.TouchMode.BrightTouch;
                                     // Example: with height 1080, a 270 px upward drag passes
                                     // 0.25.
                                     activity.onBrightSlide(y / height);
                                 }
                             } else {
                                 if (activity.screenOn) {
                                     activity.touchMode = BasePlayerActivity.TouchMode.VolumeTouch;
                                     activity.onVolumeSlide(y / height);
                                 }
                             }
                         }
                     }
                     break;
                 case MotionEvent.ACTION_UP:
                     // A lift within 5 px of the down point on both axes counts as a tap.
                     if (Math.abs(activity.startBrightness - event.getX())
                             < 5
                             && Math.abs((activity.startVolumeLevel - event.getY()))
                             < 5) {
                         activity.seeking = false;

                         activity.toggleToolbar();
                     }
                     activity.onTouchModeChanged(activity.touchMode);
                     activity.seeking = false;
                     activity.volumeChanging = false;
                     break;
             }
         }

         // Returning true keeps this view receiving the MOVE and UP events of the gesture.
         return true;
     }

}
