package app.core.account.auth.contract;

import lib.core.user.data.UserAccount;

/**
 * Logs in with a stored or entered account.
 */
public interface LoginHandler {
    void login(UserAccount userAccount);
}
