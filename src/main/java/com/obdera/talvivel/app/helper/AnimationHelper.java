/*
 * Shows a loading indicator by making the given view visible and starting the
 * rotate_loading_circle animation on it at a constant speed.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.talrivel.talvivel.R;

public class AnimationHelper
{

    /**
     * 显示加载的动画
     */
    public static void showLoadingAnimation(Context context, View loadingView) {
        Animation circleAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_circle);
        // The linear interpolator keeps the rotation rate even over the whole animation.
        circleAnimation.setInterpolator(new LinearInterpolator());
        loadingView.setVisibility(View.VISIBLE);

        loadingView.startAnimation(circleAnimation);
    }
}
