package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK's sign-in flow (com.sina.weibo.sdk.auth.sso.SsoHandler), a sign-in
 * service that is not rebuilt here. authorize answers with the account set in the stand-in's own
 * settings, the system properties standin.weibo.uid, standin.weibo.access_token and
 * standin.weibo.expires_in; with no uid set, the user is taken to have cancelled. An app without
 * an app key gets an error. No Weibo client is started, so there is no activity result to handle.
 */
public class SsoHandler {

    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        final String uid = System.getProperty("standin.weibo.uid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (authInfo == null || authInfo.getAppKey() == null || authInfo.getAppKey().length() == 0) {
                    listener.onWeiboException(new WeiboException("app key is not set"));
                } else if (uid == null || uid.length() == 0) {
                    listener.onCancel();
                } else {
                    Bundle values = new Bundle();
                    values.putString("uid", uid);
                    values.putString("access_token", System.getProperty("standin.weibo.access_token", ""));
                    values.putString("expires_in", System.getProperty("standin.weibo.expires_in", "157679999"));
                    listener.onComplete(values);
                }
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
