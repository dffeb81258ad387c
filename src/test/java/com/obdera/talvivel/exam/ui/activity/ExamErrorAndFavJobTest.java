package com.obdera.talvivel.exam.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.obdera.baseui.fragment.LazyFragment;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.talvivel.exam.entity.Center;
import com.obdera.talvivel.exam.entity.Paper;
import com.obdera.talvivel.exam.entity.Subject;
import com.obdera.talvivel.exam.entity.UserAnswer;
import com.obdera.talvivel.exam.view.bar.DoQuestionBar;
import com.obdera.talvivel.exam.widget.CommonContentView;
import com.talrivel.talvivel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Old exam stack: the favourites screen (from = 4) lists the favourite questions of the local
 * store in its "latest" tab; with none stored it shows the empty favourites message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExamErrorAndFavJobTest {

    @Test
    public void emptyFavouritesShowTheirMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamErrorAndFavActivity.class);
        intent.putExtra("from", 4);
        intent.putExtra("chapterID", "1");
        final ExamErrorAndFavActivity activity = Robolectric.buildActivity(ExamErrorAndFavActivity.class, intent)
                .setup().get();
        final String expected = activity.getString(R.string.my_collections_set);
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView message = (TextView) activity.findViewById(R.id.phone_error_textview);
                return message != null && expected.contentEquals(message.getText());
            }
        });
        TextView message = (TextView) activity.findViewById(R.id.phone_error_textview);
        assertEquals(activity.getString(R.string.fav_set),
                ((TextView) activity.findViewById(R.id.bar_title)).getText().toString());
        assertEquals(expected, message.getText().toString());
    }

    /** Error practice started from the error screen (which passes its class) hands that screen a result when left through the exit dialog. */
    @Test
    public void errorPracticeLeftHandsItsCallerAResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDoQuestionActivity.class);
        intent.putExtra("cmd", 5);
        intent.putExtra("class", ExamErrorAndFavActivity.class);
        ExamDoQuestionActivity exam = Robolectric.buildActivity(ExamDoQuestionActivity.class, intent).create().get();
        exam.onBackPressed();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getViews().confirmView.performClick();
        assertTrue(exam.isFinishing());
        assertEquals(369, shadowOf(exam).getResultCode());
    }

    /** A paper whose question request fails (the server has no such answer) tells the failure and closes, not loads for ever. */
    @Test
    public void failedPaperRequestIsToldAndCloses() throws Exception {
        StandInServer.startInJvm();
        Paper paper = new Paper();
        paper.setPaperViewID("6002");
        paper.setPaperViewName("Accounting Basics final paper");
        Center center = new Center();
        center.setCenterID("61");
        Subject subject = new Subject();
        subject.setSId("101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDoQuestionActivity.class);
        intent.putExtra("paper", paper);
        intent.putExtra("center", center);
        intent.putExtra("subject", subject);
        final ExamDoQuestionActivity exam = Robolectric.buildActivity(ExamDoQuestionActivity.class, intent).setup().get();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return exam.isFinishing();
            }
        }));
        assertEquals("获取题目失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /** An answer chosen on an old exam page is kept among the screen's answers and done questions. */
    @Test
    public void chosenAnswerIsKept() {
        ExamDoQuestionActivity exam = Robolectric.buildActivity(ExamDoQuestionActivity.class).get();
        exam.questionFragmentListener.saveAnswer(new UserAnswer("7001", "A", "A", false), false);
        assertEquals("A", ((UserAnswer) exam.userAnswers.get("7001")).getUserAnswer());
        assertTrue(exam.doneQuestionIds.contains("7001"));
    }

    /** An answered subjective question with no right answer given counts as answered, not wrong. */
    @Test
    public void answeredSubjectiveWithoutKeyIsNotWrong() {
        ExamDoQuestionActivity exam = Robolectric.buildActivity(ExamDoQuestionActivity.class).get();
        exam.doQuestionBar = new DoQuestionBar(RuntimeEnvironment.getApplication());
        HashMap<String, UserAnswer> answers = new HashMap<>();
        answers.put("7003", new UserAnswer("7003", "", "Assets minus liabilities.", true));
        assertEquals(0, exam.buildExamResult(null, new ArrayList<>(Arrays.asList("7003")), answers).getWrongAnswerCount());
    }

    /** Question content shown again in a web view replaces the earlier content, not stacks under it. */
    @Test
    public void webContentShownAgainKeepsOneWebView() {
        CommonContentView view = new CommonContentView(RuntimeEnvironment.getApplication());
        view.setHtml("<table><tr><td>1</td></tr></table>");
        int children = view.getChildCount();
        view.setHtml("<table><tr><td>2</td></tr></table>");
        assertEquals(children, view.getChildCount());
    }

    /** A list tab first shown after its view exists loads and is told it runs, not that it paused. */
    @Test
    public void tabShownLaterLoadsAsRunning() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HookTab tab = new HookTab();
        tab.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        assertEquals("[load, resume]", tab.hooks.toString());
    }

    public static class HookTab extends LazyFragment {
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void onLazyLoad(Bundle savedInstanceState) {
            hooks.add("load");
        }

        @Override
        protected void onLazyResume() {
            hooks.add("resume");
        }

        @Override
        protected void onLazyPause() {
            hooks.add("pause");
        }
    }
}
