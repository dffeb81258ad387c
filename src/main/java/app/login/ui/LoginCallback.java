/*
 * Reports whether a login attempt succeeded or failed, without any result data.
 */
package app.login.ui;

public interface LoginCallback {


    void onSuccess();

    void onFailure();

}
