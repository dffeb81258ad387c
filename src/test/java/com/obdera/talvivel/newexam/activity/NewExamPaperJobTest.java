/*
 * Runs a paper through NewExamDoQuestionActivity. The paper's questions load from the server
 * started in the JVM, and answers are written straight onto the question beans. The submit dialog
 * is confirmed through SubmitConfirmCallback, and ExamClient then fetches the record list to check
 * the saved score. Two smaller tests call ExamJsonBuilder and ExamHolderFactory directly: one
 * checks a picture-only answer's sent flags, the other the subjective answer row's heading. logIn
 * sets user 10001 and the screen's prerequisites before each test.
 */
package com.obdera.talvivel.newexam.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.luck.picture.lib.entity.LocalMedia;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.exam.util.ExamJsonBuilder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Take a paper and submit: the paper's questions load from the stand-in, the options chosen
 * on the pages are submitted, the stand-in scores them and keeps the record, which the record list
 * then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewExamPaperJobTest {

    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
        PageExtra.setLogin(true);
        // MainActivity does this at the app's start
        app.common.ui.ScreenUtils.init(RuntimeEnvironment.getApplication());
        // the gateway key, as the app's first gateway call fetches it (+/key/public)
        testsupport.GatewayKey.install();
    }

    /**
     * Collects, depth first, every view with the id rl_option_root_layout under view, whether
     * visible or not.
     */
    static void options(View view, List<View> found) {
        if (view.getId() == R.id.rl_option_root_layout) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                options(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Clicks option A of the page shown. */
    static void chooseA(final NewExamDoQuestionActivity activity) throws Exception {
        final List<View> found = new ArrayList<>();
        // Polls until the current page has options; if the wait ends with none, the loop below
        // finds nothing and the AssertionError reports the page.
        MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found.clear();
                options(activity.questionPager.getChildAt(activity.questionPager.getCurrentItem()), found);
                return !found.isEmpty();
            }
        });
        for (View option : found) {
            View parent = (View) option.getParent();
            // The option letter lives in a tv_option_value under the option's parent, so each
            // option is matched by its parent's letter.
            TextView value = parent.findViewById(R.id.tv_option_value);
            if (value != null && "A".contentEquals(value.getText())) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no option A on page " + activity.questionPager.getCurrentItem());
    }

    @Test
    public void paperIsAnsweredSubmittedScoredAndRecorded() throws Exception {
        // The screen starts with exam-from 2 and exam-mode 1 in Preference, and with the paper's
        // id, name and type as extras.
        Preference.getInstance().writeExamFrom(2);
        Preference.getInstance().writeExamMode(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class);
        intent.putExtra("paperViewID", "6001");
        intent.putExtra("paperViewName", "Accounting Basics mock paper 1");
        intent.putExtra("paperType", "101");
        final NewExamDoQuestionActivity activity = Robolectric.buildActivity(NewExamDoQuestionActivity.class, intent)
                .setup().get();
        MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.newExamCommonBean != null && activity.pagerAdapter != null;
            }
        });
        // On a failed load the message carries the bean's success flag, error code and error
        // message.
        assertNotNull(activity.newExamCommonBean.isSuccess() + " " + activity.newExamCommonBean.getErrorCode() + " "
                + activity.newExamCommonBean.getErrorMsg(), activity.newExamCommonBean.getNewExamQuesShowBeanList());
        assertEquals(2, activity.newExamCommonBean.getNewExamQuesShowBeanList().size());

        // 7001 is answered right (A), 7002 wrong (A for B), on the beans the option lists of the pages
        // write to (OptionAdapter.onOptionSelected)
        for (com.obdera.talvivel.newexam.bean.NewExamQuesShowBean q : activity.newExamCommonBean.getNewExamQuesShowBeanList()) {
            // Answers are set through NewExamDao.ensureUserAnswer and setUserAnswer instead of
            // clicks on each page.
            app.newexam.parse.NewExamDao.ensureUserAnswer(q).getNewExamUserAnsBean().setUserAnswer("A");
        }
        // Moves to the last page before submitting; isDoQues must then report that the screen is
        // being answered.
        activity.questionPager.setCurrentItem(1);
        assertTrue(activity.isDoQues());

        activity.submitExam();
        // submitExam shows a confirmation dialog; the latest dialog is passed to
        // SubmitConfirmCallback with true, as a confirming tap would be.
        new SubmitConfirmCallback(activity).onDialogAction(ShadowDialog.getLatestDialog(), true);
        // canSaveProgress turning false marks the end of the submission.
        MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !activity.canSaveProgress;
            }
        });
        assertFalse(activity.canSaveProgress);

        final NewExamRecordBean[] records = new NewExamRecordBean[1];
        // Fetches the record list with arguments 1, 20 and 2 and keeps the delivered value; an
        // error fails the test from inside the observer.
        ExamClient.getInstance().getExamReord("1", "20", "2", new Observer<NewExamRecordBean>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(NewExamRecordBean value) {
                records[0] = value;
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onComplete() {
            }
        });
        MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return records[0] != null;
            }
        });
        assertNotNull(records[0]);
        // The first record must be this paper's: 6001, with 2 questions and 1 correct, since both
        // questions were answered A.
        NewExamRecordBean.RecordListBean record = records[0].getRecordList().getFirst();
        assertEquals("6001", record.getPaperViewID());
        assertEquals("2", record.getQuesTotal());
        assertEquals("1", record.getQuesCorrect());
    }

    /** A question answered with a picture alone is sent as answered, and not right. */
    @Test
    public void pictureOnlyAnswerIsSentAnsweredNotRight() throws Exception {
        // The answer bean has a right answer (B) but no user answer; only the LocalMedia added to
        // the question's media list makes it answered.
        NewExamUserAnsBean answer = new NewExamUserAnsBean();
        answer.setQuestionID("7002");
        answer.setRightAnswer("B");
        NewExamQuesShowBean question = new NewExamQuesShowBean();
        question.setNewExamUserAnsBean(answer);
        question.getLocalMediaList().add(new LocalMedia());
        // The built JSON keys each answer by its question id, so the entry for 7002 is read back.
        JSONObject sent = ExamJsonBuilder.buildUserAnswerJson(Collections.singletonList(question)).getJSONObject("7002");
        assertEquals("1", sent.getString("isAnswer"));
        assertEquals("0", sent.getString("isRight"));
    }

    /** A subjective question's answer row (holder 9 of the question page) is headed 我的答案. */
    @Test
    public void subjectiveAnswerIsHeadedMyAnswer() {
        // A bare RecyclerView with a layout manager serves as the parent the factory builds the
        // row for.
        android.support.v7.widget.RecyclerView page = new android.support.v7.widget.RecyclerView(RuntimeEnvironment.getApplication());
        page.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        View row = new app.exam.holder.ExamHolderFactory().createViewHolder(page, 9).itemView;
        assertEquals("我的答案", ((TextView) row.findViewById(R.id.tv_exam_my_answer)).getText().toString());
    }
}
