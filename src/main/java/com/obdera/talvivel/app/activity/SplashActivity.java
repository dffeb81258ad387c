/*
 * Launch screen that waits for the base class's delay and then either opens the welcome pages on
 * first run or starts an automatic login and asks the home API for open-screen advertising. Setup
 * runs through base-class hooks. initTheme clears caches and parseArguments sets the layout.
 * initPresenters sets the device type, fetches a token and resets a download flag inside one try
 * block, so an exception ends that setup without stopping the launch. autoLogin picks third-party
 * login when the stored account has a union id and a login type, and account login otherwise; it
 * clears saved login data when no account is found. onDestroy cleans up both countdown timers and
 * the disposable set.
 */
package com.obdera.talvivel.app.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;

import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CacheUtils;
import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.session.TokenFetcher;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.widget.AdvertiseLayout;
import com.obdera.talvivel.home.activity.MainActivity;
import com.talrivel.talvivel.R;
import lib.core.user.data.UserAccount;
import common.module.auth.platform.session.AccountStore;
import stats.StatsAgent;
import stats.agentmodel.DeviceType;
import app.media.DownloadSettings;
import app.home.api.HomeApi;
import app.login.wechat.AccountLoginController;
import app.login.wechat.LoginPresenter;
import app.login.ui.LoginUtils;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 应用启动页
 */
public class SplashActivity extends BaseModleSplashActivity {

    AdvertiseLayout advertiseLayout;

    private CountDownTimer countDownTimer;

    private CountDownTimer timeOutTimer;

    boolean loginInProgress;

    /**
     * Disposed in onDestroy after the base class's own cleanup.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    RelativeLayout splashRoot;

    /**
     * Finishing after the start keeps the splash out of the back stack, so back from the main
     * screen does not reopen it.
     */
    final void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * auto login when app open
     */
    private void autoLogin() {
        // Only a saved login with no network returns early here: it starts the watchdog and treats
        // the login as done without a request. A logged-out user, or one with network, goes on to
        // the account lookup.
        try {
            if (PageExtra.isLogin()) {
                if (!NetworkUtils2.isNetworkAvailable(activity)) {
                    LoginUtils.startWatchDog();
                    onAutoLoginDone();
                    return;
                }
            }
        } catch (Exception e) {
            onAutoLoginDone();
        }
        // get the pre login account
        UserAccount account = null;
        // A failed lookup is logged under "login_tag" and leaves account null, which leads to the
        // clear-login branch below.
        try {
            account = AccountStore.getAccount(PageExtra
                    .getUid());
        } catch (Exception e) {
            Logger.log("login_tag", tag + "autoLogin: " + e.toString());
        }
        // if account not null, login with that account
        if (account != null) {
            // Both the union id and the login type must be non-null for the platform route; an
            // account missing either one falls back to accountLogin.
            if (account.getUnionID() != null
                    && account.getLoginType() != null) {
                thirdPartyLogin(account);
            } else {
                accountLogin(account);
            }
        } else {
            LoginUtils.clearLoginInfo();
            onAutoLoginDone();
        }
    }

    private void loadAdvertise() {
        HomeApi.getInstance().loadOpenScreenInfo(new OpenScreenObserver(this));
    }

    private void goWelcome() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void initData2() {

    }

    /**
     * Unlike BaseModelActivity, the splash returns null for the error, loading and title-bar
     * views.
     */
    @Override
    public ErrorView createErrorView() {
        return null;
    }

    @Override
    public LoadingView createLoadingView() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Either timer may still be null if it was never started, so each one is checked before
     * cancelling. onDestroy calls this so no countdown keeps running after the activity is gone.
     */
    public void cancelCountDown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (timeOutTimer != null)
            timeOutTimer.cancel();
    }

    /**
     * Errors from either cache call are printed and swallowed so cache trouble does not block
     * startup. If the first call throws, the second is skipped.
     */
    public void clearChche() {
        // 清楚缓存
        try {
            CacheUtils.clearAppCache(activity);
            CacheUtils.clearCache();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The base class calls this when its delay logic ends or fails. On first run the welcome flag
     * is set, so it goes to the welcome pages and stops. If reading the preference throws, the
     * error is ignored and the screen behaves as for a returning user: autoLogin starts first,
     * then loadAdvertise.
     */
    @Override
    protected void onDelayFinished() {
        // 是否第一次启动
        try {
            if (Preference.getInstance().getShowWelcome()) {
                goWelcome();
                return;
            }
        } catch (Exception e) {
        }
        autoLogin();
        loadAdvertise();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * CountDownTimer takes the total time and the tick interval in milliseconds, so this one runs
     * for 5.5 seconds with a tick about every second. The reference is kept so cancelCountDown can
     * stop it.
     */
    public void startCountDown() {
        countDownTimer = new AdvertiseCountDownTimer(this, 5500, 1000);
        countDownTimer.start();
    }

    /**
     * A 4.5-second timer with one-second ticks, one second shorter than the advertising countdown;
     * the reference is kept for cancelCountDown.
     */
    public void startTimeOutCountDown() {
        timeOutTimer = new SplashCountDownTimer(this, 4500, 1000);
        timeOutTimer.start();
    }

    /**
     * third party platform login
     *
     * @param account local account
     */
    private void thirdPartyLogin(UserAccount account) {
        String openId = account.getUnionID();
        String loginType = account.getLoginType();
        // A login type that is not a number is printed and leaves platform at 0, and the platform
        // login still runs with 0. For example, "2" gives 2 and "wx" gives 0.
        int platform = 0;
        try {
            platform = Integer.parseInt(loginType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SplashLoginListener listener = new SplashLoginListener(this);
        new AccountLoginController(activity, listener).loginWithPlatform(
                openId, platform);
    }

    @Override
    protected void initPresenters() {
        try {
            super.initPresenters();

            StatsAgent.setDeviceType(DeviceType.ANDROID_MOBILE);

            TokenFetcher.fetchToken(this);

            DownloadSettings.getInstance().setDownloadIsNew(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void parseArguments() {
        // Used only to set the content view; this hook reads no intent arguments.
        setContentView(R.layout.phone_splash_activity);
    }

    @Override
    protected void initTheme() {
        // Used only to clear caches through clearChche.
        clearChche();
    }

    /**
     * account login
     *
     * @param account local account
     */
    private void accountLogin(UserAccount account) {
        new LoginPresenter(new AutoLoginCallback(this)).login(account);
    }

    @Override
    protected void initViews() {

        splashRoot = (RelativeLayout) findViewById(R.id.splash_rootView);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 自动登录结束时的处理
     */
    final void onAutoLoginDone() {
    }
}
