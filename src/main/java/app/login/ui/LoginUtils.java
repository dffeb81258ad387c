/*
 * Static helpers for the login flow: opening registration, clearing or tearing down session state,
 * starting the background watchdog, firing a login-count request, reporting users to stats,
 * checking phone numbers and showing the offline dialog. Session state lives in PageExtra, push
 * preferences, web cookies and AccountStore. logout clears each of these and then posts a
 * logged-out LoginEvent. Several helpers catch exceptions and only log or drop them, so callers
 * get no failure signal.
 */
package app.login.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.PushAliasManager;
import com.obdera.talvivel.app.PushPreferences;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.helper.WebCookieHelper;
import com.obdera.talvivel.login.ui.RegisterMainActivity;
import com.obdera.talvivel.login.ui.view.ExitDialog;
import com.talrivel.talvivel.R;

import lib.core.user.data.UserAccount;
import common.module.auth.platform.session.AccountStore;
import app.upload.WatchDog2;
import app.request.UserRegistInfoProvider;
import app.login.model.LoginRequestBuilder;
import app.login.model.LoginType;
import login.event.LoginEvent;
import stats.StatsAgent;

import org.simple.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class LoginUtils {

    static final String TAG = "m";

    public static void goToRegister(Context context) {

        RegisterMainActivity.start(context);
        LoginEventTracker.trackRegisterClick();
    }

    /**
     * 清空登录状态
     */
    public static void clearLoginInfo() {
        // Unlike logout, this clears the session id too. It leaves the user name, watchdog, push
        // uid and cookies untouched.
        PageExtra.setSid("");
        PageExtra.setUid("");
        PageExtra.setLogin(false);
    }

    public static void startWatchDog() {

        // The application object must be a ModelApplication, or the cast throws
        // ClassCastException.
        WatchDog2 watchdog = ((ModelApplication) BaseApplication.mContext).getWatchDog();

        // The period is written as minutes × seconds × 1000, giving 120000.
        watchdog.setPeriod(2 * 60 * 1000);

        watchdog.start();

    }

    public static void requestLoginTimes() {

        final LoginType type = LoginType.USER_LOGIN_TIMES;

        // The response is only logged by LoginLogResponseListener; nothing is parsed or stored.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, LoginRequestBuilder.getInstance().getUrl(type),
                new LoginLogResponseListener(), new LoginLogErrorListener());

        BaseVolleyApplication.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * 提交大数据统计
     */
    public static void submitBigData(UserAccount userInfo) {

        // Any Exception, including one from a null userInfo, is logged and dropped, so stats
        // registration never fails the caller.
        try {

            StatsAgent.registerUser(userInfo.getUid(), userInfo.getMobilePhone(), userInfo.getUserName());

            new UserRegistInfoProvider(userInfo.getUid(), userInfo.getUserName());

        } catch (Exception e) {
            Logger.debug("login_tag", TAG + "submitBigDataAndBackground: " + e);
        }
    }


    public static void logout() {

        try {
            // killDog is called on mContext when it is set, otherwise on the Volley application
            // instance; either must be a ModelApplication.
            if (null != BaseApplication.mContext) {
                ((ModelApplication) BaseApplication.mContext).killDog();
            } else {
                ((ModelApplication) BaseVolleyApplication.getInstance()).killDog();
            }

            PageExtra.setUserName("");
            PageExtra.setLogin(false);
            PageExtra.setUid("");
            PushPreferences.getInstance().saveUid("");

            WebCookieHelper.logoutWebSession(BaseApplication.mContext);
            AccountStore.clear();

            // Posting last means listeners on tag_login_and_logout see state already cleared. If
            // any earlier step throws, the event is not posted.
            EventBus eventBus = EventBus.getDefault();
            LoginEvent event = new LoginEvent();
            event.setLoggedIn(false);
            eventBus.post(event, "tag_login_and_logout");

        } catch (Exception e) {
            Logger.error("login_tag", TAG + "onResponse: " + e.toString());
        }


    }

    public static void collectLoginInfo(String username, String password) {

        try {
            Log.d("test", "collectLoginInfo=" + username);
            // Exceptions from the stats call are printed and not rethrown.
            StatsAgent.loginUser(username, password);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to be a 1 followed by exactly ten ASCII digits.
        // "10000000000" passes; "1000000000" (ten digits) fails.
        return matchesRegex(phone, "1\\d{10}");
    }

    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = context.getApplicationContext().getPackageManager();
            info = pm.getApplicationInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(info);
    }

    /**
     * 显示下线提示弹窗
     */
    public static void showOfflineDialog(Context context, String message) {
        try {
            // A null or empty message shows nothing.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            ExitDialog offlineDialog = new ExitDialog(context);
            offlineDialog.show();
            offlineDialog.setTitle(context.getString(R.string.offline_notice));
            offlineDialog.setMessage(message);
            // Only the exit button stays. Its listener opens the login screen and dismisses the
            // dialog.
            offlineDialog.getCancelButton().setVisibility(View.GONE);
            offlineDialog.getExitButton().setText(R.string.again_login_hint_msg);
            offlineDialog.getExitButton().setOnClickListener(new OfflineDialogClickListener(context, offlineDialog));

        } catch (Exception e) {

        }

    }

    /**
     * 正则匹配
     */
    private static boolean matchesRegex(String text, String regx) {

        // A null text or a bad pattern yields false instead of an exception, since the matcher
        // call throws NullPointerException on null.
        try {

            Pattern pattern = Pattern.compile(regx);

            return pattern.matcher(text).matches();

        } catch (Exception e) {

            return false;
        }
    }

    public static void addVersionTag(String aliasStr) {
        if (!TextUtils.isEmpty(aliasStr)) {
            // 设置新的tag
            Set<String> tag = new HashSet<>();
            // The set holds one tag; version code 57 gives "VersionCode_57".
            tag.add(String.format("VersionCode_%d", DeviceUtils.getVersionCode(BaseApplication.mContext)));
            PushAliasManager.getInstance().setAliasAndTags(BaseApplication.mContext, aliasStr, tag);
        }
    }
}
