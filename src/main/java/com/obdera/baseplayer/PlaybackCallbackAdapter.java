/*
 * Adapts a callback with onPlay and onPause to the activity: onPlay calls onFullscreenClick and
 * onPause calls onShareClick.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.NetStateCallback;

class PlaybackCallbackAdapter implements NetStateCallback {
   final BasePlayerFragmentActivity activity;

   PlaybackCallbackAdapter(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPlay() {
      this.activity.onFullscreenClick();
   }

   @Override
   public void onPause() {
      this.activity.onShareClick();
   }
}
