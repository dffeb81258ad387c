/*
 * Shows a loading indicator by making the view visible and spinning it with a rotation animation
 * loaded from resources.
 */
package app.login.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.talrivel.talvivel.R;

public class LoadingAnimator {

    public static void showLoading(Context context, View loadingView) {

        Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.login_rotate_loading_circle);

        // Linear interpolation keeps the spin speed constant.
        rotateAnim.setInterpolator(new LinearInterpolator());

        loadingView.setVisibility(View.VISIBLE);

        loadingView.startAnimation(rotateAnim);

    }

}
