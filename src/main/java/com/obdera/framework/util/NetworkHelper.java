package com.obdera.framework.util;

import android.content.Context;

/**
 * Holds the application context for the network checks made without a context at hand.
 */
public class NetworkHelper {

    private static final NetworkHelper INSTANCE = new NetworkHelper();

    private Context context;

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        return NetworkUtils2.isConnected(context);
    }
}
