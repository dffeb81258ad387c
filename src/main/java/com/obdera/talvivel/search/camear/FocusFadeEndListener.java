package com.obdera.talvivel.search.camear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the focus ring's fade-out: once it has ended (or was cut short), the ring is no
 * longer animating, so a new focus can start.
 */
class FocusFadeEndListener extends AnimatorListenerAdapter {

    final FocusAnimatorListener parent;

    FocusFadeEndListener(FocusAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.focusView.animating = false;
    }
}
