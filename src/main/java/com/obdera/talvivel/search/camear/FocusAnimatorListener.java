/*
 * Fades the focus ring out after its animation. When the ring's animation ends, the ring's reset
 * is called and its alpha goes from 1 to 0 over 500 ms. The fade animator is built once and cached
 * in the view's fadeAnimator field, so its end listener is added only once.
 */
package com.obdera.talvivel.search.camear;

import android.animation.Animator;
import android.animation.ObjectAnimator;

class FocusAnimatorListener implements Animator.AnimatorListener {
    final FocusView focusView;

    FocusAnimatorListener(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        focusView.reset();
        if (null == focusView.fadeAnimator) {
            focusView.fadeAnimator = ObjectAnimator.ofFloat(focusView, "alpha", 1, 0);
            focusView.fadeAnimator.setDuration(500);
            focusView.fadeAnimator.addListener(new FocusFadeEndListener(this));
        }
        focusView.fadeAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Restores full opacity so that a ring left invisible by the last fade is shown again.
        focusView.setAlpha(1);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
