/*
 * Covers password login online and offline. Two tests go through passwordLogin on
 * LoginAccountActivity. The right password finishes the screen with uid 20001, stores the username
 * and a digest of the password in Preference, and saves an account with the plain password and a
 * non-empty sid in AccountStore. A wrong password leaves the screen open with the error toast and
 * no login. The offline test calls LoginPresenter directly with no active network. There, the
 * account saved beforehand decides the result, which comes back through LoginCallback.
 */
package com.obdera.talvivel.login.ui;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.module.auth.platform.session.AccountStore;
import app.login.ui.LoginCallback;
import app.login.wechat.LoginPresenter;
import lib.core.user.data.UserAccount;

import static com.obdera.talvivel.login.ui.LoginTestSupport.loginToast;
import static com.obdera.talvivel.login.ui.LoginTestSupport.passwordLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Password login on LoginAccountActivity against the API stand-in, which checks the
 * password against its users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    @Test
    public void rightPasswordLogsInAndSavesTheAccount() throws Exception {
        LoginAccountActivity activity = passwordLogin("login01", "secret01");

        assertTrue(activity.isFinishing());
        assertTrue(PageExtra.isLogin());
        assertEquals("20001", PageExtra.getUid());
        assertEquals("login01", Preference.getInstance().readUsername());
        // Preference keeps only the digest, while the saved UserAccount below keeps the plain
        // password.
        assertEquals(DigestUtils.digest("secret01"), Preference.getInstance().readPassWord());
        UserAccount saved = AccountStore.getAccount("20001");
        assertEquals("secret01", saved.getUserPsw());
        // A non-empty sid shows that the online login returned a session.
        assertFalse(saved.getSid().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() throws Exception {
        LoginAccountActivity activity = passwordLogin("login01", "wrong-password");

        assertFalse(activity.isFinishing());
        assertFalse(PageExtra.isLogin());
        assertEquals("密码错误", loginToast());
    }

    @Test
    public void offlineTheSavedAccountsPasswordDecides() {
        UserAccount saved = new UserAccount();
        saved.setUid("20001");
        saved.setUserName("login01");
        saved.setUserPsw("secret01");
        // The account is saved before the network is dropped, so the offline check has a password
        // to compare against.
        AccountStore.saveUser(saved);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device reports itself offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // The one-element array lets the anonymous callback record a result; the asserts read it
        // right after login() with no looper wait, so the callback is expected synchronously.
        final String[] result = new String[1];
        LoginPresenter presenter = new LoginPresenter(new LoginCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure() {
                result[0] = "failure";
            }
        });

        UserAccount typed = new UserAccount();
        typed.setUid("20001");
        typed.setUserName("login01");
        typed.setUserPsw("not-the-saved-one");
        // A password that differs from the saved one must fail and leave the login flag cleared.
        presenter.login(typed);
        assertEquals("failure", result[0]);
        assertFalse(PageExtra.isLogin());

        // The same object is reused with only the password changed, so the password alone decides
        // the result.
        typed.setUserPsw("secret01");
        presenter.login(typed);
        assertEquals("success", result[0]);
        assertTrue(PageExtra.isLogin());
    }
}
