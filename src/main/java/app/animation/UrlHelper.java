/*
 * Holds a settable static host and rewrites URLs. toHostUrl swaps in that host through
 * StringUtils. toMobileUrl maps known video URL prefixes onto the mobile host and can append an
 * sid query parameter.
 */
package app.animation;

import com.obdera.framework.util.StringUtils;

public class UrlHelper {
    /**
     * Public and mutable, and shared by all callers; toHostUrl reads it again on each call.
     */
    public static String serverHost = "ssec.school.example";

    public static String getServerHost() {
        return serverHost;
    }

    public static void setServerHost(String serverHost) {
        UrlHelper.serverHost = serverHost;
    }

    public static String toHostUrl(String url) {
        return StringUtils.replaceHost(url, getServerHost());
    }

    /**
     * 把视频的业务url转化为服务器url
     */
    public static String toMobileUrl(String url, String basedomain) {
        String result = "";
        // Null or empty input returns "" and no sid is appended.
        if (StringUtils.isNotEmpty(url)) {
            if (url.startsWith("rtsp://real")) {
                result = url.replaceFirst("rtsp://real", "http://mobile");
            } else if (url.startsWith("http://res")) {
                result = url.replaceFirst("http://res", "http://mobile");
            } else if (url.startsWith("http://v")) {
                result = url.replaceFirst("http://v.vendor.example:8080", "http://mobile.vendor.example");
            } else {
                if (url.startsWith("/")) {
                    result = "http://mobile.vendor.example" + url;
                } else {
                    result = "http://mobile.vendor.example/" + url;
                }
            }

            if (StringUtils.isNotEmpty(basedomain)) {
                if (result.contains("?")) {
                    result += "&sid=" + basedomain;
                } else {
                    result += "?sid=" + basedomain;
                }
            }
        }
        return result;
    }
}
