package app.info;

import app.preference.PreferenceHelper;

/**
 * The logged-in user's id as stored by the login.
 */
public class UserInfoProvider {

    public static String getUserId() {
        return PreferenceHelper.getInstance().getUid();
    }
}
