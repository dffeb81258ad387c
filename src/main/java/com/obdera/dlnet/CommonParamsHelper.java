package com.obdera.dlnet;

import android.content.Context;
import android.net.Uri;

import j.J;
import j.y;

import java.util.Map;

import lib.core.framework.app.AppContext;
import lib.core.framework.util.helper.VersionUtil;

/**
 * Adds the COMMON_PARAMS entries, the current page name and two fixed header values to a request:
 * in the URL query for GET, in the form body for POST.
 */
public class CommonParamsHelper {
    /**
     * Both values are read once, when the class loads, and are never refreshed afterwards.
     */
    private static String userAgent = VersionUtil.getUserAgent();
    private static String authHeader = VersionUtil.getAuthorization();

    /**
     * 添加公共参数到URL中
     */
    public static J addCommonUrlParams(J request) {
        String url = request.g().toString();
        Object object = AppContext.getConfiguration("COMMON_PARAMS");
        // If COMMON_PARAMS is missing or not a Map, the request comes back unchanged, without the
        // header values either.
        if (object instanceof Map) {
            Map<String, String> commonParams = (Map<String, String>) object;
            if (url != null) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    // appendQueryParameter adds rather than replaces, so a key already in the URL
                    // ends up there twice.
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                //当前Activity页面 如AppPage=AMainActivity
                Context context = AppContext.getContext();
                if (context instanceof DLCoreApplication) {
                    String currentActivityName = ((DLCoreApplication) context).getCurrentActivityName();
                    if (currentActivityName != null) {
                        builder.appendQueryParameter("AppPage", currentActivityName);
                    }
                }
                //新连接
                url = builder.toString();
                //新请求
                J.a_2 requestBuilder = request.f();
                requestBuilder.a("authorization", authHeader);
                requestBuilder.a("User-Agent", userAgent);
                requestBuilder.b(url);
                request = requestBuilder.a();
            }
        }
        return request;
    }

    /**
     * 添加公共参数到body中
     */
    public static J addCommonBodyParams(J request) {
        Object object = AppContext.getConfiguration("COMMON_PARAMS");
        // Only bodies of type y are rebuilt, and any other body passes through unchanged. Existing
        // fields are copied first, so the common parameters follow them.
        if (object instanceof Map && request.a() instanceof y) {
            y body = (y) request.a();
            y.a_2 wapper = new y.a_2();
            for (int i = 0; i < body.c(); i++) {
                wapper.b(body.a(i), body.b(i));
            }
            Map<?, ?> commonParams = ((Map<?, ?>) object);
            // An empty map leaves the request untouched, headers included. The URL path still sets
            // the headers when the map is empty.
            if (commonParams.size() > 0) {
                for (Map.Entry<?, ?> entry : commonParams.entrySet()) {
                    wapper.a(entry.getKey().toString(), entry.getValue().toString());
                }
                //当前 Activity 页面 如AppPage=AMainActivity
                Context context = AppContext.getContext();
                if (context instanceof DLCoreApplication) {
                    String currentActivityName = ((DLCoreApplication) context).getCurrentActivityName();
                    if (currentActivityName != null) {
                        wapper.a("AppPage", currentActivityName);
                    }
                }

                body = wapper.a();
                J.a_2 requestBuilder = request.f();
                requestBuilder.a("authorization", authHeader);
                requestBuilder.a("User-Agent", userAgent);
                requestBuilder.a(body);
                request = requestBuilder.a();
            }
        }
        return request;
    }
}
