/*
 * Turns ShakeDetector's shake callbacks into screen-orientation requests on the player activity,
 * so a tilt to either side picks one of the two landscape directions.
 */
package com.obdera.baseplayer;

import android.content.pm.ActivityInfo;

import com.obdera.baseplayer.listener.ShakeDetector.ShakeCallback;

import java.io.File;
import java.io.IOException;

/**
 * Maps shakes to orientation: forward requests landscape and backward requests reverse landscape,
 * each only if not already requested.
 */
class OrientationCallbackAdapter implements ShakeCallback {
   final BasePlayerFragmentActivity activity;

   OrientationCallbackAdapter(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onShakeForward() {
      // Comparing with the current request first means a repeated shake in the same direction does
      // not call setRequestedOrientation again.
      if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
         this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
   }

   @Override
   public void onShakeBackward() {
      if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
         this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
         File file = new File("");

         try {
            file.getCanonicalPath();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }
}
