/*
 * Logs a user in against LoginApi, either with an account and password or with a platform
 * identifier, and routes the server's User reply to LoginView or to a follow-up screen according
 * to its code string. Password logins go through loginWithPassword, and their AccountLoginCallback
 * comes back into handleUserResponse by way of dispatchUserResponse. Platform logins run
 * loginWithUnionId, then loginWithPlatform, then BindPhoneCallback, and applyLoginResult takes the
 * same platType, code and pt that the callback is given. The last credentials stay in fields so
 * that a CONFIRM_OLD_USER_PASS event can replay the login, but only between registerEventBus and
 * unregisterEventBus.
 */
package app.login.wechat;

import android.content.Context;
import android.content.Intent;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.login.model.entity.User;
import com.obdera.talvivel.login.ui.LoginBindPhoneActivity;
import com.obdera.talvivel.login.ui.LoginBindingActivity;
import com.obdera.talvivel.login.ui.PasswordEditActivity;
import com.obdera.talvivel.login.ui.VerificationActivity;

import app.login.api.LoginApi;
import login.event.LoginPromptTexts;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;
import lib.core.user.data.UserAccount;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 账号密码登录及第三方平台（手机号、qq、微信、微博）登录
 */
public class AccountLoginController {
    Context context;
    LoginView loginView;
    /**
     * These hold the credentials of the latest loginWithPassword call; both start as "", so an
     * event that arrives before any password login posts empty strings.
     */
    private String account = "";
    private String password = "";

    /**
     * Repeats the most recent password login and ignores the event payload; EventBus delivers it
     * only while this instance is registered.
     */
    @Subscriber(tag = "CONFIRM_OLD_USER_PASS")
    private void confirmOldUserOK(String data) {
        loginWithPassword(account, password);
    }

    public AccountLoginController(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }
    /**
     * Looks up the platform string for platType, clears the warning text, and posts the
     * third-party login. For example, platType 3 sends "weibo", and an unknown type sends "".
     */
    public void loginWithPlatform(String code, final int platType) {
        final String pt = platformCode(platType);
        BindPhoneCallback bindPhoneCallback = new BindPhoneCallback(this, platType, code, pt);
        loginView.showWarning("");
        LoginApi.thirdPartyLogin(platType,code,pt, bindPhoneCallback);
    }

    // 供账号登录回调处理登录结果
    static void dispatchUserResponse(AccountLoginController controller, User user, LoginView loginView) {
        controller.handleUserResponse(user, loginView);
    }

    /**
     * Trims the code before logging in. If StringUtils.isNotEmpty rejects it, only infoError is
     * shown and no request is made. QqUnionIdListener calls this with type 1 and
     * WeiboLoginController with type 3.
     */
    public void loginWithUnionId(String code, int platType) {
        if (StringUtils.isNotEmpty(code)) {
            loginWithPlatform(code.trim(), platType);
        } else {
            loginView.showError(LoginPromptTexts.infoError);
        }
    }
    /**
     * The fields are written before the request so that the CONFIRM_OLD_USER_PASS replay reuses
     * these exact values.
     */
    private void loginWithPassword(final String account, String pass) {
        this.account = account;
        this.password = pass;
        this.loginView.showWarning("");
        LoginApi.postLogin(account, pass, new AccountLoginCallback(this, this.password, this.account));
    }

    /**
     * Checks the account before the password, so when both are "" only the enterUserName prompt
     * appears.
     */
    public void validateAndLogin(String account, String pass) {
        if ("".equals(account) || account.equals(null)) {
            loginView.showError(LoginPromptTexts.enterUserName);
        } else if ("".equals(pass) || pass.equals(null)) {
            loginView.showError(LoginPromptTexts.enterPassword);
        } else {
            loginWithPassword(account, pass);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * On "0", records the platform type and code on the user, posts the offline time and saves the
     * user; for type 0 the code is also stored as the login phone. On "-4", type 0 opens password
     * editing and other types open LoginBindingActivity with unionID and platType extras, and both
     * then show the user. On "119", verification opens without showing the user.
     */
    final void applyLoginResult(final User user, final int platType, final String code, String pt) {
        String codeStr = user.getCode();
        switch (codeStr) {
            case "0":
                user.setLoginType(platType + "");
                user.setUnionID(code);
                saveUid(user);
                loginView.saveUser(user);
                if (platType == 0) {
                    Preference.getInstance().setLoginPhone(code);
                }
                break;
            case "-4":
                if (platType == 0) {
                    PasswordEditActivity.start(context, code);
                } else {
                    Intent intent = new Intent(context, LoginBindingActivity.class);
                    intent.putExtra("unionID", code);
                    intent.putExtra("platType", platType);
                    context.startActivity(intent);
                }
                loginView.showUser(user);
                break;
            case "-12":
            case "-18":
                loginView.showUser(user);
                break;
            case "119":
                VerificationActivity.start(context, user.getUserName());
                break;
            default:
                loginView.showUser(user);
                break;
        }
    }
    /**
     * Maps the numbers 0 to 3 to fixed platform strings; any other number gives "".
     */
    private String platformCode(int plat) {
        if (plat == 0) {
            return "mobile";
        } else if (plat == 1) {
            return "qq1";
        } else if (plat == 2) {
            return "webchat1";
        } else if (plat == 3) {
            return "weibo";
        } else {
            return "";
        }
    }

    /**
     * When the bind code is "-5", registers loginView as the bind-phone callback before starting
     * that screen and returns true, which stops all further handling.
     */
    private boolean redirectToBindPhone(User user) {
        if ("-5".equals(user.getBindCode())) {
            LoginBindPhoneActivity.setCallback(loginView);
            LoginBindPhoneActivity.start(context, "手机绑定", user,"phone");
            return true;
        }

        return false;
    }
    /**
     * The bind-phone redirect runs first, so no offline time is posted in that case. Otherwise
     * saveUid runs for every code, unlike applyLoginResult, which runs it only on "0". A "0"
     * result saves the user, stores the user name and requests login times.
     */
    private void handleUserResponse(User user, LoginView loginView){
        if(redirectToBindPhone(user)) {
            return;
        }
        saveUid(user);
        switch (user.getCode()){
            case "0":
                loginView.saveUser(user);
                Preference.getInstance().setLoginAcc(user.getUserName());
                LoginUtils.requestLoginTimes();
                break;
            case "-18":
            case "-12":
                loginView.showUser(user);
                break;
            case "119":
                VerificationActivity.start(context, user.getUserName());
                break;
            default:
                loginView.showUser(user);
                break;
        }
    }
    /**
     * Only the uid is read, and it is sent as the offline-time post.
     */
    private void saveUid(UserAccount user) {
        LoginApi.postOfflineTime(user.getUid());
    }
    /**
     * Hands the username check straight to LoginApi; the result goes to the caller's callback, not
     * to LoginView.
     */
    public void requestUserInfo(String mUserName, ResultCallback resultCallback) {
        LoginApi.checkUsername(mUserName, resultCallback);
    }

    /**
     * Must be called before confirmOldUserOK can receive events; pair it with unregisterEventBus.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }
}
