package com.bokecc.sdk.mobile.push.core.listener;

import com.bokecc.sdk.mobile.push.exception.DWPushException;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the answer to a push login.
 */
public interface OnLoginStatusListener {

    void successed();

    void failed(DWPushException exception);
}
