/*
 * Starts the X5 environment with the given callback and then applies X5Settings, in that order.
 */
package com.obdera.web;

import android.content.Context;

import com.obdera.web.support.X5Settings;
import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {
    public static void initX5(Context ctx, QbSdk.PreInitCallback cb) {
        QbSdk.initX5Environment(ctx, cb);
        X5Settings.apply();
    }
}
