package com.obdera.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;

import com.obdera.framework.ActivityManager;

public class PackageUtils {

    /**
     * The PackageInfo of the running app; an empty one (versionName "", versionCode 0) when the
     * package manager does not know it.
     */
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

    /**
     * The MD5 hex digest (lower case) of the bytes of the app's first signing certificate, "" when it can't be read.
     */
    @SuppressWarnings("deprecation")
    public static String getAppSign(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Finishes every open activity, then ends the process.
     */
    public static void exitApp(Context context) {
        ActivityManager.getInstance().finishAllActivities();
        killProcess(context);
    }

    public static void killProcess(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Opens the system page of this app's details (where the user grants permissions).
     */
    public static void openAppDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
