/*
 * Rewrites outgoing OkHttp requests so they carry the app-wide parameters stored under the
 * COMMON_PARAMS configuration key, the current page name, and fixed authorization and User-Agent
 * headers. The URL variant appends these as query parameters, and the body variant rebuilds form
 * bodies. NetworkInterceptor picks the URL variant for GET requests and the body variant for POST
 * requests. Both read the page name through DLCoreApplication, so it is added only when the
 * application context is that class and a name has been recorded. When the configuration is not a
 * Map, the request is returned untouched, headers included.
 */
package com.obdera.dlnet;

import android.content.Context;
import android.net.Uri;

import okhttp3.FormBody;
import okhttp3.Request;

import java.util.Map;

import lib.core.framework.app.AppContext;
import core.data.util.VersionUtil;

public class CommonParamsHelper {
    /**
     * Both header values are read once when the class loads and are then reused for every request.
     */
    private static String userAgent = VersionUtil.getUserAgent();
    private static String authHeader = VersionUtil.getAuthorization();

    /**
     * 添加公共参数到URL中
     */
    public static Request addCommonUrlParams(Request request) {
        String url = request.url().toString();
        Object object = AppContext.getConfiguration("COMMON_PARAMS");
        if (object instanceof Map) {
            // Unchecked cast, so the map must hold String keys and values. A non-String value
            // fails with ClassCastException when it is passed to appendQueryParameter.
            Map<String, String> commonParams = (Map<String, String>) object;
            if (url != null) {
                // appendQueryParameter adds rather than replaces, so a key already in the URL
                // appears twice. For example, ?a=1 plus the common a=2 gives ?a=1&a=2.
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                //当前Activity页面 如AppPage=AMainActivity
                Context context = AppContext.getContext();
                if (context instanceof DLCoreApplication) {
                    String currentActivityName = ((DLCoreApplication) context).getCurrentActivityName();
                    if (currentActivityName != null) {
                        // AppPage is appended after all the common parameters, so it is always the
                        // last query parameter added.
                        builder.appendQueryParameter("AppPage", currentActivityName);
                    }
                }
                //新连接
                url = builder.toString();
                //新请求
                Request.Builder requestBuilder = request.newBuilder();
                // header() replaces any value already set under that name, so a caller's own
                // authorization or User-Agent is overwritten.
                requestBuilder.header("authorization", authHeader);
                requestBuilder.header("User-Agent", userAgent);
                requestBuilder.url(url);
                request = requestBuilder.build();
            }
        }
        return request;
    }

    /**
     * 添加公共参数到body中
     */
    public static Request addCommonBodyParams(Request request) {
        Object object = AppContext.getConfiguration("COMMON_PARAMS");
        // Only bodies of type FormBody are rebuilt, and any other body passes through unchanged. Existing
        // fields are copied first, so the common parameters follow them.
        if (object instanceof Map && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder wapper = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                wapper.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            Map<?, ?> commonParams = ((Map<?, ?>) object);
            // With an empty map, the rebuilt builder is discarded and the original request is
            // returned without the extra headers.
            if (commonParams.size() > 0) {
                for (Map.Entry<?, ?> entry : commonParams.entrySet()) {
                    // Copied fields keep their encoded form through addEncoded, while common
                    // values go through add and are form-encoded here. A null key or value throws
                    // on toString().
                    wapper.add(entry.getKey().toString(), entry.getValue().toString());
                }
                //当前 Activity 页面 如AppPage=AMainActivity
                Context context = AppContext.getContext();
                if (context instanceof DLCoreApplication) {
                    String currentActivityName = ((DLCoreApplication) context).getCurrentActivityName();
                    if (currentActivityName != null) {
                        wapper.add("AppPage", currentActivityName);
                    }
                }

                body = wapper.build();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("authorization", authHeader);
                requestBuilder.header("User-Agent", userAgent);
                // post() sets the method to POST and swaps in the rebuilt body, which holds the
                // original fields followed by the common ones.
                requestBuilder.post(body);
                request = requestBuilder.build();
            }
        }
        return request;
    }
}
