package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.qq.open.share.QqShareApi;

/**
 * Stand-in for the QQ Open SDK entry point (com.tencent.tauth.Tencent), a sign-in service that is
 * not rebuilt here. Sign-in answers with the account set in the stand-in's own settings, the
 * system properties standin.qq.openid, standin.qq.access_token and standin.qq.expires_in; with no
 * open id set, the user is taken to have cancelled. No QQ client is started, so there is never an
 * activity result to handle.
 */
public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final String openId = System.getProperty("standin.qq.openid");
        final JSONObject values = new JSONObject();
        if (openId != null && openId.length() > 0) {
            try {
                values.put("ret", 0);
                values.put("openid", openId);
                values.put("access_token", System.getProperty("standin.qq.access_token", ""));
                values.put("expires_in", System.getProperty("standin.qq.expires_in", "7776000"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (values.length() == 0) {
                    listener.onCancel();
                } else {
                    listener.onComplete(values);
                }
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        new QqShareApi(activity, token).share(activity, params, listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
