/*
 * A single instance is registered once as activity lifecycle callback. The count goes up on each
 * start and down on each stop, and the app counts as in the foreground while the count is above
 * zero.
 */
package lib.core.framework.util.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the application, to tell whether it is in the foreground.
 */
public final class AppMonitor implements Application.ActivityLifecycleCallbacks {

    private static final AppMonitor INSTANCE = new AppMonitor();

    /**
     * Prevents a second registration, which would count each start twice.
     */
    private static boolean registered;

    private int started;

    private AppMonitor() {
    }

    public static synchronized void init(Application application) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(INSTANCE);
            registered = true;
        }
    }

    public static boolean isForeground() {
        // Before init is called the count stays 0, so this returns false.
        return INSTANCE.started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count at or above zero: if an activity had started before registration, its
        // stop would otherwise bring the count from 0 to -1.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
