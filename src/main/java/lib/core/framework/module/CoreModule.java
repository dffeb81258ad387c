package lib.core.framework.module;

import android.content.Context;

import lib.core.framework.app.AppContext;

/**
 * Start-up of the core: makes the application context known to AppContext. Called again later in
 * start-up, which changes nothing.
 */
public final class CoreModule {

    private static final CoreModule INSTANCE = new CoreModule();

    private volatile boolean initialized;

    private CoreModule() {
    }

    public static CoreModule getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        AppContext.init(context);
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
