/*
 * Logs user 10002 in and uses ExamClient to fetch a point-practice paper from the server
 * StandInServer starts. It answers both questions, saves the exam, then opens
 * QuestionBankDataReportActivity and checks its figures and layout once the rank line has arrived.
 * Each network call reports through an Observer that writes into an AtomicReference. The await
 * helper polls the main loop until that reference is set. A second test measures a bare RateView
 * with no activity around it.
 */
package com.obdera.talvivel.questionbank.activity;

import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.questionbank.customview.RadarView;
import com.obdera.talvivel.questionbank.customview.RateView;
import com.obdera.talvivel.questionbank.model.entity.ElementBean;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.exam.util.ExamJsonBuilder;
import app.newexam.parse.NewExamDao;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The data report: after the user practises point 801 (two questions), the report screen
 * shows the figures the stand-in computes from the user's answers: the questions done, the rank
 * line and one radar point for the practised course.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DataReportJobTest {

    /**
     * The uid that was set before the test, put back afterwards so later tests find PageExtra as
     * they left it.
     */
    private String uid;

    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        uid = PageExtra.getUid();
        PageExtra.setUid("10002");
        PageExtra.setLogin(true);
        testsupport.GatewayKey.install();
    }

    @After
    public void putBack() {
        PageExtra.setUid(uid);
    }

    /**
     * Polls the main loop until the observer has stored something. If that is a Throwable from
     * onError, the assertion fails and shows its text. Otherwise the response body is returned.
     */
    private static String await(final AtomicReference<Object> answer) throws Exception {
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer.get() != null;
            }
        }));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof String);
        return (String) answer.get();
    }

    /**
     * onNext keeps the last string and onError keeps the exception, so await can tell success from
     * failure by the stored object's type.
     */
    private static Observer<String> into(final AtomicReference<Object> answer) {
        return new Observer<String>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(String s) {
                answer.set(s);
            }

            public void onError(Throwable e) {
                answer.set(e);
            }

            public void onComplete() {
            }
        };
    }

    @Test
    public void reportShowsTheUsersFigures() throws Exception {
        // point practice of point 801: 7001 answered wrong, 7002 right
        Preference.getInstance().writeExamFrom(1);
        Preference.getInstance().writeExamMode(1);
        AtomicReference<Object> paper = new AtomicReference<>();
        ExamClient.getInstance().getPaperByPoints(into(paper), "801", "101", "5", "Accounting Basics", "1");
        // A successful response is parsed into the exam bean; its question list holds the two
        // questions answered below.
        NewExamCommonBean exam = NewExamJsonParser.parseExamBySuccess(await(paper));
        NewExamDao.ensureUserAnswer(exam.getNewExamQuesShowBeanList().get(0)).getNewExamUserAnsBean().setUserAnswer("B");
        NewExamDao.ensureUserAnswer(exam.getNewExamQuesShowBeanList().get(1)).getNewExamUserAnsBean().setUserAnswer("B");
        AtomicReference<Object> saved = new AtomicReference<>();
        // The whole exam, with the answers set above, is serialised by ExamJsonBuilder and saved.
        // The report screen is built from this saved state.
        ExamClient.getInstance().saveQuestion(into(saved), ExamJsonBuilder.buildExamJsonString(exam));
        // The returned body is dropped; the call only waits for the save and fails if it errored.
        await(saved);

        final QuestionBankDataReportActivity report = Robolectric.buildActivity(QuestionBankDataReportActivity.class).setup().get();
        final TextView rank = report.findViewById(R.id.question_bank_data_report_rank_tv);
        // The rank text's prefix is the only wait before the ring and radar fields are read, so
        // the test treats it as the sign that the report data is bound.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rank.getText().toString().startsWith("排名第");
            }
        }));
        RateView questions = report.findViewById(R.id.question_bank_data_report_rateView_topic_count);
        // The private percent field holds the questions-done figure, 2 for the two saved answers.
        assertEquals(2, (int) ReflectionHelpers.getField(questions, "percent"));
        // each ring is a 60dp square in the middle of its column, over its caption
        int side = Math.round(60 * report.getResources().getDisplayMetrics().density);
        assertEquals(side, questions.getWidth());
        assertEquals(side, questions.getHeight());
        // A ring is centred when twice its left offset equals the parent's width minus its side.
        // With a 200px parent and side 60, left must be 70; the delta of 1 allows an odd leftover
        // pixel.
        assertEquals(((android.view.View) questions.getParent()).getWidth() - side, 2 * questions.getLeft(), 1);
        // The radar's private elements list has one entry per course shown; only one course was
        // practised.
        List<ElementBean> radar = ReflectionHelpers.getField((RadarView) report.findViewById(R.id.question_bank_radar_view), "elements");
        assertEquals(1, radar.size());
        assertEquals("Accounting Basics", radar.get(0).getTitle());
        // laid out again, the chart keeps its size
        final RadarView chart = report.findViewById(R.id.question_bank_radar_view);
        // The height is kept, a new layout is requested, and the loop runs until no layout is
        // pending, so the comparison is made after a real second pass.
        int height = chart.getHeight();
        chart.requestLayout();
        assertTrue(MainLoop.waitFor(() -> !chart.isLayoutRequested()));
        assertEquals(height, chart.getHeight());

        // a ranking row is one line: the rank beside the whole name
        final TextView place = report.findViewById(R.id.ranking_list_item_rank_tv);
        final TextView name = report.findViewById(R.id.ranking_list_item_user_name_tv);
        // The row's views have no size until laid out, so the test waits for a nonzero width
        // before comparing positions.
        assertTrue(MainLoop.waitFor(() -> name.getWidth() > 0));
        // The rank and the name must share a vertical centre; integer halving is applied the same
        // way to both sides.
        assertEquals(place.getTop() + place.getHeight() / 2, name.getTop() + name.getHeight() / 2);
        assertEquals(name.getPaint().measureText(name.getText().toString()), name.getLayout().getLineWidth(0), 1f);
    }

    /** A ring at wrap_content keeps the height it measures for itself (15dp), which it draws in. */
    @Test
    public void ringAtWrapContentKeepsItsOwnHeight() {
        // The ring is created with no layout params or parent, so its measured height comes only
        // from its own onMeasure.
        RateView ring = new RateView(RuntimeEnvironment.getApplication());
        // AT_MOST 500 on both axes lets the ring choose any size up to 500px.
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(500, android.view.View.MeasureSpec.AT_MOST);
        ring.measure(spec, spec);
        // 15dp is rounded half up: density 1 gives 15, density 1.5 gives 22.5 + 0.5, which becomes
        // 23, and density 2 gives 30.
        assertEquals((int) (15 * ring.getResources().getDisplayMetrics().density + 0.5f), ring.getMeasuredHeight());
    }
}
