/*
 * Animation listener for hiding a view. When the animation starts and the activity is full screen,
 * it hides the status and navigation bars in sticky immersive mode. When the animation ends, it
 * leaves the view invisible.
 */
package player.callback;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

import app.animation.PlayerUtils;

public class ImmersiveHideListener implements Animation.AnimationListener {
	private View view;
	private AppCompatActivity activity;

	public ImmersiveHideListener(View view, AppCompatActivity activity) {
		this.view = view;
		this.activity = activity;
	}

	public void onAnimationEnd(Animation arg0) {
		this.view.clearAnimation();
		// INVISIBLE, so the view keeps its layout space. clearAnimation runs first so
		// the finished animation stops driving the view.
		this.view.setVisibility(View.INVISIBLE);
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {
		// System UI flags need API 14. Older devices skip the bar changes, and the view is still
		// hidden at the end.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			boolean fullScreen = PlayerUtils.isFullScreen(this.activity);
			// The bars are hidden only in full screen; otherwise the system UI is left as it is.
			if (fullScreen) {
				this.activity
						.getWindow()
						.getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
										| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_FULLSCREEN);
				// The window flag hides the status bar at the window level as well as through the
				// decor view flags.
				this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}
}
