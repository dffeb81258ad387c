package com.obdera.talvivel.app.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;

import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the start: the privacy consent of PermissionActivity decides whether SplashActivity
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartJobTest {

    @Before
    public void firstStart() {
        // the settings object outlives one test's application
        Preference.getInstance().writeIsPermission(false);
    }

    private PopupWindow popupAfterCheck(PermissionActivity activity) {
        // PermissionCheckTask runs 500 ms after onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void consentStoresPermissionAndStartsSplash() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();

        PopupWindow tips = popupAfterCheck(activity);
        tips.getContentView().findViewById(R.id.e_study_permission_pop_confirm_tv).performClick();

        assertTrue(Preference.getInstance().readPermission());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceStoresNothingAndOpensTheAppSettings() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        PopupWindow tips = popupAfterCheck(activity);
        tips.getContentView().findViewById(R.id.e_study_permission_pop_cancel_tv).performClick();
        assertFalse(tips.isShowing());

        // the second popup asks again
        PopupWindow again = shadowOf(app).getLatestPopupWindow();
        assertNotSame(tips, again);
        assertNull(shadowOf(activity).getNextStartedActivity());
        again.getContentView().findViewById(R.id.again_privacy_of_user_disagree_tv).performClick();

        assertFalse(Preference.getInstance().readPermission());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertFalse(activity.isFinishing());
    }
}
