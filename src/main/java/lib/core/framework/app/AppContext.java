package lib.core.framework.app;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;

/**
 * Holds the application context and the settings made through the Configurator. Until init is
 * called the context is the one of the running BaseVolleyApplication.
 */
public final class AppContext {

    private static Context context;

    private static Configurator configurator;

    private AppContext() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (configurator == null) {
            configurator = new Configurator();
        }
    }

    public static Context getContext() {
        return context != null ? context : BaseVolleyApplication.mContext;
    }

    public static Context getInstance() {
        return getContext();
    }

    public static synchronized Configurator getConfigurator() {
        if (configurator == null) {
            configurator = new Configurator();
        }
        return configurator;
    }

    public static Object getConfiguration(String key) {
        return getConfigurator().get(key);
    }

    public static Object getConfig(String key) {
        return getConfiguration(key);
    }
}
