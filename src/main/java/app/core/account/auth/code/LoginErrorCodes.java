package app.core.account.auth.code;

/**
 * Error codes of the offline (stored account) login.
 */
public class LoginErrorCodes {
    /** No account is stored for the uid. */
    public static final int ACCOUNT_NOT_FOUND = 1;
    /** The stored account's name or password differs from the input. */
    public static final int PASSWORD_MISMATCH = 2;
}
