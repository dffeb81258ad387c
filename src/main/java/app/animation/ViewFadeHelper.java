/*
 * Builds a 500 ms fade-in (alpha 0 to 1) and fade-out (alpha 1 to 0) for one view and starts them
 * through show() and hide(). Each animation gets an immersive show or hide listener built from the
 * same view and activity.
 */
package app.animation;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import player.callback.ImmersiveHideListener;
import player.callback.ImmersiveShowListener;

public class ViewFadeHelper {
    private AlphaAnimation fadeOut;
    private AlphaAnimation fadeIn;
    private View targetView;

    public ViewFadeHelper(View view, AppCompatActivity activity) {
        if (fadeIn == null) {
            fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
        }
        if (fadeOut == null) {
            fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500);
        }
        targetView = view;
        // show() and hide() call the view directly, so a non-null view is required.
        if (targetView != null) {
            fadeOut.setAnimationListener(new ImmersiveHideListener(targetView, activity));
            fadeIn.setAnimationListener(new ImmersiveShowListener(view, activity));
        }
    }


    public void hide() {
        // One animation instance serves each direction, so calling hide() again restarts the same
        // fade.
        targetView.startAnimation(fadeOut);
    }

    public void show() {
        targetView.startAnimation(fadeIn);
    }
}
