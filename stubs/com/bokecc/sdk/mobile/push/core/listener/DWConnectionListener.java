package com.bokecc.sdk.mobile.push.core.listener;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the results of the stream connection (0 is success).
 */
public interface DWConnectionListener {

    void onOpenConnectionResult(int info);

    void onCloseConnectionResult(int info);

    void onWriteError(int info);
}
