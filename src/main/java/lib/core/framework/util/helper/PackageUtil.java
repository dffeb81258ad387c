package lib.core.framework.util.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The PackageInfo of the running application; an empty one (versionName "") when the package
 * manager does not know it.
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                if (info.versionName == null) {
                    info.versionName = "";
                }
                return info;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PackageInfo empty = new PackageInfo();
        empty.packageName = context.getPackageName();
        empty.versionName = "";
        return empty;
    }
}
