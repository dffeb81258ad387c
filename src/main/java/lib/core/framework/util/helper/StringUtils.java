/*
 * Adds each parameter to the URL as an encoded key=value pair.
 */
package lib.core.framework.util.helper;

import android.net.Uri;

import java.util.Map;

/**
 * Appends the parameters to a URL or path as an encoded query.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String buildUrl(String url, Map<String, String> params) {
        // With no parameters the URL is returned unchanged, even when it is null.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        // Continues an existing query: "/a?x=1" with b = "c d" gives "/a?x=1&b=c%20d". A null URL
        // gives "?b=c%20d".
        char sep = sb.indexOf("?") >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(Uri.encode(entry.getKey())).append('=')
                    .append(entry.getValue() == null ? "" : Uri.encode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }
}
