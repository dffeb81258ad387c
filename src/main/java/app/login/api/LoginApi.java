/*
 * Sends the login module's account requests: phone and username checks, password login,
 * registration, old-user confirmation, third-party bind and login, and an offline-time report.
 * Each method fills a fresh LoginRequestFactory with request parameters and executes it, and the
 * server's answer reaches the supplied ResultCallback. Some methods check their inputs first and
 * return without sending, and then the callback is never called. Password login and third-party
 * login also report an event to LoginEventTracker after executing.
 */
package app.login.api;

import com.obdera.framework.http.task.DataRequester;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import app.login.model.LoginType;
import app.login.request.LoginRequestFactory;
import app.login.ui.LoginEventTracker;

/**
 * Static entry points for login requests. Each builds a LoginRequestFactory and clears its parameter map
 * before putting its own values, so only those values are sent.
 */
public class LoginApi {
    private static final String TAG = "b";

    public static void checkPhoneNum(String str_phone, ResultCallback dataCallback) {
        // The two check calls pass 0 as the third factory argument, while every other method
        // passes 1.
        DataRequester requester = new LoginRequestFactory<>(LoginType.PHONE_NUM_CHECK, dataCallback, 0);
        requester.getParams().getParamMap().clear();
        requester.getParams().putParam("mobilePhone", str_phone);
        requester.execute();
    }

    public static void postLogin(String str_username, String str_pwd, ResultCallback dataCallback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.LOGIN_POST, dataCallback, 1);
        requester.getParams().getParamMap().clear();
        requester.getParams().putParam("userName", str_username);
        requester.getParams().putParam("userPsw", str_pwd);
        requester.execute();
        // The login page event is reported with the raw username on every call, whatever the
        // callback later receives.
        LoginEventTracker.trackLoginPage(str_username);
    }

    public static void confirmOldUser(String str_phone, ResultCallback dataCallback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.CONFIRM_OLD_USER, dataCallback, 1);
        requester.getParams().getParamMap().clear();
        requester.getParams().putParam("mobile", str_phone);
        requester.execute();
    }

    public static void postRegister(String str_phone, String str_pwd, ResultCallback dataCallback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.REGISTER, dataCallback, 1);
        requester.getParams().getParamMap().clear();
        // An empty phone or password only logs a warning and returns; the requester is already
        // built but never executed, so dataCallback gets no response.
        if(!StringUtils.isNotEmpty(str_phone)) {
            Logger.warn("login_tag",TAG+"postRegister: mobile不可以为空");
            return;
        }

        if(!StringUtils.isNotEmpty(str_pwd)){
            Logger.warn("login_tag", TAG + "postRegister: passwd不可以为空");
            return;
        }

        // Both values are trimmed before sending, so " 138 " is sent as "138".
        requester.getParams().putParam("mobile", str_phone.trim());
        requester.getParams().putParam("passwd", str_pwd.trim());
        requester.execute();
    }

    public static void checkUsername(String str_username, ResultCallback dataCallback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.USERNAME_CHECK, dataCallback, 0);
        requester.getParams().getParamMap().clear();
        // An empty username returns silently, with no warning and no callback.
        if(!StringUtils.isNotEmpty(str_username)) return;
        requester.getParams().putParam("userName", str_username);
        requester.execute();
    }

    public static void bindThirdParty(String str_third_login_token, String unionID,
                                      String phone, String pswd, String type, ResultCallback dataCallback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.THIRD_PARTY_BIND, dataCallback, 1);
        requester.getParams().getParamMap().clear();

        // The token argument is sent under the key loginType, and the type argument goes
        // separately under the key type.
        requester.getParams().putParam("loginType", str_third_login_token);
        requester.getParams().putParam("unionID", unionID);
        requester.getParams().putParam("mobile", phone);
        requester.getParams().putParam("passwd", pswd);
        requester.getParams().putParam("type", type);
        requester.execute();
    }

    public static void thirdPartyLogin(int type, String joinCode, String loginType, ResultCallback callback) {
        DataRequester requester = new LoginRequestFactory<>(LoginType.THIRD_PARTY_LOGIN, callback, 1);
        requester.getParams().getParamMap().clear();

        // For type 0 the joinCode is sent twice, as phone and as unionID; any other type sends it
        // only as unionID. The same type decides which tracker event fires after execute.
        if(type == 0){
            requester.getParams().putParam("phone", joinCode);
        }
        requester.getParams().putParam("unionID", joinCode);
        requester.getParams().putParam("loginType", loginType);
        requester.execute();
        if(type == 0){
            LoginEventTracker.trackShortLogin(joinCode);
        }else{
            LoginEventTracker.trackThirdPartyBind(loginType);
        }
    }

    public static void postOfflineTime(String uid) {
        // NoOpDataCallback discards the response, so no caller learns whether the report
        // succeeded; an empty uid sends nothing at all.
        DataRequester requester = new LoginRequestFactory<>(LoginType.OFFLINE_TIME, new NoOpDataCallback(), 1);
        requester.getParams().getParamMap().clear();

        if(!StringUtils.isNotEmpty(uid)){
            return;
        }
        requester.getParams().putParam("uid", uid);
        requester.execute();
    }
}
