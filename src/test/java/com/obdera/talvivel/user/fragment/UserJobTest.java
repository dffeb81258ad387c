package com.obdera.talvivel.user.fragment;

import standin.server.StandInServer;
import testsupport.MainLoop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import android.support.v4.app.Fragment;

import app.login.ui.LoginUtils;
import com.bumptech.glide.Glide;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.home.activity.MainActivity;
import com.obdera.talvivel.user.response.SignInResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import lib.core.module.user.request.UserRequestManager;
import com.obdera.talvivel.user.UserTestSupport;

/**
 * The "me" tab of MainActivity: the profile comes from the member API, and the daily
 * sign-in is stored there once a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UserJobTest {

    @Before
    public void loggedIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10002");
        PageExtra.setLogin(true);
        PageExtra.setIsHasPermission(true);
    }

    static UserFragment userTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                return (UserFragment) fragment;
            }
        }
        throw new AssertionError("no UserFragment in MainActivity");
    }

    @Test
    public void logoutFromAScreenOnTopSignsTheMePageOut() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserFragment user = userTab(main.get());
        // the profile screen is on top: MainActivity has saved its state and stopped
        main.pause().saveInstanceState(new Bundle()).stop();
        LoginUtils.logout();
        assertFalse(user.isLoggedIn);
        assertEquals(View.GONE, user.levelView.getVisibility());
        main.destroy();
    }

    /** A "me" page that goes pauses the app-wide image loads; the next one that shows resumes them. */
    @Test
    public void aNewMePageResumesTheImageLoadsTheOldOnePaused() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(Glide.with(userTab(next.get()).getAppContext()).isPaused());
        next.pause().stop().destroy();
    }

    @Test
    public void profileShowsAndTheDailySignInIsStoredOnce() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        final UserFragment user = userTab(main);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Student Two".equals(user.nickName) && "签到+5瑞豆".equals(user.signInView.getText().toString());
            }
        }));
        assertEquals("0", user.integralView.getText().toString());
        assertEquals("Beginner", user.levelView.getText().toString());

        // the click sends the status query and the sign-in together, and whichever answers last
        // sets the sign-in views; the points come from the profile reloaded after the stored sign-in
        user.signInView.performClick();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "5".equals(user.integralView.getText().toString());
            }
        }));
        assertEquals(user.isSignedIn ? View.VISIBLE : View.GONE, user.signInNumView.getVisibility());
        assertEquals(user.isSignedIn ? View.GONE : View.VISIBLE, user.signInView.getVisibility());
        assertTrue(!user.isSignedIn || user.signInNumView.getText().toString().startsWith("已连续签到1"));

        // a new "me" page reads the stored sign-in; a second one the same day is refused
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = next.get();
        final UserFragment second = userTab(again);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return second.isSignedIn;
            }
        }));
        assertEquals(View.GONE, second.signInView.getVisibility());
        final DataResult[] refused = new DataResult[1];
        UserRequestManager.getInstance().signIn("10002", new ResultCallback() {
            @Override
            public void buildDataCallBack(DataResult result) {
                refused[0] = result;
            }
        });
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refused[0] != null;
            }
        }));
        assertEquals(-4, ((SignInResponse) refused[0].getResultList().get(0)).getData().getFlag());

        // opening the tab asks for the VIP permission: this user has none, the entry hides
        again.indicator.getItemView(4).performClick();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return second.vipCourseLayout.getVisibility() == View.GONE;
            }
        }));
        assertFalse(PageExtra.getIsHasPermission());
        first.pause().stop().destroy();
        next.pause().stop().destroy();
    }
}
