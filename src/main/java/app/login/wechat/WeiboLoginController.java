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
    private g.j.b.a.a.b_2 weiboToken;
    private g.j.b.a.a.a_2 weiboAuth;
    private g.j.b.a.a.a.b_2 ssoHandler;
    private WeiboAuthListener authListener;
    private String tag = "WBLoginController";

    public WeiboLoginController(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;

        authListener = new WeiboAuthListener();
        String wb_APP_KEY = AppConfig.getInstance().getProperties().getProperty("wbappid");
        String wb_redirect_url = AppConfig.getInstance().getProperties().getProperty("wb_redirect_url");
        String wb_scope = AppConfig.getInstance().getProperties().getProperty("wb_scope");
        // 获取微博授权实例
        weiboAuth = new g.j.b.a.a.a_2(context,
                wb_APP_KEY,
                wb_redirect_url,
                wb_scope);
        // 获取微博SSO授权实例
        ssoHandler = new g.j.b.a.a.a.b_2((Activity) context, weiboAuth);
    }

    public void authorize() {
        ssoHandler.a(authListener);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    // 当微博授权完成时调用
    private class WeiboAuthListener implements g.j.b.a.a.c_2 {
        // 授权成功
        @Override
        public void a(Bundle bundle) {
            weiboToken = g.j.b.a.a.b_2.a(bundle);
            if (weiboToken.b()) {
                AccountLoginController accountLoginController= new AccountLoginController(context, loginView);
                accountLoginController.loginWithUnionId(weiboToken.a(), 3);
            } else {
                String code = bundle.getString("code");
                if (!TextUtils.isEmpty(code)) {
                    Toast.makeText(context, "签名不正确", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // 授权取消
        @Override
        public void onCancel() {
            Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void a(g.j.b.a.c.c_2 e) {
            Toast.makeText(context, "授权异常", Toast.LENGTH_SHORT).show();
        }

    }
}
