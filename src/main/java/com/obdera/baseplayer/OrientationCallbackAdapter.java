package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.ShakeDetector.ShakeCallback;

import java.io.File;
import java.io.IOException;

/**
 * Maps shakes to orientation: forward requests landscape (0) and backward requests reverse
 * landscape (8), each only if not already requested.
 */
class OrientationCallbackAdapter implements ShakeCallback {
   final BasePlayerFragmentActivity activity;

   OrientationCallbackAdapter(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onShakeForward() {
      if (this.activity.getRequestedOrientation() != 0) {
         this.activity.setRequestedOrientation(0);
      }
   }

   @Override
   public void onShakeBackward() {
      if (this.activity.getRequestedOrientation() != 8) {
         this.activity.setRequestedOrientation(8);
         File file = new File("");

         try {
            file.getCanonicalPath();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }
}
