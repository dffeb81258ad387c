package lib.core.framework.util.helper;

import android.app.Application;

import lib.core.framework.app.AppContext;

/**
 * Start-up hook of the helpers: they read the application through AppContext.
 */
public final class AppHelper {

    private AppHelper() {
    }

    public static void init(Application application) {
        if (AppContext.getContext() == null) {
            AppContext.init(application);
        }
    }
}
