package com.obdera.talvivel.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.LoadCourseDataActivity;
import com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewActivity;
import com.obdera.talvivel.home.activity.MainActivity;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/**
 * The study plan entry of the "me" tab shows only for a user whose paid orders hold a study
 * package (the entitlement the shop answers); it then leads to that package only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StudyPackageJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
    }

    private ActivityController<MainActivity> started;

    /** The screen goes, so that answers still on their way find no window to lay out after the test. */
    @After
    public void closeScreen() {
        if (started != null) {
            started.pause().stop().destroy();
        }
    }

    UserFragment meTab(String uid) throws Exception {
        PageExtra.setUid(uid);
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        UserFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserFragment) {
                tab = (UserFragment) fragment;
            }
        }
        final UserFragment user = tab;
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.studyPackageAuth != null;
            }
        });
        return user;
    }

    @Test
    public void aBoughtPackageOpensTheStudyPlan() throws Exception {
        UserFragment user = meTab("30003");
        assertEquals(View.VISIBLE, user.studyPlanLayout.getVisibility());
        // the objective package only (order SO900101)
        assertEquals(1, user.studyPackageAuth.getJurisdiction());
        assertEquals(1, user.studyPackageAuth.getKgTypeID());
        assertEquals(0, user.studyPackageAuth.getZgCode());

        // its PDF downloads into the study plan folder under the name in its address, and opens
        user.studyPlanLayout.performClick();
        final MainActivity main = started.get();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main).peekNextStartedActivity() != null;
            }
        }));
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadCourseDataActivity.class.getName(), reader.getComponent().getClassName());
        File plan = new File(reader.getStringExtra("filePath"));
        assertEquals("学习计划/studyPlan.pdf", plan.getParentFile().getName() + "/" + plan.getName());
        assertEquals("Objective questions study plan\nWeek 1: chapter 1 questions 1-40.\nWeek 2: chapter 2 questions 1-35.\n",
                new String(Files.readAllBytes(plan.toPath()), StandardCharsets.UTF_8));
    }

    /** A study plan that cannot be fetched takes its loading dialog away again. */
    @Test
    public void aFailedPlanDownloadEndsItsLoading() throws Exception {
        String url = meTab("30003").studyPackageAuth.getKgPdfUrl();
        started.get().startStudyAuthJurisdiction(url.replace("studyPlan.pdf", "missing.pdf"), "", 1, "", null);
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(MainLoop.waitFor(() -> !loading.isShowing()));
    }

    /** So does one that the study service page downloads (the page's script asks for it). */
    @Test
    public void aFailedPageDownloadEndsItsLoading() throws Exception {
        StudyCommonJsWebViewActivity page = Robolectric.buildActivity(StudyCommonJsWebViewActivity.class).setup().get();
        page.startStudyAuthJurisdiction("http://127.0.0.1:18080/mapi/main/missing.pdf");
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(MainLoop.waitFor(() -> !loading.isShowing()));
    }

    @Test
    @Config(shadows = launcher.AppLauncher.PageWebView.class)
    public void aPackageWithAPageShowsItsTitle() throws Exception {
        // member01 has the subjective package, whose plan is a page
        meTab("30006").studyPlanLayout.performClick();
        Intent page = shadowOf(started.get()).getNextStartedActivity();
        assertEquals(StudyCommonJsWebViewActivity.class.getName(), page.getComponent().getClassName());
        StudyCommonJsWebViewActivity plan = Robolectric.buildActivity(StudyCommonJsWebViewActivity.class, page).setup().get();
        TextView title = plan.findViewById(R.id.e_study_title_tv);
        assertTrue(MainLoop.waitFor(() -> "学习计划".equals(title.getText().toString())));
    }

    @Test
    public void noPackageNoStudyPlan() throws Exception {
        UserFragment user = meTab("30004");
        assertEquals(0, user.studyPackageAuth.getJurisdiction());
        assertEquals(View.GONE, user.studyPlanLayout.getVisibility());
    }
}
