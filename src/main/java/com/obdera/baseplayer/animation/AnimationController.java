/*
 * Slides up to three bound views (top, center, bottom) in or out together using fixed 500 ms
 * TranslateAnimations. The views are made visible or invisible when each animation ends. bindViews
 * must run first, because before it every view is null and slideIn and slideOut do nothing. Each
 * animation object is shared by every call and holds a single listener, so a later bindViews
 * replaces the listeners for any non-null view it is given.
 */
package com.obdera.baseplayer.animation;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.obdera.baseplayer.listener.HideOnAnimationEndListener;
import com.obdera.baseplayer.listener.ShowOnAnimationEndListener;

public class AnimationController {
   private TranslateAnimation topSlideInAnimation;
   private TranslateAnimation topSlideOutAnimation;
   private TranslateAnimation bottomSlideInAnimation;
   private TranslateAnimation bottomSlideOutAnimation;
   private TranslateAnimation centerSlideInAnimation;
   private TranslateAnimation centerSlideOutAnimation;
   private View topView;
   private View bottomView;
   private View centerView;
   private boolean centerAnimationSuppressed;

   /**
    * The float TranslateAnimation constructor takes absolute pixel offsets. The center view slides
    * vertically from 80 px above its place, the top view horizontally from 80 px to the right, and
    * the bottom view vertically from 80 px below.
    */
   public AnimationController() {
      if(this.centerSlideInAnimation == null) {
         this.centerSlideInAnimation = new TranslateAnimation(0.0F, 0.0F, -80.0F, 0.0F);
         this.centerSlideInAnimation.setDuration(500L);
      }

      if(this.centerSlideOutAnimation == null) {
         this.centerSlideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -80.0F);
         this.centerSlideOutAnimation.setDuration(500L);
      }

      if(this.topSlideInAnimation == null) {
         this.topSlideInAnimation = new TranslateAnimation(80.0F, 0.0F, 0.0F, 0.0F);
         this.topSlideInAnimation.setDuration(500L);
      }

      if(this.topSlideOutAnimation == null) {
         this.topSlideOutAnimation = new TranslateAnimation(0.0F, 80.0F, 0.0F, 0.0F);
         this.topSlideOutAnimation.setDuration(500L);
      }

      if(this.bottomSlideInAnimation == null) {
         this.bottomSlideInAnimation = new TranslateAnimation(0.0F, 0.0F, 80.0F, 0.0F);
         this.bottomSlideInAnimation.setDuration(500L);
      }

      if(this.bottomSlideOutAnimation == null) {
         this.bottomSlideOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 80.0F);
         this.bottomSlideOutAnimation.setDuration(500L);
      }

   }

   /**
    * A null argument leaves that view unanimated. It also keeps whatever listener an earlier
    * bindViews attached to that view's animations.
    */
   public void bindViews(View center, View bottom, View top) {
      this.centerView = center;
      this.topView = top;
      this.bottomView = bottom;
      if(this.topView != null) {
         // The out animation ends by making the view INVISIBLE and the in animation ends by making
         // it VISIBLE. Visibility therefore changes only once the 500 ms have passed.
         this.topSlideOutAnimation.setAnimationListener(new HideOnAnimationEndListener(this.topView));
         this.topSlideInAnimation.setAnimationListener(new ShowOnAnimationEndListener(this.topView));
      }

      if(this.centerView != null) {
         this.centerSlideOutAnimation.setAnimationListener(new HideOnAnimationEndListener(this.centerView));
         this.centerSlideInAnimation.setAnimationListener(new ShowOnAnimationEndListener(this.centerView));
      }

      if(this.bottomView != null) {
         this.bottomSlideOutAnimation.setAnimationListener(new HideOnAnimationEndListener(this.bottomView));
         this.bottomSlideInAnimation.setAnimationListener(new ShowOnAnimationEndListener(this.bottomView));
      }

   }

   public void slideIn() {
      if(this.bottomView != null) {
         this.bottomView.startAnimation(this.bottomSlideInAnimation);
      }

      // When suppressed, the center view keeps its current visibility while the top and bottom
      // views still slide.
      if(this.centerView != null && !this.centerAnimationSuppressed) {
         this.centerView.startAnimation(this.centerSlideInAnimation);
      }

      if(this.topView != null) {
         this.topView.startAnimation(this.topSlideInAnimation);
      }

   }

   public void slideOut() {
      if(this.bottomView != null) {
         this.bottomView.startAnimation(this.bottomSlideOutAnimation);
      }

      if(this.centerView != null && !this.centerAnimationSuppressed) {
         this.centerView.startAnimation(this.centerSlideOutAnimation);
      }

      if(this.topView != null) {
         this.topView.startAnimation(this.topSlideOutAnimation);
      }

   }

   /**
    * true means the center view is skipped by both slideIn and slideOut until this is called again
    * with false.
    */
   public void setAnimationSuppressed(boolean show) {
      this.centerAnimationSuppressed = show;
   }
}
