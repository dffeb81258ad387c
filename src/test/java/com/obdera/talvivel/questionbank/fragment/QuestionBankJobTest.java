/*
 * Logs user 10001 in and adds NewExamRootFragment to a bare FragmentActivity. It then polls the
 * main loop, each time walking the window's visible views into a list of texts, until "Exam
 * papers" appears. It checks that the group and subject labels are there and that the grasp ring
 * is a centred 60dp square. The qualifiers fix the screen at 400dp by 1600dp for the layout.
 */
package com.obdera.talvivel.questionbank.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.newexam.fragment.NewExamRootFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The question-bank home: a logged-in user's exam tab (NewExamRootFragment) shows
 * QuestionBankHomeFragment with the practice groups and subjects that the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class QuestionBankJobTest {

    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
    }

    @Test
    public void homeShowsTheGroupsAndSubjectsOfTheServer() throws Exception {
        // setup brings the activity to resumed. commitNow then adds the fragment at once rather
        // than on a later loop pass.
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NewExamRootFragment()).commitNow();

        final List<String> texts = new ArrayList<>();
        // The result is ignored. On a timeout the assertions below fail and show the last
        // collected texts.
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is emptied on each poll so it holds only the current tree's texts.
                texts.clear();
                collect(activity.getWindow().getDecorView(), texts);
                return texts.contains("Exam papers");
            }
        });
        assertTrue(texts.toString(), texts.contains("Chapter practice"));
        assertTrue(texts.toString(), texts.contains("Exam papers"));
        assertTrue(texts.toString(), texts.contains("Accounting Basics"));
        assertTrue(texts.toString(), texts.contains("Tax Law"));
        // each ring is a 60dp square in the middle of its column
        View ring = activity.findViewById(com.talrivel.talvivel.R.id.question_bank_top_holder_rateView_grasp);
        // The 60dp side in pixels, rounded; for example 60 at density 1 and 120 at density 2.
        int side = Math.round(60 * activity.getResources().getDisplayMetrics().density);
        assertEquals(side, ring.getWidth());
        assertEquals(side, ring.getHeight());
        // Centred means twice the left offset equals the parent's width minus the side, within
        // 1px. For example, a 400px parent with side 120 needs left 140.
        assertEquals(((View) ring.getParent()).getWidth() - side, 2 * ring.getLeft(), 1);
    }

    /**
     * Depth-first walk. A view that isn't VISIBLE ends the walk there, so neither it nor any
     * descendant adds text. A view that is both a TextView and a ViewGroup adds its own text and
     * then its children's.
     */
    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
