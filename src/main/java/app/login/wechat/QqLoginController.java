/*
 * Runs QQ sign-in through the Tencent SDK and turns the result into an app login. authorize opens
 * the SDK login with scope "all", and the host activity must pass onActivityResult to
 * handleActivityResult so that the SDK reaches QqAuthListener. On success the token and openid are
 * set on the SDK instance, and a Volley request asks the QQ graph "me" endpoint for the unionid.
 * QqUnionIdListener then parses it and gives it to AccountLoginController as platform 1. Each
 * handled failure calls showUser(null) and then showError.
 */
package app.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import app.login.ui.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【简述】
 * QQ登录
 */
public class QqLoginController {
    Context context;
    /**
     * This tag is also read by QqUnionIdListener and QqUnionIdErrorListener when they log.
     */
    String tag = "QQLoginController";
    LoginView loginView;
    private com.tencent.tauth.Tencent tencentApi;
    private QqLoginController.QqAuthListener authListener;
    public QqLoginController(Context mContext, LoginView loginView) {
        this.context = mContext;
        this.loginView = loginView;
        authListener = new QqLoginController.QqAuthListener();
        // The app id is read from the AppConfig property "qqappid", and the SDK gets the
        // application context. authorize casts context to Activity, so the constructor must
        // receive an Activity.
        tencentApi = com.tencent.tauth.Tencent.createInstance(AppConfig.getInstance().getProperties().getProperty("qqappid"), mContext.getApplicationContext());
    }

    public void authorize() {
        // If createInstance returned null, authorize does nothing and no callback follows.
        if (tencentApi != null) {
            tencentApi.login((Activity)context, "all", authListener);
        }

    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A static SDK call that routes the activity result to authListener.
        com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
    }

    /**
     * Requires openid, access_token and expires_in. If any is missing, the JSONException branch
     * reports an authorization error.
     */
    private void handleAuthResult(JSONObject values) {
        try {
            String openID = values.getString("openid");
            String access_token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            tencentApi.setAccessToken(access_token, expires_in);
            tencentApi.setOpenId(openID);
            this.requestUnionId(access_token);
        } catch (JSONException e) {
            e.printStackTrace();
            this.loginView.showUser(null);
            this.loginView.showError("QQ授权出错！");
        }

    }

    private void requestUnionId(String token) {
        // The token goes in the query string, and the logged copy masks it as ***. "unionid=1"
        // requests the unionid in the reply.
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + token + "&unionid=1";
        Logger.log(tag, "获取qq unionID url = https://graph.qq.com/oauth2.0/me?access_token=***&unionid=1");
        com.android.volley.Request<String> unionIdRequest
                = new com.android.volley.toolbox.StringRequest(url,
                new QqUnionIdListener(this),
                new QqUnionIdErrorListener(this));
        com.obdera.framework.BaseVolleyApplication.getInstance().addToRequestQueue(unionIdRequest);
    }

    private class QqAuthListener implements com.tencent.tauth.IUiListener {
        private QqAuthListener() {
        }

        public void onComplete(Object obj) {
            Logger.info(tag, "授权成功");
            // Assumes the SDK delivers a JSONObject; the cast is not checked.
            JSONObject values = (JSONObject) obj;
            handleAuthResult(values);
        }

        public void onCancel() {
            Logger.info(tag, "QQ授权取消！");
            loginView.showUser(null);
            loginView.showError("QQ授权取消！");
        }

        public void onError(com.tencent.tauth.UiError d) {
            Logger.info(tag, "QQ授权出错！");
            loginView.showUser(null);
            loginView.showError("QQ授权出错！");
        }
    }




}
