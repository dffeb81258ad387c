package app.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Guards for callbacks that arrive after their screen has gone. Each check is true when the
 * context's activity is finishing or destroyed (or the context is null), and the callers return
 * early on true.
 */
public class ActivityUtils {

    private static boolean gone(Context context) {
        if (context == null) {
            return true;
        }
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }

    /** True once the host is no longer active. */
    public static boolean isInactive(Context context) {
        return gone(context);
    }

    public static boolean isDestroyed(Context context) {
        return gone(context);
    }

    public static boolean isFinished(Context context) {
        return gone(context);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return gone(activity);
    }
}
