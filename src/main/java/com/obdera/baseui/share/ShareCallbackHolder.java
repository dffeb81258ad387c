/*
 * Lazily creates one ShareCallback with double-checked locking, so every getInstance caller gets
 * the same listener.
 */
package com.obdera.baseui.share;

import com.tencent.tauth.IUiListener;

public class ShareCallbackHolder {
    private static  IUiListener listener = null;

    public static  IUiListener getInstance() {
        if (listener == null) {
            synchronized (ShareCallbackHolder.class) {
                if (listener == null) {
                    listener = new ShareCallback();
                }
            }
        }
        return listener;
    }
}
