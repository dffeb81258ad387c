/*
 * Drives QQ and Weibo sign-in from LoginAccountActivity. Each test sets system properties naming
 * the account the sign-in answers with, ticks the agreement check, taps the platform icon, and
 * waits for the screen to finish. The four property keys are saved before each test and restored
 * or cleared after it, so values set here do not carry over to other tests in the same JVM.
 */
package com.obdera.talvivel.login.ui;

import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Properties;
import java.util.concurrent.Callable;

import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * QQ and Weibo login: the sign-in stand-ins answer with the account set in system
 * properties. QQ's answer (open id and token) is turned into the union id at graph.qq.com, Weibo's
 * uid is the union id itself; the member host logs in the user the union id is bound to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QqWeiboLoginJobTest {

    /**
     * The keys setUp saves and tearDown puts back.
     */
    private static final String[] ACCOUNT = {"standin.qq.openid", "standin.qq.access_token",
            "standin.weibo.uid", "standin.weibo.access_token"};
    /**
     * JUnit 4 creates a new instance for each test, so this starts empty every time.
     */
    private final Properties saved = new Properties();

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
        for (String key : ACCOUNT) {
            // Only keys that are present are saved; absent ones are cleared afterwards, since
            // System.setProperty rejects a null value.
            if (System.getProperty(key) != null) {
                saved.setProperty(key, System.getProperty(key));
            }
        }
    }

    @After
    public void tearDown() {
        for (String key : ACCOUNT) {
            // A saved key gets its earlier value back; any other key, including one a test set, is
            // removed.
            if (saved.containsKey(key)) {
                System.setProperty(key, saved.getProperty(key));
            } else {
                System.clearProperty(key);
            }
        }
    }

    private LoginAccountActivity platformLogin(int icon) throws Exception {
        final LoginAccountActivity activity = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // Ticks the agreement check first, as passwordLogin also does before its login tap.
        tap(activity, R.id.login_agreement_check_iv);
        tap(activity, icon);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only finishing ends the wait, so a refused sign-in runs until waitFor's time is
                // up.
                return activity.isFinishing();
            }
        });
        return activity;
    }

    @Test
    public void aBoundQqAccountLogsInByItsUnionId() throws Exception {
        // The open id and token the QQ sign-in answers with; the union id obtained from them must
        // belong to uid 20001.
        System.setProperty("standin.qq.openid", "qq-openid-login01");
        System.setProperty("standin.qq.access_token", "qq-token-login01");

        LoginAccountActivity activity = platformLogin(R.id.iv_dl_qq);

        assertTrue(activity.isFinishing());
        assertTrue(PageExtra.isLogin());
        assertEquals("20001", PageExtra.getUid());
    }

    @Test
    public void aBoundWeiboAccountLogsInByItsUid() throws Exception {
        // The Weibo uid serves as the union id itself, bound here to uid 20002.
        System.setProperty("standin.weibo.uid", "wb-uid-sms01");
        System.setProperty("standin.weibo.access_token", "wb-token-sms01");

        LoginAccountActivity activity = platformLogin(R.id.iv_dl_wb);

        assertTrue(activity.isFinishing());
        assertEquals("20002", PageExtra.getUid());
    }
}
