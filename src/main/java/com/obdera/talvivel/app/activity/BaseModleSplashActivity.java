/*
 * Abstract splash screen that waits DELAY_TIME milliseconds after each onStart before running a
 * timeout task. If posting that task throws, it calls onDelayFinished directly instead. The
 * constructor builds the handler and the task. onStart posts the task again after removing any
 * pending copy, and onStop removes it, so leaving the screen before the delay ends stops the
 * pending post. initPresenters records a launch entry for subclasses that call super.
 */
package com.obdera.talvivel.app.activity;

import android.os.Handler;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.app.ModelApplication;
import app.preference.PreferenceHelper;

import java.util.Date;

/**
 * 开启页
 */
public abstract class BaseModleSplashActivity extends BaseActivity {
    /**
     * The value is in milliseconds, so 3000 gives a three-second wait. The field is public, static
     * and not final, so changing it affects every later post.
     */
    public static int DELAY_TIME = 3000;
    private String pageTag = "";
    private String loginFlag = "";
    private Handler delayHandler;

    private Runnable delayRunnable = null;

    public BaseModleSplashActivity() {

        delayHandler = new SplashHandler(this);
        delayRunnable = new SplashTimeoutTask(this);
    }

    /**
     * Each entry is the device id and the current formatted date joined by "#", for example
     * "<id>#<date>", appended to the stored run list.
     */
    private void reportLaunch() {
        String s = DeviceUtils.getDeviceId(activity) + "#"
                + DateUtils.formatDate(new Date());
        PreferenceHelper.getInstance().appendAppRun(s);
    }

    @Override
    protected void initPresenters() {

        loginFlag = "1";

        // Any exception from the application cast or the launch report is swallowed, so a failed
        // report never blocks the splash.
        try {
            ModelApplication application = (ModelApplication) activity.getApplication();
            reportLaunch();
        } catch (Exception e) {

        }

    }

    protected abstract void onDelayFinished();

    /**
     * Removing before posting keeps at most one pending task, so repeated onStart calls restart
     * the wait instead of stacking jumps.
     */
    protected void startDelayedJump() {
        try {
            if (delayHandler != null) {
                delayHandler.removeCallbacks(delayRunnable);
                delayHandler.postDelayed(delayRunnable, DELAY_TIME);
            } else {
                delayHandler.postDelayed(delayRunnable, DELAY_TIME);
            }
        } catch (Exception e) {
            // If posting fails, the subclass continues immediately instead of waiting on the
            // splash.
            onDelayFinished();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the delayed task is posted again each time.
        startDelayedJump();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
    }
}
