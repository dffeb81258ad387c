package com.obdera.framework.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {

    public static final int DEFAULT_INTERVAL = 1000;

    private static long lastTime;
    private static long lastPress;

    /**
     * True when the last tap let through was less than DEFAULT_INTERVAL ms ago (the tap is then
     * ignored); false lets this tap through and records it.
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }

    /**
     * The "press again to exit" check: true when the previous call came at most interval ms ago;
     * each call records its time.
     */
    public static synchronized boolean isIntervalElapsed(int interval) {
        long now = SystemClock.elapsedRealtime();
        boolean again = lastPress != 0 && now - lastPress <= interval;
        lastPress = now;
        return again;
    }
}
