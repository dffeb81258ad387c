package core.data.util;

import android.content.Context;
import android.os.Build;

import lib.core.framework.app.AppContext;
import lib.core.framework.module.CorePreferences;
import lib.core.framework.util.helper.PackageUtil;

/**
 * Version facts that the requests send: version name, app key, user agent and the authorization
 * (the token of the last getToken answer).
 */
public final class VersionUtil {

    static final String KEY_VERSION = "app_version";
    /** Key of the app key in the meta-data of the application. */
    static final String META_APP_KEY = "APPKEY";

    private VersionUtil() {
    }

    public static String getVersionName(Context context) {
        return PackageUtil.getPackageInfo(context).versionName;
    }

    /** Remembers the version that ran last. */
    public static void recordVersion(Context context) {
        CorePreferences.getInstance().putString(KEY_VERSION, getVersionName(context));
    }

    /** The app key from the application meta-data ("APPKEY"); "" when none. */
    public static String getAppKey() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            Object key = meta == null ? null : meta.get(META_APP_KEY);
            return key == null ? "" : String.valueOf(key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserAgent() {
        Context context = AppContext.getContext();
        String app = context == null ? "" : context.getPackageName() + "/" + getVersionName(context);
        return app + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getAuthorization() {
        if (AppContext.getContext() == null) {
            return "";
        }
        return CorePreferences.getInstance().getString(CorePreferences.TOKEN, "");
    }
}
