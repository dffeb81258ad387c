/*
 * Animation listener for showing a view. At start it brings back the system bars and drops the
 * full-screen window flag; at end it makes the view visible.
 */
package player.callback;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;

public class ImmersiveShowListener implements Animation.AnimationListener {

	private View view;
	private AppCompatActivity activity;

	public ImmersiveShowListener(View view, AppCompatActivity activity) {
		this.view = view;
		this.activity = activity;
	}

	public void onAnimationEnd(Animation arg0) {
		// The view is shown only after the animation ends.
		this.view.setVisibility(View.VISIBLE);
	}

	public void onAnimationRepeat(Animation arg0) {
	}

	public void onAnimationStart(Animation arg0) {

		// Done on API 14 and up, whether or not the activity was full screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			this.activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
