package com.obdera.framework.utils;

import com.obdera.framework.util.NetworkHelper;

public class StateUtil {

    /**
     * True while the device is online, so the study tab's data can be loaded.
     */
    public static boolean isAvailable() {
        return NetworkHelper.getInstance().isConnected();
    }
}
