package lib.core.framework.app.host;

/**
 * The host the token and gateway requests go to, set once at start-up.
 */
public final class AppHosts {

    private static volatile String host;

    private AppHosts() {
    }

    public static void setHost(String newHost) {
        host = newHost;
    }

    public static String getHost() {
        return host;
    }
}
