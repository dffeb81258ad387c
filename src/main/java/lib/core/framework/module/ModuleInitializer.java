package lib.core.framework.module;

import lib.core.framework.app.AppContext;

/**
 * Start-up of the sub-modules that keep state in preferences: opens the shared preferences store
 * so that the first request does not pay for it.
 */
public final class ModuleInitializer {

    private ModuleInitializer() {
    }

    public static void init() {
        if (AppContext.getContext() != null) {
            CorePreferences.getInstance();
        }
    }
}
