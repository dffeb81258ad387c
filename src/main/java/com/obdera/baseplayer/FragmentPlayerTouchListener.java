/*
 * Turns raw touches on the player surface into taps and slide gestures for
 * BasePlayerFragmentActivity, reading and writing its gesture fields directly. A press records the
 * start point. Each move then commits the gesture to one axis and reports the slide as a fraction
 * of the screen size. A release either schedules a delayed HideToolbarTask for a tap or reports
 * the final touch mode. While the activity is locked, a touch can only reveal coverImage and
 * restart its 10-second hide timer.
 */
package com.obdera.baseplayer;

import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

class FragmentPlayerTouchListener implements View.OnTouchListener {
   final BasePlayerFragmentActivity activity;
   /**
    * Incremented once per detected tap and never reset here.
    */
   AtomicInteger tapCounter;
   /**
    * The HideToolbarTask last posted to mHandler. It is null when none is pending or after
    * cancelPendingTap has removed it.
    */
   private Runnable pendingTap;
   long lastTapTime;

   FragmentPlayerTouchListener(BasePlayerFragmentActivity playerActivity) {
      this.activity = playerActivity;
      this.lastTapTime = 0;
      this.tapCounter = new AtomicInteger(0);
      this.pendingTap = null;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      Display display = this.activity.activity.getWindowManager().getDefaultDisplay();
      int width = display.getWidth();
      int height = display.getHeight();
      if (!this.activity.isLock) {
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // The down point is kept in brightnessStart (x) and seekStart (y). Every later move
            // measures its distance from this point, not from the previous move.
            this.activity.brightnessStart = event.getX();
            this.activity.seekStart = event.getY();
            this.activity.volumeStart = -1;
            this.activity.touchMode = BasePlayerFragmentActivity.TouchMode.None;
            break;
         case MotionEvent.ACTION_UP:
            // A touch that barely moved counts as a tap
            if (Math.abs(this.activity.brightnessStart - event.getX()) < 5.0F && Math.abs(this.activity.seekStart - event.getY()) < 5.0F) {
               this.lastTapTime = System.currentTimeMillis();
               this.tapCounter.incrementAndGet();
               // Each new tap removes the previous pending task, so a burst of taps runs only the
               // last one. For example, taps at 0 ms and 300 ms leave a single task that runs at
               // 800 ms.
               this.cancelPendingTap();
               this.pendingTap = new HideToolbarTask(this, this.lastTapTime);
               this.activity.mHandler.postDelayed(this.pendingTap, 500L);
            }

            // Reports the mode chosen during the moves, which stays None for a tap or a slide
            // under 20 px.
            this.activity.onTouchModeChanged(this.activity.touchMode);
            this.activity.isSeeking = false;
            this.activity.isVolume = false;
            break;
         case MotionEvent.ACTION_MOVE:
            float diffX = event.getX() - this.activity.brightnessStart;
            // Reversed relative to diffX, so that moving up gives a positive value.
            float diffY = this.activity.seekStart - event.getY();
            float absDiffX = Math.abs(diffX);
            float absDiffY = Math.abs(diffY);
            // Equal offsets on both axes pick neither branch, so that move is ignored.
            if (absDiffX > absDiffY) {
               // Seeking needs the press to start in the upper two thirds of the screen. For
               // example, with a height of 1080 the limit is 720, so a press at y=800 cannot seek.
               if (Math.abs(this.activity.seekStart) < (double)height * 2.0 / 3.0 && !this.activity.isVolume && absDiffX > 20.0F) {
                  // The flag is set even when allowSeek is false, so the gesture still cannot
                  // switch to the vertical axis.
                  this.activity.isSeeking = true;
                  if (this.activity.allowSeek) {
                     this.activity.touchMode = BasePlayerFragmentActivity.TouchMode.SpeedTouch;
                     // The fraction is the total offset from the down point. For example, 270 px
                     // right on a 1080-wide screen gives 0.25, and a move to the left gives a
                     // negative value.
                     float change = diffX / (float)width;
                     this.activity.onSeekSlide(change);
                  }
               }
            } else if (absDiffX < absDiffY && !this.activity.isSeeking && absDiffY > 20.0F) {
               // The flag is set even when the matching allow flag is false, which stops this
               // gesture from turning into a seek.
               this.activity.isVolume = true;
               // Left half of the screen controls brightness, right half volume
               if (this.activity.brightnessStart < (float)(width / 2)) {
                  if (this.activity.allowBrightness) {
                     this.activity.touchMode = BasePlayerFragmentActivity.TouchMode.BrightTouch;
                     float change = diffY / (float)height;
                     // The slide is reported only while allowTouch is false, but touchMode is
                     // still recorded.
                     if (!this.activity.allowTouch) {
                        this.activity.onBrightSlide(change);
                     }
                  }
               } else if (this.activity.allowVolume) {
                  this.activity.touchMode = BasePlayerFragmentActivity.TouchMode.VolumeTouch;
                  float change = diffY / (float)height;
                  if (!this.activity.allowTouch) {
                     this.activity.onVolumeSlide(change);
                  }
               }
            }
            break;
         // On ACTION_CANCEL, clear both axis flags so the next gesture may pick either axis.
         case MotionEvent.ACTION_CANCEL:
            this.activity.isSeeking = false;
            this.activity.isVolume = false;
            return true;
         // Other actions return at once without touching the gesture state.
         default:
            return true;
         }
      } else if (this.activity.coverImage != null && !this.activity.allowTouch) {
         // removeMessages runs before the new send, so only one hide message is pending. That
         // makes each touch push the hide back to 10 s from now.
         this.activity.coverImage.setVisibility(View.VISIBLE);
         this.activity.mHandler.removeMessages(BasePlayerFragmentActivity.PLAYER_HIDE_LOCKBUTTON);
         this.activity.mHandler.sendEmptyMessageDelayed(BasePlayerFragmentActivity.PLAYER_HIDE_LOCKBUTTON, 10000L);
      }

      // Every event is consumed, so views underneath never receive these touches.
      return true;
   }

   /**
    * Does nothing if no task is pending. If mHandler is null, pendingTap is kept, because the post
    * cannot be removed.
    */
   public void cancelPendingTap() {
      if (this.pendingTap != null) {
         Handler handler = this.activity.mHandler;
         if (handler != null) {
            handler.removeCallbacks(this.pendingTap);
            this.pendingTap = null;
         }
      }

   }
}
