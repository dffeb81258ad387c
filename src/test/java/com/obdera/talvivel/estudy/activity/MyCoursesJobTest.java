package com.obdera.talvivel.estudy.activity;

import static com.obdera.talvivel.estudy.activity.ShopJobTest.awaitText;
import static com.obdera.talvivel.estudy.activity.ShopJobTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.fragment.EStudyMyCourseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import standin.server.StandInServer;

/** My courses are what the user's paid orders hold; an unpaid order gives none. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MyCoursesJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("30003");
        PageExtra.setLogin(true);
    }

    @Test
    public void paidCoursesAreListedUnpaidAreNot() throws Exception {
        MyStudyCourseActivity courses = Robolectric.buildActivity(MyStudyCourseActivity.class).setup().get();
        awaitText(courses, "Accounting Basics intensive class");
        // SO900102 (Tax Law live lessons, the 好课 tab) is unpaid
        assertEquals(null, withText(courses.getWindow().getDecorView(), "Tax Law live lessons"));
        assertEquals(null, withText(courses.getWindow().getDecorView(), "好课"));
    }

    /** Leaving the list while its course terms are asked for ends that request: no answer reaches the gone screen. */
    @Test
    public void termsAnswerAfterLeavingIsDropped() throws Exception {
        final List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MyStudyCourseActivity courses = Robolectric.buildActivity(MyStudyCourseActivity.class).setup().get();
            awaitText(courses, "Accounting Basics intensive class");
            for (Fragment fragment : courses.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof EStudyMyCourseFragment) {
                    ((EStudyMyCourseFragment) fragment).presenter.checkCourseAgreement("2003");
                    // as the list's onDestroy does
                    ((EStudyMyCourseFragment) fragment).presenter.detachView();
                }
            }
            for (int i = 0; i < 30 && crashes.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A user who bought nothing is told so, not left with a blank screen. */
    @Test
    public void nothingBoughtShowsNoData() throws Exception {
        PageExtra.setUid("30004");
        awaitText(Robolectric.buildActivity(MyStudyCourseActivity.class).setup().get(), "暂无数据");
    }
}
