/*
 * Gathers device and install facts as strings through independent static getters. The channel, MAC
 * and IP lookups catch every exception and return "", so callers always get a non-null string from
 * them.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obdera.framework.util.DeviceUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Device and install facts sent with the run info of the upgrade check.
 */
public class AppInfoProvider {

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** The "CHANNEL" meta-data of the manifest, "" when absent. */
    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; without it the field is null and
            // the method returns "".
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // String.valueOf covers non-string values, since Android reads a numeric meta-data
                // value such as 1001 as an Integer and this returns "1001".
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getModel(Context context) {
        // The context is not used; the value comes from Build.MODEL alone.
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getMacAddress(Context context) {
        try {
            // A missing service or missing connection info gives "" instead of a null.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /** The first IPv4 address that is not loopback, "" when offline. */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces, so the loop
            // then ends and "" is returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
