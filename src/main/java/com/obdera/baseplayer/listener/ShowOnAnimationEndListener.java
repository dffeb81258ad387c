package com.obdera.baseplayer.listener;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes a given view VISIBLE when an animation ends. Unlike the hide listener, it leaves the
 * view's animation in place, and it ignores start and repeat events.
 */
public class ShowOnAnimationEndListener implements Animation.AnimationListener {
   private View view;

   public ShowOnAnimationEndListener(View view) {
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
      this.view.setVisibility(View.VISIBLE);
   }
}
