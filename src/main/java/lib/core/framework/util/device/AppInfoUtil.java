package lib.core.framework.util.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import lib.core.framework.util.helper.PackageUtil;

/**
 * One line describing the installed application, for the start-up log.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    public static String getInfo(Context context) {
        PackageInfo info = PackageUtil.getPackageInfo(context);
        return "app: " + context.getPackageName() + " " + info.versionName + " (" + info.versionCode + ")";
    }
}
