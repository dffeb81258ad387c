/*
 * Drives ResetPswActivity under Robolectric with user 20006 marked as logged in. change() fills in
 * the old password and the new one twice, taps reset, and runs the main looper until the screen
 * finishes or a toast appears. The success test then logs back in and changes the password back.
 * That second change proves the new password is now the one checked, and it leaves the account
 * with secret06 again. The refusal test expects the screen to stay open with the error toast.
 */
package com.obdera.talvivel.login.ui;

import android.widget.EditText;

import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Change the password on ResetPswActivity: the member host checks the old one; a change
 * logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChangePasswordJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs first because it starts the server and clears the login flag, which the next two
        // lines then override with the session the screen uses.
        LoginTestSupport.setUp();
        PageExtra.setLogin(true);
        PageExtra.setUid("20006");
    }

    private ResetPswActivity change(String oldPassword, String newPassword) throws Exception {
        // Clears earlier toasts so that a toast from a previous call cannot satisfy the wait
        // condition at once.
        ShadowToast.reset();
        final ResetPswActivity activity = Robolectric.buildActivity(ResetPswActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_old_psw)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.et_new_psw)).setText(newPassword);
        ((EditText) activity.findViewById(R.id.et_new_psw_re)).setText(newPassword);
        // tap idles the looper 1100 ms before clicking so the click gets past the one-second
        // double-tap guard.
        tap(activity, R.id.btn_reset);
        // Ends on either outcome: finishing on success, or any toast on refusal, whichever comes
        // first.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return activity;
    }

    @Test
    public void theRightOldPasswordChangesItAndLogsOut() throws Exception {
        ResetPswActivity activity = change("secret06", "newsecret6");

        assertTrue(activity.isFinishing());
        // A successful change also clears the login flag.
        assertFalse(PageExtra.isLogin());
        // the next change needs the new password
        PageExtra.setLogin(true);
        PageExtra.setUid("20006");
        // Changing back only finishes if newsecret6 is now the stored password.
        assertTrue(change("newsecret6", "secret06").isFinishing());
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        ResetPswActivity activity = change("not-my-password", "newsecret6");

        assertFalse(activity.isFinishing());
        // The toast text must match the refusal message exactly.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }
}
