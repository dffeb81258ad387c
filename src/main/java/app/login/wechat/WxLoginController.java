/*
 * Drives WeChat login: the constructor sets up and registers the WeChat API, login() sends an
 * authorization request, and the authorization code arrives as an EventBus event tagged
 * wx_login_code. That code is then sent to the server in a GET request whose response
 * WxAccessTokenRequest handles, using this controller's tag, context and view. login() works only
 * on an instance whose constructor got a context and an app id; otherwise api is null and the call
 * only logs.
 */
package app.login.wechat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;

import com.obdera.framework.request.params.RequestParams;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;
import login.event.LoginPromptTexts;
import app.login.ui.LoginView;

public class WxLoginController {
    String tag = "WXLoginController";
    Context context;
    LoginView loginView;
    private IWXAPI api;

    public WxLoginController(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
        String mAppId = AppConfig.getInstance().getConfig().getProperty("wxappid");

        // Without a context or app id the constructor returns early and api stays null, which
        // login() checks.
        if (this.context == null || TextUtils.isEmpty(mAppId)) {
            Logger.warn("WXPay", "[WXTask]context==null||TextUtils.isEmpty(mAppId)");
            return;
        }
        this.api = WXAPIFactory.createWXAPI(this.context, mAppId);

        if (this.api != null && this.api.isWXAppInstalled()) {
            // minimum supported WeChat API level
            if (this.api.getWXAppSupportAPI() >= 570425345) {
                this.api.registerApp(mAppId);
            } else {
                // Below the required level the app is not registered, but api stays non-null, so
                // login() still sends the request.
                Toast.makeText(this.context, "您的微信版本过低不支持支付功能!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, "您尚未安装微信!", Toast.LENGTH_SHORT).show();
        }

    }

    @Subscriber(tag = "wx_login_code")
    private void onWxLoginCode(String code) {
        // Unregistering first means each login() call consumes at most one code event; a null or
        // empty code shows an error instead.
        EventBus.getDefault().unregister(this);
        if (code == null || code.length() == 0) {
            loginView.showError(LoginPromptTexts.infoError);
            return;
        }
        requestAccessToken(code);
    }

    public void login() {
        if (api == null) {
            Logger.warn(tag, "login: api==null");
            return;
        }
        // Registration has to come before sendReq so the subscriber is already listening when the
        // code event arrives.
        EventBus.getDefault().register(this);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void requestAccessToken(String code) {
        try {
            // The code is put under retCode before getUrl builds the request URL from these
            // params.
            RequestParams loginParams = LoginType.GET_ACCESS_TOKEN;
            loginParams.putParam("retCode", code);
            WxAccessTokenRequest request = new WxAccessTokenRequest(
                    this, Request.Method.GET, LoginRequestBuilder.getInstance().getUrl(loginParams), null);
            request.execute();
        } catch (Exception e) {
            // A failure here is only printed, so the view shows no error and the login simply
            // stops.
            e.printStackTrace();
        }
    }
}
