/*
 * Tests SMS-code login on LoginPhoneActivity and VerificationActivity. A code is requested, and
 * the test waits until Preference stores the requesting phone; it then enters a code and waits for
 * the screen to finish or show a login toast. requestCode and submit hold these two steps, so each
 * test first blanks the stored phone to keep requestCode's wait meaningful. The right code comes
 * from LoginTestSupport.issuedCode, while a wrong one must leave the user logged out and show the
 * wrong-code prompt.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import login.event.LoginPromptTexts;

import static com.obdera.talvivel.login.ui.LoginTestSupport.issuedCode;
import static com.obdera.talvivel.login.ui.LoginTestSupport.loginToast;
import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Login with an SMS code on LoginPhoneActivity: the stand-in issues the code (kept in its
 * store, there is no SMS here) and the screen checks it against the digest that came with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SmsLoginJobTest {

    /**
     * One phone for every test, so issuedCode(PHONE) and the stored verification phone always
     * refer to the same request.
     */
    private static final String PHONE = "13900000002";

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    /**
     * Opens the login screen, ticks the agreement, types PHONE and taps the send-code control. It
     * returns once Preference holds PHONE as the verification phone, so callers must blank that
     * value first, or the wait passes at once.
     */
    private LoginPhoneActivity requestCode() throws Exception {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        tap(activity, R.id.login_agreement_check_iv);
        ((EditText) activity.findViewById(R.id.et_login_phone_num)).setText(PHONE);
        tap(activity, R.id.tv_message_state);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PHONE.equals(Preference.getInstance().readLoginVerPhone());
            }
        });
        return activity;
    }

    /**
     * Types the code, taps login, then waits for either outcome: the activity finishing on success
     * or a toast on refusal. This lets one helper serve both the right code and the wrong one.
     */
    private void submit(final LoginPhoneActivity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.et_login_ver)).setText(code);
        tap(activity, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || loginToast() != null;
            }
        });
    }

    @Test
    public void theIssuedCodeLogsIn() throws Exception {
        // Blanked so that requestCode's wait sees the phone written by this request.
        Preference.getInstance().writeLoginVerPhone("");
        LoginPhoneActivity activity = requestCode();

        submit(activity, issuedCode(PHONE));

        assertTrue(activity.isFinishing());
        assertTrue(PageExtra.isLogin());
        // The uid expected for PHONE's account once the login has gone through.
        assertEquals("20002", PageExtra.getUid());
    }

    @Test
    public void theIssuedCodePassesTheVerificationScreen() throws Exception {
        Preference.getInstance().writeLoginVerPhone("");
        // VerificationActivity gets the phone through the phoneNum extra, with no input field; the
        // wait below needs the screen to store that phone in Preference without any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class).putExtra("phoneNum", PHONE);
        final VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PHONE.equals(Preference.getInstance().readLoginVerPhone());
            }
        });

        ((EditText) activity.findViewById(R.id.et_login_ver)).setText(issuedCode(PHONE));
        tap(activity, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherCodeIsRefused() throws Exception {
        Preference.getInstance().writeLoginVerPhone("");
        LoginPhoneActivity activity = requestCode();
        // Picks a six-digit code that differs from the issued one: 000000, unless that happens to
        // be the issued code, in which case 111111. The refusal therefore can't come from a lucky
        // match.
        String wrong = "000000".equals(issuedCode(PHONE)) ? "111111" : "000000";

        submit(activity, wrong);

        // A refusal keeps the screen open, logs nobody in and shows
        // LoginPromptTexts.wrongVerifyCode as the toast.
        assertFalse(activity.isFinishing());
        assertFalse(PageExtra.isLogin());
        assertEquals(LoginPromptTexts.wrongVerifyCode, loginToast());
    }
}
