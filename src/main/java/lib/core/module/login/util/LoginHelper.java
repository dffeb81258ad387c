package lib.core.module.login.util;

/**
 * Remembers where the last login was started from (empty when from the "me" page).
 */
public final class LoginHelper {

    private static String loginSource = "";

    private LoginHelper() {
    }

    public static void setLoginSource(String source) {
        loginSource = source == null ? "" : source;
    }

    public static String getLoginSource() {
        return loginSource;
    }
}
