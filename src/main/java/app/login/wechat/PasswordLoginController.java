/*
 * Validates a username and password and submits them through LoginApi.postRegister.
 * LoginResultCallback sends the outcome to this controller's LoginView.
 */
package app.login.wechat;

import app.login.api.LoginApi;
import login.event.LoginPromptTexts;
import app.login.ui.LoginView;

public class PasswordLoginController {
    LoginView loginView;

    public PasswordLoginController(LoginView loginView) {
        this.loginView = loginView;
    }


    /**
     * Returns true when the input must be rejected, after showing the prompt for the first failed
     * check. The checks run in this order: name, then password, then password length.
     */
    private boolean validateInput(String account, String pass) {
        if ("".equals(account) || account.equals(null)) {
            loginView.showError(LoginPromptTexts.enterUserName);
            return true;
        } else if ("".equals(pass) || pass.equals(null)) {
            loginView.showError(LoginPromptTexts.enterPassword);
            return true;
        } else if (pass.length() < 6 || pass.length() > 15) {
            loginView.showError(LoginPromptTexts.invalidPassword);
            return true;
        } else { // 成功
            return false;
        }
    }

    public void login(String account, String pass) {
        boolean shouldAbort = validateInput(account, pass);
        if (shouldAbort) {
            return;
        }
        LoginApi.postRegister(account, pass, new LoginResultCallback(this));
    }

    /**
     * LoginResultCallback uses this as the prefix of its log line.
     */
    static final String tag = "n";
}
