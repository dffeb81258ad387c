package com.bokecc.sdk.mobile.live.replay.data;

import com.bokecc.sdk.mobile.live.util.HttpUtil;

import java.util.Map;

/**
 * 抽象类： 数据请求器
 * 
 */
abstract class ReplayDataRequester {

    /**
     * 请求回调接口
     */
    interface RequestCallback {

        /**
         * 请求返回成功
         * 
         * @param data
         *            返回数据
         */
        void onSuccess(String data);

        /**
         * 请求失败
         */
        void onFailure();
    }

    /**
     * 请求超时时间
     */
    private static final int replayTimeout = 3000;

    /**
     * 请求数据.
     * 
     * @param callback
     *            请求回调
     * @param path
     *            请求路径
     * @param paramsMap
     *            请求参数
     * @param useHttps
     *            是否使用 https
     */
    void requestData(RequestCallback callback, String path, Map<String, String> paramsMap, boolean useHttps) {
        // The callback runs synchronously on whichever thread called requestData.
        String response;
        String query = HttpUtil.createQueryString(paramsMap);
        String urlStr = HttpUtil.getUrl(path, useHttps) + "?" + query;
        response = HttpUtil.retrieve(urlStr, replayTimeout, null, HttpUtil.HttpMethod.GET);
        // A null response is the only failure signal. Any non-null body goes to onSuccess, where
        // each callback checks "success".
        if (response == null) {
            callback.onFailure();
        } else {
            callback.onSuccess(response);
        }
    }

}
