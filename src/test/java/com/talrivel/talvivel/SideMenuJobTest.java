package com.talrivel.talvivel;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Side menu: it shows the signed-in user's name and avatar (head_bg until the picture comes) from the
 * server, and "未登录" when nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SideMenuJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
    }

    /**
     * Builds a fresh MainActivity through its full setup on each call and returns its menu name
     * view.
     */
    private TextView menuUserName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.findViewById(R.id.userName);
    }

    @Test
    public void signedInUserIsNamedAndShown() throws Exception {
        TalrivelJobs.signIn(10001);
        final TextView name = menuUserName();
        // The failure message is the text at the start of the wait, not at its timeout, since it
        // is evaluated before waitFor runs.
        assertTrue(name.getText().toString(), MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Student One".equals(name.getText().toString());
            }
        }));
        final ImageView avatar = name.getRootView().findViewById(R.id.head_iamge);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The avatar counts as loaded only once its drawable no longer comes from head_bg,
                // the placeholder.
                return avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.head_bg;
            }
        }));
    }

    @Test
    public void signedOutShowsNotSignedIn() throws Exception {
        // Id 0 stands for signed out; here the text is read right after setup, with no wait.
        TalrivelJobs.signIn(0);
        assertEquals("未登录", menuUserName().getText().toString());
    }
}
