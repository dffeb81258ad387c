package com.obdera.framework.util;

import com.obdera.framework.BaseVolleyApplication;

public class ResourceUtil {

    /**
     * A string resource of the app, read through the application context.
     */
    public static String getString(int resId) {
        return BaseVolleyApplication.mContext.getString(resId);
    }
}
