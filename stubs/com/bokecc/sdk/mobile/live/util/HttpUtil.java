package com.bokecc.sdk.mobile.live.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: plain
 * HTTP requests with HttpURLConnection. The vendor's room service is the API stand-in's /standin/cc/
 * endpoints, on the host cc.standin.example, which the hosts file of the runs points at this machine.
 */
public final class HttpUtil {

    public static final String STANDIN_SERVICE = "http://cc.standin.example/standin/cc/";

    public enum HttpMethod {
        GET,
        POST
    }

    private HttpUtil() {
    }

    /** Puts a scheme on a scheme-relative ("//host/...") or bare ("host/...") address. */
    public static String getUrl(String url, boolean useHttps) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String scheme = useHttps ? "https:" : "http:";
        return url.startsWith("//") ? scheme + url : scheme + "//" + url;
    }

    public static String createQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The service's JSON at path (under STANDIN_SERVICE) for the cc room and, when not null, its
     * replay record; null when the request fails.
     */
    public static JSONObject standinData(String path, String roomId, String recordId) throws JSONException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("roomid", roomId);
        if (recordId != null) {
            params.put("recordid", recordId);
        }
        String body = retrieve(STANDIN_SERVICE + path + "?" + createQueryString(params), 10000, null, HttpMethod.GET);
        return body == null ? null : new JSONObject(body);
    }

    /** The body of a 2xx answer, or null when the request fails. */
    public static String retrieve(String url, int timeout, Map<String, String> headers, HttpMethod method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
