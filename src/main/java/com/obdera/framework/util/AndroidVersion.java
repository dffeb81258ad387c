package com.obdera.framework.util;

import android.os.Build;

public class AndroidVersion {

    /**
     * API 18 or later, where StatFs has the long getters.
     */
    public static boolean isJellyBeanMr2OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
