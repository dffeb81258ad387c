/*
 * Drives registration end to end under Robolectric. The first screen is filled in and submitted,
 * and the intent it starts is captured and used to build the second screen, which then takes the
 * code LoginTestSupport.issuedCode reports and a password. Each wait polls a condition through
 * LoginTestSupport.waitFor, because the screens answer asynchronously. The closing asserts read
 * the login state from PageExtra, and LoginTestSupport.setUp prepares the shared state before each
 * test.
 */
package com.obdera.talvivel.login.ui;

import android.content.Intent;
import android.widget.EditText;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static com.obdera.talvivel.login.ui.LoginTestSupport.issuedCode;
import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register: RegisterMainActivity checks the phone (a new one goes on to
 * RegisterExecuteActivity), the stand-in issues the SMS code, and the code plus a password create
 * the account and log it in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegisterJobTest {

    /**
     * One value serves as the typed number, as the key for issuedCode and as the expected stored
     * verification phone and user name, so all of these refer to the same request.
     */
    private static final String PHONE = "13900000077";

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    @Test
    public void aNewPhoneRegistersWithTheIssuedCode() throws Exception {
        final RegisterMainActivity main = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
        // Ticks the agreement box first, as a user does, before the number is submitted.
        tap(main, R.id.login_agreement_check_iv);
        ((EditText) main.findViewById(R.id.et_login_phone_num)).setText(PHONE);
        tap(main, R.id.btn_login);
        // Polls until the screen has started another activity; peek leaves the intent queued, so
        // getNextStartedActivity below can still take it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterExecuteActivity.class.getName(), next.getComponent().getClassName());

        // Clears the stored verification phone so the wait below succeeds only once the new screen
        // has written PHONE there, and not on a value left from an earlier run.
        Preference.getInstance().writeLoginVerPhone("");
        // Built from the captured intent, so it receives whatever extras the first screen put in
        // it.
        final RegisterExecuteActivity register = Robolectric.buildActivity(RegisterExecuteActivity.class, next).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PHONE.equals(Preference.getInstance().readLoginVerPhone());
            }
        });
        ((EditText) register.findViewById(R.id.et_login_ver)).setText(issuedCode(PHONE));
        ((EditText) register.findViewById(R.id.et_pwd)).setText("mypass77");
        tap(register, R.id.btn_login);
        // Waits for the screen to finish, the sign that registration and login completed; the
        // asserts then check that PageExtra holds a logged-in user named by the phone.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });

        assertTrue(register.isFinishing());
        assertTrue(PageExtra.isLogin());
        assertEquals(PHONE, PageExtra.getUserName());
    }
}
