package com.obdera.web.support;

import com.tencent.smtt.sdk.QbSdk;

/**
 * The app's settings for the X5 web core, applied once the environment is started.
 */
public final class X5Settings {

    private X5Settings() {
    }

    /** Lets the X5 core be fetched on any network, not only on Wi-Fi. */
    public static void apply() {
        QbSdk.setDownloadWithoutWifi(true);
    }
}
