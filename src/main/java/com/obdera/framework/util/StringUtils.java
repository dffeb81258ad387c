package com.obdera.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 判断字符序列是否为空
     */
    public static boolean isEmpty(CharSequence str) {
        // True for null as well as zero length. Text made only of spaces counts as non-empty.
        return (str == null || str.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when the text holds something other than white space.
     */
    public static boolean hasText(CharSequence str) {
        return str != null && str.toString().trim().length() > 0;
    }

    /**
     * True for text that holds something other than white space and is not the word "null"
     * (what String.valueOf or "" + x gives for a missing value).
     */
    public static boolean isValidString(String str) {
        return hasText(str) && !"null".equalsIgnoreCase(str.trim());
    }

    public static boolean isValid(String str) {
        return isValidString(str);
    }

    public static boolean isNotNull(String str) {
        return isValidString(str);
    }

    /**
     * The value itself, or "" for a missing one (null or "null").
     */
    public static String convert(String str) {
        return isValidString(str) ? str : "";
    }

    /**
     * The value trimmed, "" for null.
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    private static final Pattern NUMERIC = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str.trim()).matches();
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * URL-encodes the whole value as UTF-8 ("" for null).
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * Percent-encodes (UTF-8) the characters of a URL that may not stand in one: spaces and
     * everything outside ASCII. The URL's own separators stay as they are.
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > ' ' && c < 127) {
                sb.append(c);
                continue;
            }
            int end = i + 1;
            if (Character.isHighSurrogate(c) && end < url.length()) {
                end++;
            }
            try {
                for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } catch (UnsupportedEncodingException e) {
                sb.append(url, i, end);
            }
            i = end - 1;
        }
        return sb.toString();
    }

    /**
     * A name that can stand as a file or folder name: the characters a file system refuses
     * (\\ / : * ? " < > | and white space) become '_'.
     */
    public static String toFileName(String str) {
        if (str == null) {
            return "";
        }
        return str.trim().replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /**
     * Appends the params to the URL as a UTF-8 encoded query: after '?', or after '&' when the
     * URL already has a query. Null keys are left out, null values are sent as "".
     */
    public static String buildUrl(String url, Map<String, ?> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        boolean open = url.endsWith("?") || url.endsWith("&");
        if (!open) {
            sb.append(url.indexOf('?') >= 0 ? '&' : '?');
        }
        boolean first = true;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            if (!first) {
                sb.append('&');
            }
            first = false;
            Object value = entry.getValue();
            sb.append(encode(entry.getKey())).append('=').append(encode(value == null ? "" : String.valueOf(value)));
        }
        return sb.toString();
    }

    public static String appendParams(String url, Map<String, ?> params) {
        return buildUrl(url, params);
    }

    public static String joinParams(String url, Map<String, ?> params) {
        return buildUrl(url, params);
    }

    /**
     * The URL with its host (and port) replaced by the given host; a URL without a scheme is
     * given back as it is.
     */
    public static String replaceHost(String url, String host) {
        if (url == null || host == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int start = scheme + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return url.substring(0, start) + host + url.substring(end);
    }
}
