/*
 * Turns shake gestures into orientation requests on BasePlayerActivity: a backward shake asks for
 * reverse landscape and a forward shake for normal landscape.
 */
package com.obdera.baseplayer;

import android.content.pm.ActivityInfo;

import com.obdera.baseplayer.listener.ShakeDetector;

import java.io.File;
import java.io.IOException;

class ShakeOrientationCallback implements ShakeDetector.ShakeCallback {

    private final com.obdera.baseplayer.BasePlayerActivity activity;

    ShakeOrientationCallback(com.obdera.baseplayer.BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShakeBackward() {
        // The requested orientation is compared, not the current one, so repeated shakes in the
        // same direction make no further setRequestedOrientation call.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // 设置反向横屏显示
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            File file = new File("");
            try {
                file.getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShakeForward() {
        // Forward shakes follow the same rule, asking for normal landscape only when it is not
        // already requested.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //选择横屏显示
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
