/*
 * Lifecycle listener that keeps the simple class name of the resumed activity in a static field of
 * DLCoreApplication. Only the resume and pause callbacks do anything.
 */
package com.obdera.dlnet;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps DLCoreApplication.currentActivityName on the activity in front, which the gateway sends as
 * the AppPage parameter; it is cleared when that activity pauses.
 */
class CurrentActivityListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Held but never read here; the name goes into the static field instead.
     */
    final DLCoreApplication application;

    CurrentActivityListener(DLCoreApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the simple name is kept, so classes with the same name in different packages look
        // alike.
        DLCoreApplication.currentActivityName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the pausing activity has the same name, so a pause that arrives after
        // the next activity's resume keeps the newer name.
        if (activity.getClass().getSimpleName().equals(DLCoreApplication.currentActivityName)) {
            DLCoreApplication.currentActivityName = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
