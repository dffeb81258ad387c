package common.module.auth.platform.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import lib.core.framework.app.AppContext;
import lib.core.user.data.UserAccount;

/**
 * Keeps the accounts that signed in on this device (one per uid, for the offline login and the
 * automatic login at start) and which one holds the current session. clear ends the session; the
 * stored accounts stay.
 */
public final class AccountStore {

    static final String PREFS_NAME = "user_accounts";
    static final String KEY_CURRENT = "current_uid";
    private static final String ACCOUNT_PREFIX = "account_";

    private AccountStore() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the account under its uid and makes it the current session. */
    public static void saveUser(UserAccount user) {
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            return;
        }
        UserAccount copy = new UserAccount();
        copy.setCode(user.getCode());
        copy.setMsg(user.getMsg());
        copy.setMobilePhone(user.getMobilePhone());
        copy.setUid(user.getUid());
        copy.setSex(user.getSex());
        copy.setUserPsw(user.getUserPsw());
        copy.setUserName(user.getUserName());
        copy.setNickName(user.getNickName());
        copy.setImgurl(user.getImgurl());
        copy.setSid(user.getSid());
        copy.setEmail(user.getEmail());
        copy.setFullName(user.getFullName());
        copy.setSchoolID(user.getSchoolID());
        copy.setNotify(user.getNotify());
        copy.setLoginType(user.getLoginType());
        copy.setUnionID(user.getUnionID());
        copy.setOfflineTime(user.getOfflineTime());
        prefs().edit()
                .putString(ACCOUNT_PREFIX + user.getUid(), new Gson().toJson(copy))
                .putString(KEY_CURRENT, user.getUid())
                .apply();
    }

    public static void saveSession(UserAccount user) {
        saveUser(user);
    }

    /** The stored account of uid, or null. */
    public static UserAccount getAccount(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        String json = prefs().getString(ACCOUNT_PREFIX + uid, null);
        return json == null ? null : new Gson().fromJson(json, UserAccount.class);
    }

    public static UserAccount loadAccount(String uid) {
        return getAccount(uid);
    }

    public static void clear() {
        prefs().edit().remove(KEY_CURRENT).apply();
    }
}
