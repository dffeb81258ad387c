/*
 * On each animation frame, copies the animator's current float into the view's drawn percent and
 * requests a redraw, so the arc grows step by step.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.animation.ValueAnimator;

class ScoreAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScoreView scoreView;

    ScoreAnimatorUpdateListener(ScoreView scoreView) {
        this.scoreView = scoreView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.scoreView.currentPercent = ((Float)animation.getAnimatedValue()).floatValue();
        this.scoreView.invalidate();
    }
}
