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
    String tag = "QQLoginController";
    LoginView loginView;
    private com.tencent.tauth.c_2 tencentApi;
    private QqLoginController.QqAuthListener authListener;
    public QqLoginController(Context mContext, LoginView loginView) {
        this.context = mContext;
        this.loginView = loginView;
        authListener = new QqLoginController.QqAuthListener();
        tencentApi = com.tencent.tauth.c_2.a(AppConfig.getInstance().getProperties().getProperty("qqappid"), mContext.getApplicationContext());
    }

    public void authorize() {
        if (tencentApi != null) {
            tencentApi.a((Activity)context, "all", authListener);
        }

    }


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        com.tencent.tauth.c_2.a(requestCode, resultCode, data, authListener);
    }

    private void handleAuthResult(JSONObject values) {
        try {
            String openID = values.getString("openid");
            String access_token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            tencentApi.a(access_token, expires_in);
            tencentApi.b(openID);
            this.requestUnionId(access_token);
        } catch (JSONException e) {
            e.printStackTrace();
            this.loginView.showUser(null);
            this.loginView.showError("QQ授权出错！");
        }

    }

    private void requestUnionId(String token) {
        String url = "https://graph.qq.com/oauth2.0/me?access_token=" + token + "&unionid=1";
        Logger.log(tag, "获取qq unionID url = https://graph.qq.com/oauth2.0/me?access_token=***&unionid=1");
        g.b.a.q<String> unionIdRequest
                = new com.android.volley.toolbox.o_2(url,
                new QqUnionIdListener(this),
                new QqUnionIdErrorListener(this));
        com.android.volley.toolbox.q.a(context).a(unionIdRequest);
    }

    private class QqAuthListener implements com.tencent.tauth.b_2 {
        private QqAuthListener() {
        }

        public void a(Object obj) {
            Logger.info(tag, "授权成功");
            JSONObject values = (JSONObject) obj;
            handleAuthResult(values);
        }

        public void onCancel() {
            Logger.info(tag, "QQ授权取消！");
            loginView.showUser(null);
            loginView.showError("QQ授权取消！");
        }

        public void a(com.tencent.tauth.d_2 d) {
            Logger.info(tag, "QQ授权出错！");
            loginView.showUser(null);
            loginView.showError("QQ授权出错！");
        }
    }




}
