/*
 * Adapts a HeadsetPlugCallback to the activity, so onHide calls onTopHide and onShow calls
 * onTopShow.
 */
package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.HeadsetPlugCallback;

class ScreenCallbackAdapter implements HeadsetPlugCallback {
   final BasePlayerFragmentActivity activity;

   ScreenCallbackAdapter(BasePlayerFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onHide() {
      this.activity.onTopHide();
   }

   @Override
   public void onShow() {
      this.activity.onTopShow();
   }
}
