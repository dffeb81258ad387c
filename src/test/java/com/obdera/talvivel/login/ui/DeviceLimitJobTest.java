/*
 * Tests the device-limit flow for account limited01. The first test expects the password login to
 * be refused with a toast while SmsVerificationActivity is started. It builds that screen from the
 * started intent, requests a code, and types the code issued to 13900000003. After confirming, it
 * expects a second login with the same password to finish with uid 20003. The second test opens
 * the SMS screen through SmsVerificationActivity.start and checks that the code button's text
 * keeps a contrast of at least 4.5 against the theme background. It checks this during the
 * countdown and again after it ends.
 */
package com.obdera.talvivel.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.SmsVerificationActivity;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.obdera.talvivel.login.ui.LoginTestSupport.issuedCode;
import static com.obdera.talvivel.login.ui.LoginTestSupport.loginToast;
import static com.obdera.talvivel.login.ui.LoginTestSupport.tap;
import static com.obdera.talvivel.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user whose devices are at their limit gets -12 at login, replaces the bound device on
 * SmsVerificationActivity with an SMS code, and then logs in from this device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeviceLimitJobTest {

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.setUp();
    }

    @Test
    public void aNewDeviceOverTheLimitIsReplacedAfterTheSmsCheck() throws Exception {
        LoginAccountActivity login = LoginTestSupport.passwordLogin("limited01", "secret03");
        // The password is right, yet the login flag stays cleared because the device limit is
        // reached.
        assertFalse(PageExtra.isLogin());
        assertEquals("账号已在多设备登录", loginToast());
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SmsVerificationActivity.class.getName(), next.getComponent().getClassName());

        // Building from the started intent hands its extras to the SMS screen, as a real
        // navigation would.
        final SmsVerificationActivity sms = Robolectric.buildActivity(SmsVerificationActivity.class, next).setup().get();
        tap(sms, R.id.study_sms_verification_get_verification_number_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button turns disabled once its countdown starts, so the wait ends only after
                // the code request has gone out.
                return !sms.findViewById(R.id.study_sms_verification_get_verification_number_tv).isEnabled();
            }
        });
        ((EditText) sms.findViewById(R.id.et_code)).setText(issuedCode("13900000003"));
        // the code's six slots and 确定 show on the screen
        assertTrue(sms.findViewById(R.id.tv_code_six).getGlobalVisibleRect(new Rect()));
        // getGlobalVisibleRect returns false for a view that is not visible on screen, so these
        // checks prove the views are shown, not merely present in the layout.
        assertTrue(sms.findViewById(R.id.study_sms_verification_send_sms_phone_number_confirm_tv).getGlobalVisibleRect(new Rect()));
        tap(sms, R.id.study_sms_verification_send_sms_phone_number_confirm_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sms.isFinishing();
            }
        });
        assertTrue(sms.isFinishing());

        // The same credentials now succeed because the SMS step replaced the bound device; a
        // finished screen and uid 20003 show it.
        LoginAccountActivity again = LoginTestSupport.passwordLogin("limited01", "secret03");
        assertTrue(again.isFinishing());
        assertEquals("20003", PageExtra.getUid());
    }

    @Test
    public void theCodeButtonReadsDuringAndAfterItsCountdown() throws Exception {
        // The login screen serves only as the caller for start(); its next started intent carries
        // the account to the SMS screen.
        Activity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        SmsVerificationActivity.start(login, "limited01");
        Intent started = shadowOf(login).getNextStartedActivity();
        SmsVerificationActivity sms = Robolectric.buildActivity(SmsVerificationActivity.class, started).setup().get();
        final TextView code = sms.findViewById(R.id.study_sms_verification_get_verification_number_tv);
        TypedValue background = new TypedValue();
        // With resolveRefs true, background.data holds the resolved color, not a reference.
        sms.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        tap(sms, R.id.study_sms_verification_get_verification_number_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !code.isEnabled();
            }
        });
        assertTrue(code.getText() + " on the screen's background",
                ColorUtils.calculateContrast(code.getCurrentTextColor(), background.data) >= 4.5);
        // Advancing the main looper clock by 61 seconds runs out the countdown, after which the
        // button must be enabled again and still readable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.isEnabled());
        assertTrue(code.getText() + " on the screen's background",
                ColorUtils.calculateContrast(code.getCurrentTextColor(), background.data) >= 4.5);
    }
}
