/*
 * Checks that NewExamPaperFragment.requestExamCost, given a paper view priced at "50", either
 * starts NewExamDoQuestionActivity or shows a toast, depending on which user id is set.
 * openPaidPaper builds the argument bundle, attaches the fragment to a bare FragmentActivity,
 * calls requestExamCost and runs the main loop until an activity start or a toast appears. Each
 * test then checks which of the two outcomes came.
 */
package com.obdera.talvivel.newexam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.exam.entity.gson.FirstLevelBeanCourse;
import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.newexam.activity.NewExamDoQuestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paid-paper check (requestExamCost): a paper costing 50 points is refused to a user
 * with none and opened for one who can pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaperCostJobTest {

    /**
     * Runs before each test, so every test starts with the server running in the JVM and the
     * session logged in; the user id is chosen later, in openPaidPaper.
     */
    @Before
    public void startServer() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
    }

    /**
     * Returns the intent of the activity that was started, or null when the wait ended on a toast
     * or ran out without either outcome.
     */
    private Intent openPaidPaper(String uid) throws Exception {
        PageExtra.setUid(uid);
        PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean view = new PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean();
        view.setPaperViewID("6002");
        view.setPaperViewName("Accounting Basics final paper");
        view.setRuidou("50");
        PaperSecondThreeLevelBean.PaperListBean paper = new PaperSecondThreeLevelBean.PaperListBean();
        paper.setCenterName("Mock papers");
        ArrayList<PaperSecondThreeLevelBean.PaperListBean.PaperViewsBean> views = new ArrayList<>();
        views.add(view);
        paper.setPaperViews(views);
        FirstLevelBeanCourse course = new FirstLevelBeanCourse();
        course.setCourseID("101");
        course.setCourseName("Accounting Basics");
        Bundle args = new Bundle();
        // The fragment gets the paper and the course through these two argument keys.
        args.putSerializable("data", paper);
        args.putSerializable("currentCourse", course);
        NewExamPaperFragment fragment = new NewExamPaperFragment();
        fragment.setArguments(args);

        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Called directly after commitNow, so the fragment is already attached to the activity
        // when the cost check runs.
        fragment.requestExamCost(view);
        final Intent[] next = new Intent[1];
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so a later call gives
                // null; the intent is kept in next[0] for the caller.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null || ShadowToast.getLatestToast() != null;
            }
        });
        return next[0];
    }

    @Test
    public void userWithoutPointsIsRefused() throws Exception {
        Intent next = openPaidPaper("10002");
        assertNull(next);
        // The toast text is also the failure message, and it must name the paper's price of 50.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("50瑞豆"));
    }

    @Test
    public void userWithPointsPaysAndOpensThePaper() throws Exception {
        Intent next = openPaidPaper("10001");
        // When no activity starts, the latest toast's text shows why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), next);
        assertEquals(NewExamDoQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6002", next.getStringExtra("paperViewID"));
    }
}
