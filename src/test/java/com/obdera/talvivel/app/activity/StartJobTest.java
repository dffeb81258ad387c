/*
 * Drives the first screens under Robolectric. PermissionActivity shows a consent popup after a
 * delay. Agreeing stores the permission and starts SplashActivity. Refusing twice stores nothing
 * and opens the app-details settings. Other tests check that SplashActivity starts WelcomeActivity
 * once even after a pause and resume, and that a saved login gets a new session before the home
 * screen opens. The shared Preference singleton is reset before each test.
 */
package com.obdera.talvivel.app.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.home.activity.MainActivity;
import com.obdera.talvivel.login.ui.LoginTestSupport;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the privacy consent of PermissionActivity decides whether SplashActivity
 * starts; a later start logs the saved account in again on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartJobTest {

    /**
     * The tests read readPermission afterwards, so a stored agreement from an earlier test would
     * give a false pass.
     */
    @Before
    public void firstStart() {
        // the settings object outlives one test's application
        Preference.getInstance().writeIsPermission(false);
    }

    /**
     * Returns the most recent popup of the whole application, so it must be called before any
     * other popup is shown.
     */
    private PopupWindow popupAfterCheck(PermissionActivity activity) {
        // PermissionCheckTask runs 500 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void consentStoresPermissionAndStartsSplash() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        PopupWindow tips = popupAfterCheck(activity);
        // Clicks the popup's confirm control.
        tips.getContentView().findViewById(R.id.e_study_permission_pop_confirm_tv).performClick();

        assertTrue(Preference.getInstance().readPermission());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // After consenting, the permission screen closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceStoresNothingAndOpensTheAppSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        PopupWindow tips = popupAfterCheck(activity);
        // A first refusal only closes this popup.
        tips.getContentView().findViewById(R.id.e_study_permission_pop_cancel_tv).performClick();
        assertFalse(tips.isShowing());

        // the second popup asks again
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        // A different popup must replace it, and nothing is started yet.
        assertNotSame(tips, again);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second refusal comes from the follow-up popup's disagree control.
        again.getContentView().findViewById(R.id.again_privacy_of_user_disagree_tv).performClick();

        assertFalse(Preference.getInstance().readPermission());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The screen stays open behind the settings page, and the permission remains unset.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingAndComingBackDuringTheSplashOpensTheGuideOnce() {
        // With the welcome flag on, the splash should lead to WelcomeActivity.
        Preference.getInstance().setShowWelcome(true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // the user leaves and comes back before the splash's 3 s are over
        controller.pause().stop().start().resume();
        // 3.5 seconds is more than the 3-second delay, with time spent on the pause and resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        SplashActivity splash = controller.get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean the pause and resume scheduled the guide twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void secondStartLogsTheSavedAccountInAgain() throws Exception {
        // Logs in first, so there is a saved account and a session id to compare with.
        LoginTestSupport.setUp();
        LoginTestSupport.passwordLogin("login01", "secret01");
        final String firstSession = PageExtra.getSid();
        // Welcome is off, so the splash goes to MainActivity rather than the guide.
        Preference.getInstance().setShowWelcome(false);

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // the server hands the saved account a new session, and the splash goes on to the home screen
        assertTrue(MainLoop.waitFor(() -> !firstSession.equals(PageExtra.getSid())));
        assertTrue(PageExtra.isLogin());
        // The splash finishes only after starting the next screen, which is checked below.
        assertTrue(MainLoop.waitFor(splash::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
