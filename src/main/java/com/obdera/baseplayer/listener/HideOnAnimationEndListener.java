/*
 * Hides a given view once an animation ends. It clears the view's animation and sets the view
 * INVISIBLE, so the view keeps its layout space. Start and repeat events do nothing.
 */
package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

public class HideOnAnimationEndListener implements Animation.AnimationListener {
   private View view;

   public HideOnAnimationEndListener(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animation arg0) {
   }

   @Override
   public void onAnimationRepeat(Animation arg0) {
   }

   @Override
   public void onAnimationEnd(Animation arg0) {
      this.view.clearAnimation();
      this.view.setVisibility(View.INVISIBLE);
   }
}
