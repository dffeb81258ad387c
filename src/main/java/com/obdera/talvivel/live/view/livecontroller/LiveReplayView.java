/*
 * Extends LiveReplayViewHelper and switches its playView between full-screen and portrait layouts
 * when the device orientation changes. It reports each change to the shared PlayerController.
 * scheduleHide runs once at construction.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import app.live.view.PlayerController;

public class LiveReplayView extends LiveReplayViewHelper {

    private Context context;

    public LiveReplayView(Context context) {
        super(context);
        init(context);
    }

    public LiveReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public LiveReplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Keeps the context and starts the inherited scheduleHide on every constructor path.
     */
    private void init(Context context) {
        this.context = context;
        scheduleHide();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, takes the portrait branch
        // with mode 10. Landscape uses mode 11.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (playView != null)
                playView.setFullScreenLayout();
            PlayerController.getInstance().setLayoutMode(true, 11);
        } else {
            if (playView != null)
                playView.setPortraitLayout();
            PlayerController.getInstance().setLayoutMode(true, 10);
        }
    }

    /**
     * Returns the controller field inherited from LiveReplayViewHelper.
     */
    public LiveReplayController getMController() {
        return controller;
    }
}
