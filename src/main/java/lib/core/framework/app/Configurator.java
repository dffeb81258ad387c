/*
 * Keeps the settings in one concurrent map, keyed by the constants below. Each setter stores
 * through put and returns this, so calls can be chained. The constructor and get are
 * package-private, so only code in this package, such as AppContext, creates and reads it.
 * CONFIG_READY stays false until configure is called.
 */
package lib.core.framework.app;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.core.framework.app.web.JsCallback;
import lib.core.framework.app.web.X5WebViewInterceptor;

/**
 * The settings of the network stack, read back through AppContext.getConfiguration under the keys
 * below (COMMON_PARAMS, RETRY_TIMES, INTERCEPTOR, APP_FLAG ...).
 */
public class Configurator {

    public static final String APP_NAME = "APP_NAME";
    public static final String APP_FLAG = "APP_FLAG";
    public static final String LOADING_TEXT = "LOADING_TEXT";
    public static final String JS_CALLBACK = "JS_CALLBACK";
    public static final String COMMON_PARAMS = "COMMON_PARAMS";
    public static final String RETRY_TIMES = "RETRY_TIMES";
    public static final String TIMEOUT = "TIMEOUT";
    public static final String X5_WEBVIEW_INTERCEPTOR = "X5_WEBVIEW_INTERCEPTOR";
    /**
     * This is the only key present from construction on, set to false.
     */
    public static final String CONFIG_READY = "CONFIG_READY";

    /**
     * ConcurrentHashMap rejects null keys and values, which is why put and get handle null
     * themselves.
     */
    private final Map<String, Object> configs = new ConcurrentHashMap<>();

    Configurator() {
        configs.put(CONFIG_READY, false);
    }

    Object get(String key) {
        // A null key returns null instead of throwing.
        return key == null ? null : configs.get(key);
    }

    private Configurator put(String key, Object value) {
        // Passing null removes the key, so a later get returns null, the same as for a key that
        // was never set.
        if (value == null) {
            configs.remove(key);
        } else {
            configs.put(key, value);
        }
        return this;
    }

    public Configurator setAppName(String appName) {
        return put(APP_NAME, appName);
    }

    public Configurator setAppFlag(String appFlag) {
        return put(APP_FLAG, appFlag);
    }

    public Configurator setLoadingText(String loadingText) {
        return put(LOADING_TEXT, loadingText);
    }

    public Configurator setJsCallback(JsCallback callback) {
        return put(JS_CALLBACK, callback);
    }

    public Configurator setCommonParams(Map<String, String> params) {
        return put(COMMON_PARAMS, params);
    }

    public Configurator setRetryTimes(int times) {
        // The int is stored boxed as an Integer.
        return put(RETRY_TIMES, times);
    }

    /** Seconds for connect, read and write. */
    public Configurator setTimeout(int seconds) {
        return put(TIMEOUT, seconds);
    }

    public Configurator setX5WebViewInterceptor(X5WebViewInterceptor interceptor) {
        return put(X5_WEBVIEW_INTERCEPTOR, interceptor);
    }

    /**
     * Any key is accepted, including the constants above, so this can replace their values.
     */
    public Configurator setConfiguration(String key, ArrayList<?> value) {
        return put(key, value);
    }

    /** Marks the settings as complete. */
    public void configure() {
        // Only sets the flag. Setters called later still change the map.
        configs.put(CONFIG_READY, true);
    }
}
