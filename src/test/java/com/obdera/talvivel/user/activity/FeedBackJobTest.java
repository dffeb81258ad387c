/*
 * Logs user 10001 in, builds FeedBackActivity and submits three times: text with no contact,
 * contact with no text, then both. The first two refusals are checked by their toast text. The
 * third is checked by waiting for the success layout and then reading the feedback table through
 * UserTestSupport.table. The contact typed before the second submit is left in place, so the third
 * submit sends text and contact together.
 */
package com.obdera.talvivel.user.activity;

import standin.server.StandInServer;
import static com.obdera.talvivel.user.UserTestSupport.await;
import static com.obdera.talvivel.user.UserTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obdera.talvivel.app.entity.PageExtra;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import com.obdera.talvivel.user.UserTestSupport;

/**
 * Feedback: a valid text and contact are stored on the member API; an empty text, or a
 * text without a contact, is refused on the screen and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedBackJobTest {

    @Before
    public void loggedIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTextRefused() throws Exception {
        final FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The text is filled but the contact is still empty, so the contact prompt shows.
        screen.contentEdit.setText("The player should remember the speed.");
        screen.submitButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_feed_back_input_phone1),
                ShadowToast.getTextOfLatestToast());
        // Now the text is empty and the contact filled, so the content prompt shows instead.
        screen.contentEdit.setText("");
        screen.phoneEdit.setText("13800000001");
        screen.submitButton.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_feedback_input_content),
                ShadowToast.getTextOfLatestToast());

        // After the two refused submits, the success layout is still hidden.
        assertEquals(View.GONE, screen.successLayout.getVisibility());
        screen.contentEdit.setText("The player should remember the speed.");
        screen.submitButton.performClick();
        // The main loop runs until the success layout shows; otherwise await fails with "timed
        // out".
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.successLayout.getVisibility() == View.VISIBLE;
            }
        });
        // The table comes back as JSON text, so the checks below match the exact key-value
        // substrings.
        String stored = table("feedback");
        assertTrue(stored, stored.contains("\"content\":\"The player should remember the speed.\""));
        assertTrue(stored, stored.contains("\"contact\":\"13800000001\""));
        // No stored row has empty content, so the submit with empty text sent nothing.
        assertFalse(stored, stored.contains("\"content\":\"\""));
    }
}
