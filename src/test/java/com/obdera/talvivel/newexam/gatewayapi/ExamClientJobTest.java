/*
 * Runs the exam client's requests end to end against the server that StandInServer starts in the
 * JVM, under Robolectric. Each test sets a user id through PageExtra, makes ExamClient,
 * RequestHelper or DataReportPresenter calls that report to an observer, and pumps the main looper
 * until the answer arrives. Several tests build on the practise helper. It fetches a point
 * practice, fills in the answers, saves the practice and returns the record id. The record,
 * weak-point and report tests then query what it saved. logIn runs first for every test, and one
 * test later clears the gateway key it installs.
 */
package com.obdera.talvivel.newexam.gatewayapi;


import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamCommonBean;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPaperBean;
import com.obdera.talvivel.newexam.bean.NewExamErrorSaveBookPointBean;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamRecordBean;
import com.obdera.talvivel.newexam.bean.NewExamWeakQuesBean;
import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import com.obdera.talvivel.questionbank.model.entity.GetUserDataReport;
import com.obdera.talvivel.search.bean.QuestionListByQueryBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.exam.util.ExamJsonBuilder;
import app.newexam.parse.NewExamDao;
import app.newexam.parse.NewExamJsonParser;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import questionbank.data.request.RequestFactory;
import standin.server.StandInServer;
import study.network.RequestHelper;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Practice, papers, records, weak points, books, export, report and search through the app's exam
 * client (ExamClient, the calls the exam screens make) and
 * the question-bank requests, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExamClientJobTest {

    /**
     * The server is started before the key is installed.
     * firstPaperBeforeTheKeyIsAnsweredMinus6ThenOpensOnRetry then clears that key to simulate a
     * fresh start.
     */
    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
        // the gateway key, as the app's first gateway call fetches it (+/key/public)
        testsupport.GatewayKey.install();
    }

    /** An observer that keeps the answer; await() runs the main looper until it arrives. */
    static class Answer<T> implements Observer<T> {
        /**
         * Holds either the result or the error in one slot. The observer callbacks write it and
         * the waiting loop reads it, so an atomic reference is used. A later onNext overwrites an
         * earlier value.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        public void onSubscribe(Disposable d) {
        }

        public void onNext(T t) {
            value.set(t);
        }

        /**
         * Errors go into the same slot, so await stops waiting on a failure too and does not wait
         * out the full time.
         */
        public void onError(Throwable e) {
            value.set(e);
        }

        public void onComplete() {
        }

        /**
         * The result of waitFor is ignored. If time runs out, the null slot fails assertNotNull
         * with "no answer". An error fails the test with its cause attached. The cast is unchecked
         * because the slot is typed Object.
         */
        @SuppressWarnings("unchecked")
        T await() throws Exception {
            MainLoop.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return value.get() != null;
                }
            });
            if (value.get() instanceof Throwable) {
                throw new AssertionError((Throwable) value.get());
            }
            assertNotNull("no answer", value.get());
            return (T) value.get();
        }
    }

    /** Point practice of point 801 (questions 7001, answer A, and 7002, answer B), answered and saved. */
    private String practise(String uid, String first, String second) throws Exception {
        PageExtra.setUid(uid);
        // These preference values are written before the request, because the client and the
        // parser read them while building and parsing the exam.
        Preference.getInstance().writeExamFrom(1);
        Preference.getInstance().writeExamMode(1);
        Answer<String> paper = new Answer<>();
        ExamClient.getInstance().getPaperByPoints(paper, "801", "101", "5", "Accounting Basics", "1");
        NewExamCommonBean exam = NewExamJsonParser.parseExamBySuccess(paper.await());
        // Precondition for the two writes below: point 801 gives exactly two questions, so indexes
        // 0 and 1 exist.
        assertEquals(2, exam.getNewExamQuesShowBeanList().size());
        // ensureUserAnswer returns the question with a user-answer object that the chosen option
        // can be written into.
        NewExamDao.ensureUserAnswer(exam.getNewExamQuesShowBeanList().get(0)).getNewExamUserAnsBean().setUserAnswer(first);
        NewExamDao.ensureUserAnswer(exam.getNewExamQuesShowBeanList().get(1)).getNewExamUserAnsBean().setUserAnswer(second);
        Answer<String> saved = new Answer<>();
        // The whole exam, with the chosen answers, is serialized into the save request.
        ExamClient.getInstance().saveQuestion(saved, ExamJsonBuilder.buildExamJsonString(exam));
        JSONObject answer = new JSONObject(saved.await());
        assertTrue(answer.toString(), answer.getBoolean("success"));
        // The saved record's id comes back in result.quesRecordID.
        return answer.getJSONObject("result").getString("quesRecordID");
    }

    @Test
    public void chapterPracticeIsScoredByTheServer() throws Exception {
        PageExtra.setUid("10001");
        Preference.getInstance().writeExamFrom(1);
        Answer<String> paper = new Answer<>();
        ExamClient.getInstance().getPaperByPoints(paper, "801", "101", "5", "Accounting Basics", "1");
        NewExamCommonBean exam = NewExamJsonParser.parseExamBySuccess(paper.await());
        for (NewExamQuesShowBean q : exam.getNewExamQuesShowBeanList()) {
            // a client that claims every answer right: the server scores against its own key
            NewExamDao.ensureUserAnswer(q).getNewExamUserAnsBean().setUserAnswer("B");
            // Every right answer is also set to B, yet only one answer counts as correct. With
            // keys A and B, only question 7002 matches, so quesCorrect is 1 and the score is 2.0.
            q.getNewExamUserAnsBean().setRightAnswer("B");
        }
        Answer<String> saved = new Answer<>();
        ExamClient.getInstance().saveQuestion(saved, ExamJsonBuilder.buildExamJsonString(exam));
        JSONObject result = new JSONObject(saved.await()).getJSONObject("result");
        assertEquals(1, result.getInt("quesCorrect"));
        assertEquals(2.0, result.getDouble("score"), 0.001);
    }

    @Test
    public void firstPaperBeforeTheKeyIsAnsweredMinus6ThenOpensOnRetry() throws Exception {
        // a fresh start: the paper's request goes out before the gateway's key is fetched, with no params
        lib.core.framework.module.CorePreferences.getInstance().putString("public_key_sp", "");
        PageExtra.setUid("10001");
        Answer<String> first = new Answer<>();
        ExamClient.getInstance().getPaperByPaperViewID(first, "6001");
        // With no key yet, the first paper request comes back with errorCode -6 and not with a
        // paper.
        assertEquals(-6, new JSONObject(first.await()).getInt("errorCode"));
        // The test waits until a key has been stored, then retries with the same paper view, which
        // now succeeds.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !lib.core.framework.module.CorePreferences.getInstance().getString("public_key_sp", "").isEmpty();
            }
        }));
        Answer<String> retry = new Answer<>();
        ExamClient.getInstance().getPaperByPaperViewID(retry, "6001");
        assertTrue(new JSONObject(retry.await()).getBoolean("success"));
    }

    @Test
    public void autoPaperHoldsTheSubjectsQuestions() throws Exception {
        PageExtra.setUid("10001");
        // The auto paper is read with parseExamByCode, which keeps the errorCode "1" checked
        // below.
        Preference.getInstance().writeExamFrom(10);
        Answer<String> paper = new Answer<>();
        ExamClient.getInstance().getAutoPaper(paper, "102");
        NewExamCommonBean exam = NewExamJsonParser.parseExamByCode(paper.await());
        assertEquals("1", exam.getErrorCode());
        assertEquals(1, exam.getNewExamQuesShowBeanList().size());
        assertEquals("7005", exam.getNewExamQuesShowBeanList().get(0).getQuestionID());
    }

    @Test
    public void recordShowsTheGivenAnswers() throws Exception {
        // The answers B and B against keys A and B give one wrong and one right, so the record
        // shows quesCorrect "1".
        String recordId = practise("10002", "B", "B");
        Answer<NewExamRecordBean> list = new Answer<>();
        ExamClient.getInstance().getExamReord("1", "20", "1", list);
        NewExamRecordBean.RecordListBean record = list.await().getRecordList().getFirst();
        assertEquals(recordId, record.getQuesRecordID());
        assertEquals("1", record.getQuesCorrect());

        // These preference values are set before fetching the record's questions for review.
        Preference.getInstance().writeExamFrom(9);
        Preference.getInstance().writeExamMode(2);
        Answer<String> questions = new Answer<>();
        ExamClient.getInstance().getRecordQuestion(questions, recordId, "1", "");
        NewExamCommonBean review = NewExamJsonParser.parseExamBySuccess(questions.await());
        // Question 7001 was answered B against key A, so it is wrong; question 7002 is right.
        assertFalse(review.getNewExamQuesShowBeanList().get(0).isRight());
        assertTrue(review.getNewExamQuesShowBeanList().get(1).isRight());
        // 易错项: the wrong option chosen most often (B, here and in the stored answers)
        Answer<String> other = new Answer<>();
        ExamClient.getInstance().getOtherValue(other, "7001");
        // The option is read from the question together with the other users' answer data.
        assertEquals("B", NewExamJsonParser.parseWeekOptionAndRate(review.getNewExamQuesShowBeanList().get(0),
                RuntimeEnvironment.getApplication(), other.await()).getWeekOption());
    }

    @Test
    public void wrongAnswersMakeAWeakPoint() throws Exception {
        // The answers B and A are both wrong against keys A and B, so point 801 comes back as a
        // weak point.
        practise("10002", "B", "A");
        Answer<NewExamWeakQuesBean> weak = new Answer<>();
        ExamClient.getInstance().getExamWeakQuesList(weak);
        NewExamWeakQuesBean bean = weak.await();
        assertEquals("0", bean.getType());
        assertEquals("801", bean.getCourseAndPoints().get(0).getPointList().get(0).getPointID());
    }

    @Test
    public void favoritesAndNotesAreKeptPerUser() throws Exception {
        PageExtra.setUid("10001");
        Answer<String> favorite = new Answer<>();
        // Marks question 7001 of paper 6001 as a favorite through an explicitly given path. Paper
        // 6001 then appears in the user's favorite-paper list.
        ExamClient.getInstance().updateCollectionStatus(favorite, "7001", "101", "1", "6001", 15, "+/collection/saveCollection");
        assertTrue(new JSONObject(favorite.await()).getBoolean("success"));
        Answer<NewExamErrorSaveBookPaperBean> papers = new Answer<>();
        ExamClient.getInstance().getExamSavePaperList(papers);
        assertEquals("6001", papers.await().getCenterAndPapers().get(0).getPaperList().get(0).getPaperViewID());

        Answer<String> empty = new Answer<>();
        // A note whose text is only a space is refused. The same note with real text is accepted
        // and puts point 801 in the note list.
        ExamClient.getInstance().saveNotes("7002", 7, " ", "", "101", "801", "1", "6001", empty);
        assertFalse(new JSONObject(empty.await()).getBoolean("success"));
        Answer<String> note = new Answer<>();
        ExamClient.getInstance().saveNotes("7002", 7, "credit side", "", "101", "801", "1", "6001", note);
        assertTrue(new JSONObject(note.await()).getBoolean("success"));
        Answer<NewExamErrorSaveBookPointBean> notes = new Answer<>();
        ExamClient.getInstance().getExamBookPointList(notes);
        assertEquals("801", notes.await().getCourseAndPoints().get(0).getPointList().get(0).getPointID());

        // Under another user id the favorite list is empty, so favorites are kept per user.
        PageExtra.setUid("10002");
        Answer<NewExamErrorSaveBookPaperBean> others = new Answer<>();
        ExamClient.getInstance().getExamSavePaperList(others);
        assertTrue(others.await().getCenterAndPapers().isEmpty());
    }

    @Test
    public void exportGivesTheDocumentLink() throws Exception {
        PageExtra.setUid("10001");
        Answer<ExportExamUrlData> url = new Answer<>();
        // The export link comes through RequestHelper and RequestFactory, not ExamClient. The same
        // Answer observer subscribes to the observable.
        Observable<ExportExamUrlData> request = RequestHelper.getInstance()
                .requestWithHeaders(RequestFactory.getDownloadUrlRequest("1", "801", ""), ExportExamUrlData.class);
        request.subscribe(url);
        ExportExamUrlData data = url.await();
        assertEquals(1, data.getCode());
        // The link carries the requested point as a pointIDs=801 query.
        assertTrue(data.getData().getPointDownloadUrl(), data.getData().getPointDownloadUrl().contains("pointIDs=801"));
    }

    @Test
    public void reportCountsTheUsersAnswers() throws Exception {
        // The answers A and B match both keys, and the report counts 2 answered questions.
        practise("10002", "A", "B");
        final AtomicReference<GetUserDataReport.DataBean> report = new AtomicReference<>();
        app.questionbank.exam.DataReportPresenter presenter = new app.questionbank.exam.DataReportPresenter();
        // Only the success callback records anything. A failure leaves the report null, and
        // assertNotNull below catches it, since the wait's result is ignored.
        presenter.attachView(new app.questionbank.home.view.DataReportView() {
            public void getDataReportSuccess(GetUserDataReport.DataBean dataBean) {
                report.set(dataBean);
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showTips(String msg) {
            }

            public void showError(cache.CacheException e) {
            }
        });
        presenter.loadReport();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return report.get() != null;
            }
        });
        assertNotNull(report.get());
        assertEquals("2", report.get().getQuesCount());
        assertFalse(report.get().getMasteryList().isEmpty());
    }

    @Test
    public void searchFindsQuestionsByText() throws Exception {
        Answer<QuestionListByQueryBean> found = new Answer<>();
        // The query text matches only question 7002, so there is one hit. The question id comes
        // back as an int.
        ExamClient.getInstance().getQuestionListByQuery(1, 10, 1, "increase in liabilities", found);
        QuestionListByQueryBean bean = found.await();
        assertEquals(1, bean.getQueryCount());
        assertEquals(7002, bean.getQuestionList().get(0).getQuestionID());
    }

    /** The video list of question 7001 fills both the teacher's and the question's own videos. */
    @Test
    public void questionVideosKeepTheirOwnList() throws Exception {
        PageExtra.setUid("10001");
        Answer<String> videos = new Answer<>();
        ExamClient.getInstance().getVideoListByQuesID(videos, "7001");
        NewExamQuesShowBean question = NewExamJsonParser.parseTeacherVideos(videos.await(), new NewExamQuesShowBean());
        // Each list holds one video, so the teacher's video and the question's own video were kept
        // in separate lists.
        assertEquals(1, question.getTeacherVideoList().size());
        assertEquals(1, question.getQuestionVideoList().size());
    }
}
