/*
 * Login view for the splash auto-login that ends the splash wait on success, error or saved user.
 */
package com.obdera.talvivel.app.activity;

import android.widget.Toast;

import com.obdera.talvivel.app.ModelApplication;
import com.obdera.talvivel.app.helper.WebCookieHelper;
import com.obdera.talvivel.login.model.entity.User;

import org.simple.eventbus.EventBus;

import login.event.LoginEvent;
import app.login.ui.LoginUtils;
import app.login.ui.LoginView;

class SplashLoginListener implements LoginView {

    final SplashActivity activity;

    SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showUser(User user) {
        activity.onAutoLoginDone();
    }

    @Override
    public void showError(String message) {
        // The error text is shown as a short toast before the splash flow goes on.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.onAutoLoginDone();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showWarning(String message) {
    }

    /**
     * After a saved login this starts the watchdog, syncs web cookies with the app context and
     * ends the splash wait. It then posts a logged-in event.
     */
    @Override
    public void saveUser(User user) {
        LoginUtils.startWatchDog();
        WebCookieHelper.syncWebCookies(ModelApplication.getContext());
        activity.onAutoLoginDone();
        EventBus bus = EventBus.getDefault();
        LoginEvent event = new LoginEvent();
        event.setLoggedIn(true);
        // Posted under the "tag_login_and_logout" tag, so only subscribers registered for that tag
        // receive it; the cookies are synced before this.
        bus.post(event, "tag_login_and_logout");
    }
}
