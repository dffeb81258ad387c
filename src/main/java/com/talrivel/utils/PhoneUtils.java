/*
 * Gathers device facts. The static lookup finds the first non-loopback IPv4 address and needs no
 * Activity. An instance uses its Activity to give the brand, the model and the screen diagonal.
 */
package com.talrivel.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/** Device details sent with the app use record. */
public class PhoneUtils {
    private final Activity activity;

    public PhoneUtils(Activity activity) {
        this.activity = activity;
    }

    /** First IPv4 address of the device that is not the loopback, or "" when there is none. */
    public static String GetHostIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when the device has no interfaces; the loop
            // then ends and "" is returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped, and which address wins depends on the order the
                    // platform lists the interfaces.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        // A SocketException while listing the interfaces also ends up here and gives "".
        return "";
    }

    public String getPhoneBrand() {
        return Build.BRAND;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /** Screen diagonal in inches, e.g. "5.5". */
    public String getPhoneSize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch give each side in inches, e.g. 1080 px at 480 dpi is
        // 2.25. The diagonal then follows by Pythagoras.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(x * x + y * y));
    }
}
