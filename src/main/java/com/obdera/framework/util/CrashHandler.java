/*
 * Installs itself as the default uncaught exception handler, wrapping whichever handler was set
 * before, and on a crash logs the thread name and stack trace, then passes the exception on.
 */
package com.obdera.framework.util;

import android.app.Application;
import android.util.Log;

import com.obdera.framework.log.Logger;

/**
 * Writes an uncaught exception to the app's log before the previous handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void init(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Returning early here means a second init does not wrap a CrashHandler in another one,
        // which would log each crash twice.
        if (current instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.error("CrashHandler", "crash in thread " + thread.getName() + "\n" + Log.getStackTraceString(ex));
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
