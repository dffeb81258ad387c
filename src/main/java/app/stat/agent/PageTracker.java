package app.stat.agent;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Page-time tracking of the base activities. The analytics service is not part of the app, so
 * this plain stand-in only keeps the page in front and logs how long it stayed.
 */
public class PageTracker {

    private static String currentPage;

    private static long resumedAt;

    public static void onResume(Context context) {
        currentPage = context == null ? null : context.getClass().getSimpleName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        if (currentPage != null && context != null && currentPage.equals(context.getClass().getSimpleName())) {
            Log.d("PageTracker", currentPage + " " + (SystemClock.elapsedRealtime() - resumedAt) + "ms");
            currentPage = null;
        }
    }

}
