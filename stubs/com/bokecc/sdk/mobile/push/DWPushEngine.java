package com.bokecc.sdk.mobile.push;

import android.content.Context;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the engine that holds the application context the push session works in.
 */
public final class DWPushEngine {

    private static final DWPushEngine INSTANCE = new DWPushEngine();
    private Context context;

    private DWPushEngine() {
    }

    public static DWPushEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
