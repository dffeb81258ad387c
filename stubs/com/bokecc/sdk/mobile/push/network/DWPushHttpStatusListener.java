package com.bokecc.sdk.mobile.push.network;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the answer to a push HTTP request.
 */
public abstract class DWPushHttpStatusListener {

    public abstract void onSuccessed(String data);

    public abstract void onFailed(int errorNo, String errorMsg);
}
