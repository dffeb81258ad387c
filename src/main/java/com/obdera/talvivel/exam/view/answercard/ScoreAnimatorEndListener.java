/*
 * Runs when a score animation stops and records its end value as the starting point for the next
 * setPercent animation. It then clamps the drawn percent into 0 to 100 and redraws, but only when
 * the clamp changed the value.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScoreAnimatorEndListener extends AnimatorListenerAdapter {
    final ScoreView scoreView;
    final float targetValue;

    ScoreAnimatorEndListener(ScoreView scoreView, float targetValue) {
        this.scoreView = scoreView;
        this.targetValue = targetValue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Android also calls onAnimationEnd after cancel, so a cancelled run still stores its
        // intended end value here.
        this.scoreView.targetPercent = this.targetValue;
        if (this.scoreView.currentPercent < 0) {
            this.scoreView.currentPercent = 0;
            this.scoreView.invalidate();
        }

        if (this.scoreView.currentPercent > 100) {
            this.scoreView.currentPercent = 100;
            this.scoreView.invalidate();
        }

    }
}
