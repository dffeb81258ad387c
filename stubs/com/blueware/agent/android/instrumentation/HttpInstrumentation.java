package com.blueware.agent.android.instrumentation;

import java.net.URLConnection;

/**
 * Stand-in for the OneAPM (Blueware) agent's woven-in connection wrapper. The agent is not
 * rebuilt: the connection is handed back unwrapped.
 */
public final class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
