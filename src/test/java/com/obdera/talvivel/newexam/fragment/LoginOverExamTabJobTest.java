package com.obdera.talvivel.newexam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.questionbank.fragment.QuestionBankHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.Callable;

import login.event.LoginEvent;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A login finished on a login screen that covers the main screen (its state saved)
 * switches the exam tab from the login form to the question-bank home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginOverExamTabJobTest {

    @Test
    public void loginOnAnotherScreenShowsTheQuestionBank() throws Exception {
        StandInServer.startInJvm();
        boolean wasLoggedIn = PageExtra.isLogin();
        try {
            PageExtra.setLogin(false);
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            final NewExamRootFragment tab = new NewExamRootFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            // the login screen comes on top
            controller.pause().saveInstanceState(new Bundle()).stop();

            PageExtra.setLogin(true);
            LoginEvent event = new LoginEvent();
            event.setLoggedIn(true);
            EventBus.getDefault().post(event, "tag_login_and_logout");
            controller.start().resume();

            assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    List<Fragment> shown = tab.getChildFragmentManager().getFragments();
                    return shown.get(shown.size() - 1) instanceof QuestionBankHomeFragment;
                }
            }));
            // one page at a time: the login form left goes, and no second home comes on top of the first
            assertEquals(1, tab.getChildFragmentManager().getFragments().size());
            // the screen goes, so that the home's answers still on their way find no window after the test
            controller.pause().stop().destroy();
        } finally {
            PageExtra.setLogin(wasLoggedIn);
        }
    }
}
