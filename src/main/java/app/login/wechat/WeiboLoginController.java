/*
 * Runs Weibo SSO sign-in through the Weibo SDK. When the token is valid, its uid goes to
 * AccountLoginController as platform 3. The constructor builds the auth info from AppConfig
 * properties and an SsoHandler on the context cast to Activity. authorize starts the flow, and the
 * host activity must pass onActivityResult to handleActivityResult so that WeiboAuthListener is
 * called. Cancel and errors show toasts only and leave LoginView untouched, unlike the QQ path.
 */
package app.login.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.framework.util.AppConfig;

import app.login.ui.LoginView;

public class WeiboLoginController {
    private Context context;
    private LoginView loginView;
    /**
     * Filled on completion and kept after parsing; nothing else here reads it.
     */
    private com.sina.weibo.sdk.auth.Oauth2AccessToken weiboToken;
    private com.sina.weibo.sdk.auth.AuthInfo weiboAuth;
    private com.sina.weibo.sdk.auth.sso.SsoHandler ssoHandler;
    private WeiboAuthListener authListener;
    private String tag = "WBLoginController";

    public WeiboLoginController(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;

        authListener = new WeiboAuthListener();
        String wb_APP_KEY = AppConfig.getInstance().getProperties().getProperty("wbappid");
        String wb_redirect_url = AppConfig.getInstance().getProperties().getProperty("wb_redirect_url");
        // The app key, redirect URL and scope come from AppConfig properties. The context must be
        // an Activity because SsoHandler receives it through a cast.
        String wb_scope = AppConfig.getInstance().getProperties().getProperty("wb_scope");
        // 获取微博授权实例
        weiboAuth = new com.sina.weibo.sdk.auth.AuthInfo(context,
                wb_APP_KEY,
                wb_redirect_url,
                wb_scope);
        // 获取微博SSO授权实例
        ssoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler((Activity) context, weiboAuth);
    }

    public void authorize() {
        // The handler is always non-null after construction, so no check is made here.
        ssoHandler.authorize(authListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    // 当微博授权完成时调用
    private class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
        // 授权成功
        @Override
        public void onComplete(Bundle bundle) {
            // Parses the token from the returned bundle; a valid session starts the platform-3
            // login with the token's uid.
            weiboToken = com.sina.weibo.sdk.auth.Oauth2AccessToken.parseAccessToken(bundle);
            if (weiboToken.isSessionValid()) {
                AccountLoginController accountLoginController= new AccountLoginController(context, loginView);
                accountLoginController.loginWithUnionId(weiboToken.getUid(), 3);
            } else {
                // For an invalid session, a non-empty "code" shows a signature toast; without one,
                // nothing happens.
                String code = bundle.getString("code");
                if (!TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "签名不正确", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // 授权取消
        @Override
        public void onCancel() {
            // Only a toast is shown; LoginView is not told of the cancel.
            Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
            // The exception details are not shown or logged.
            Toast.makeText(context, "授权异常", Toast.LENGTH_SHORT).show();
        }

    }
}
