/*
 * Wraps the Zhuge analytics SDK behind static methods: init stores a context, identifyUser binds a
 * user id with a userName property, and the track methods send named events, with or without a
 * JSON payload. The two param helpers build that payload and delegate to trackEventWithData, so
 * every event with data passes the same checks. Invalid input is logged and dropped, and caught
 * exceptions are printed rather than rethrown. init has to run before the other calls, because
 * each SDK call receives the stored context.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * Checks arguments, logs them and forwards them to ZhugeSDK. Any exception is printed and dropped, so
 * callers never see a failure.
 */
public class AnalyticsTracker {
    private static boolean enabled = true;
    /**
     * Holds the application context rather than the caller's, so an Activity passed to init is not
     * kept alive by this static field; it stays null until init runs.
     */
    private static Context appContext;


    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 登录成功后调用，绑定当前用户
     *
     * @param uid      用户id
     * @param userName 用户名
     */

    public static void identifyUser(String uid, String userName) {
        try {
            if (enabled) {
                // Both uid and userName must be non-empty; either failure logs and returns without
                // calling the SDK.
                if (StringUtils.isEmpty(uid)) {
                    Logger.log(">>>>>>>>> loginUser()中uid不可为空");
                    return;
                }
                if (StringUtils.isEmpty(userName)) {
                    Logger.log(">>>>>>>>>>loginUser()中userName不可为空");
                    return;
                }

                JSONObject object = new JSONObject();
                object.put("userName", userName);
                Logger.log(">>>>>>>>>>identify userName = " + userName);
                ZhugeSDK.getInstance().identify(appContext, uid, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 触发一个自定义事件
     *
     * @param eventName 事件名
     */
    public static void trackEvent(String eventName) {

        try {
            if (enabled) {
                if (StringUtils.isEmpty(eventName)) {
                    Logger.log(">>>>>>eventName不可为空");
                    return;
                }
                Logger.log(">>>>>>>>>trackEvent eventName =" + eventName);

                // Every event name is prefixed before sending, e.g. trackEvent("Login") records
                // "appALogin"; trackEventWithData applies the same prefix.
                ZhugeSDK.getInstance().track(appContext, "appA" + eventName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 触发一个带参数的自定义事件
     *
     * @param eventName   事件名
     * @param eventObject 事件参数
     */
    public static void trackEventWithData(String eventName, JSONObject eventObject) {
        try {
            if (enabled) {
                if (StringUtils.isEmpty(eventName)) {
                    Logger.log(">>>>>>eventName不可为空");
                    return;
                }
                // A null payload is rejected rather than sent as an event without data.
                if (eventObject == null) {
                    Logger.log(">>>>>>eventObject不可为空");
                    return;
                }
                Logger.log(">>>>>>>>>trackEvent eventName =" + eventName);

                ZhugeSDK.getInstance().track(appContext, "appA" + eventName, eventObject);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发一个带一个参数的自定义事件
     */
    public static void trackEventWithParam(String eventName, String paramKey, String paramValue) {
        // Builds a one-entry payload; a JSONException from put is printed and no event is sent,
        // while the name and payload checks happen inside trackEventWithData.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(paramKey, paramValue);
            trackEventWithData(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发一个带两个参数的自定义事件
     */
    public static void trackEventWithParams(String eventName, String paramKey1, String paramValue1, String paramKey2, String paramValue2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(paramKey1, paramValue1);
            jsonObject.put(paramKey2, paramValue2);
            trackEventWithData(eventName, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
