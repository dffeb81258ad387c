/*
 * Runs username and password login. With a network, it posts to LoginApi and LoginVerifyCallback
 * feeds the reply back into handleLoginResult; without one, it checks the account stored under the
 * uid. A result with code "0" fills session state, preferences, push, cookies and analytics, posts
 * a logged-in LoginEvent and calls view.onSuccess. Any other result, and every error, calls
 * view.onFailure.
 */
package app.login.wechat;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.talvivel.app.PushPreferences;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.app.helper.WebCookieHelper;

import org.simple.eventbus.EventBus;

import lib.core.user.data.UserAccount;
import app.core.account.auth.code.LoginErrorCodes;
import app.core.account.auth.contract.LoginHandler;
import common.module.auth.platform.session.AccountStore;
import app.login.api.LoginApi;
import login.event.LoginEvent;
import app.login.ui.LoginCallback;
import app.login.ui.LoginUtils;

public class LoginPresenter implements LoginHandler {

    private LoginCallback view;

    public LoginPresenter(LoginCallback viewCallback) {
        this.view = viewCallback;
    }

    /**
     * 有网络时在线登录，否则校验本地保存的账号
     */
    @Override
    public void login(UserAccount userAccount) {
        if (NetworkUtils2.isNetworkAvailable(BaseApplication.mContext)) {
            loginRemote(userAccount.getUserName(), userAccount.getUserPsw());
        } else {
            loginLocal(userAccount.getUid(), userAccount.getUserName(), userAccount.getUserPsw());
        }
    }

    public void handleLoginResult(UserAccount user) {

        // Success is code "0". loginLocal sets this code on a matching stored account, so both
        // paths share this method.
        final String LOGIN_SUCCESS = "0";

        if (LOGIN_SUCCESS.equals(user.getCode())) {

            LoginUtils.startWatchDog();

            // The uid is set on PageExtra before the Preference writes below, because they read it
            // back through PageExtra.getUid() as their key.
            PageExtra.setLogin(true);
            PageExtra.setSid(user.getSid());
            PageExtra.setUid(user.getUid());
            PageExtra.setSex(user.getSex());
            PageExtra.setNickName(user.getNickName());
            PageExtra.setUserName(user.getUserName());

            Preference.getInstance().writeUsername(user.getUserName());
            Preference.getInstance().writePassWord(user.getUserPsw());
            Preference.getInstance().writeImageUrl(PageExtra.getUid(), user.getImgurl());
            Preference.getInstance().writeFullName(PageExtra.getUid(), user.getFullName());

            PushPreferences.getInstance().saveUid(user.getUid());

            LoginUtils.addVersionTag(user.getUid());

            WebCookieHelper.syncWebCookies(BaseApplication.mContext);
            LoginUtils.collectLoginInfo(user.getUid(), user.getUserName());

            AnalyticsTracker.identifyUser(user.getUid(), user.getUserName());

            // Subscribers on the "tag_login_and_logout" tag receive a LoginEvent with loggedIn set
            // to true.
            EventBus.getDefault().post(new LoginEvent().setLoggedIn(true), "tag_login_and_logout");

            view.onSuccess();

        } else {
            view.onFailure();
        }
    }

    private void loginRemote(String userName, String userPsw) {
        LoginApi.postLogin(userName, userPsw, new LoginVerifyCallback(this, userPsw, userName));
    }

    private void loginLocal(String uid, String userName, String pwd) {
        UserAccount user = null;
        try {
            // A load failure is printed and then treated the same as a missing account.
            user = AccountStore.loadAccount(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (user == null) {
            onLoginError(LoginErrorCodes.ACCOUNT_NOT_FOUND);
            return;
        } else if (userName.equals(user.getUserName()) && pwd.equals(user.getUserPsw())) {
            user.setCode("0");
            handleLoginResult(user);
        } else {
            onLoginError(LoginErrorCodes.PASSWORD_MISMATCH);
        }
    }

    /**
     * The error code is not used; every error ends in view.onFailure.
     */
    public void onLoginError(int code) {
        view.onFailure();
    }
}
