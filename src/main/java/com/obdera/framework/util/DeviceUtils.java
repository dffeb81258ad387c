package com.obdera.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Facts about the device and this install that the requests send along.
 */
public class DeviceUtils {

    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The ANDROID_ID of the device; where there is none, an id made once for this install and kept.
     */
    public static synchronized String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        return id;
    }

    /**
     * Apps can no longer read the IMEI; the device id stands for it.
     */
    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /** The "APPKEY" meta-data of the manifest, "" when absent. */
    public static String getAppKey(Context context) {
        return metaData(context, "APPKEY");
    }

    /** The "CHANNEL" meta-data of the manifest, "" when absent. */
    public static String getChannelId(Context context) {
        return metaData(context, "CHANNEL");
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getPackageInfo(context).versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        return PackageUtils.getPackageInfo(context).versionCode;
    }

    public static String getVersionCodeString(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * "brand model,Android release,API level", the device part of the launch record.
     */
    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE + "," + Build.VERSION.SDK_INT;
    }

    /**
     * "wifi" or "mobile" (the type of the connected network), null while offline.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * Suffix of per-device preference files: the device id.
     */
    public static String getPrefsSuffix(Context context) {
        return getDeviceId(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * True when no storage volume has more than the 50 MB that StorageUtils asks of a download
     * folder.
     */
    public static boolean isSdCardSpaceLow() {
        return StorageUtils.getUsableSdCardPath() == null;
    }
}
