package app.core.main.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import app.animation.PlayerUtils;

/**
 * Lays the screen under a translucent status bar of the given black alpha and moves the toolbar
 * down by the bar's height.
 */
public class StatusBarHelper {

    public static void initStatusBar(Activity activity, Toolbar toolbar, float alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (toolbar != null) {
            toolbar.setPadding(toolbar.getPaddingLeft(),
                    toolbar.getPaddingTop() + PlayerUtils.getStatusBarHeight(activity),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }
    }
}
