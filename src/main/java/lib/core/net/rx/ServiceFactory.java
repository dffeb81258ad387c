/*
 * Keeps one lazily built OkHttpClient that every RequestService and the http request classes
 * share. The first client() call reads the timeout and interceptors from AppContext and fixes
 * them, so configuration changes made later have no effect.
 */
package lib.core.net.rx;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.core.framework.app.AppContext;
import lib.core.framework.app.Configurator;
import lib.core.net.rx.request.RequestService;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Makes the RequestService of a host. All share one OkHttpClient built from the Configurator
 * settings: TIMEOUT (seconds, 30 when unset) and the interceptors under INTERCEPTOR.
 */
public final class ServiceFactory {

    private static final int DEFAULT_TIMEOUT = 30;

    /**
     * Null until the first client() call, and written only inside the synchronized client().
     */
    private static OkHttpClient client;

    private ServiceFactory() {
    }

    public static RequestService create(String host) {
        return new RequestService(host, client());
    }

    /**
     * Synchronized so that two threads calling for the first time cannot build two clients.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            Object timeout = AppContext.getConfiguration(Configurator.TIMEOUT);
            // Only an Integer counts. Any other value, or no value, gives 30 seconds each for
            // connect, read and write.
            int seconds = timeout instanceof Integer ? (Integer) timeout : DEFAULT_TIMEOUT;
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(seconds, TimeUnit.SECONDS)
                    .readTimeout(seconds, TimeUnit.SECONDS)
                    .writeTimeout(seconds, TimeUnit.SECONDS);
            Object interceptors = AppContext.getConfiguration("INTERCEPTOR");
            // A value that is not a List, and list entries that are not Interceptors, are skipped
            // without notice. The interceptors are added in list order.
            if (interceptors instanceof List) {
                for (Object interceptor : (List<?>) interceptors) {
                    if (interceptor instanceof Interceptor) {
                        builder.addInterceptor((Interceptor) interceptor);
                    }
                }
            }
            client = builder.build();
        }
        return client;
    }
}
