/*
 * Logs user 10036 in, favourites a question through ExamClient, and opens the favourites book. It
 * waits for the book's count, taps its export button, and builds the export screen from the intent
 * the book tried to start. Robolectric does not launch the activities itself. The test reads each
 * started intent from the shadow and builds the target through start. start keeps every
 * controller, so putBack can take each screen down. One test ticks the first course, exports it,
 * opens the success screen and downloads the shown link. The other exports with nothing ticked,
 * then taps back through the title bar.
 */
package com.obdera.talvivel.questionbank.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.newexam.activity.NewExamErrorSaveBookTopicActivity;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Export questions as a document: from the favourites book the export screen lists the
 * user's favourite courses; the picked course is exported and the success screen shows the
 * stand-in's link. Exporting with nothing picked is refused, and back closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportJobTest {

    /**
     * The uid set before the test, restored in putBack.
     */
    private String uid;

    @Before
    public void logIn() throws Exception {
        StandInServer.startInJvm();
        uid = PageExtra.getUid();
        PageExtra.setUid("10036");
        PageExtra.setLogin(true);
        // ScreenUtils is given the application before any screen is built.
        app.common.ui.ScreenUtils.init(RuntimeEnvironment.getApplication());
        testsupport.GatewayKey.install();
    }

    @After
    public void putBack() {
        PageExtra.setUid(uid);
        // the screens go, so that answers still on their way find no window after the test
        for (ActivityController<?> screen : screens) {
            // Pause, stop, destroy is the lifecycle order, applied to each screen that start
            // built.
            screen.pause().stop().destroy();
        }
    }

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * setup runs the activity through create, start and resume. The controller is kept for
     * putBack, and the activity is returned.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The export screen as the favourites book starts it (its export button). */
    private QuestionBankExportTopicActivity exportScreen() throws Exception {
        // The book is built straight from this intent with the "type" extra set to save_topic, the
        // same way the favourites book starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExamErrorSaveBookTopicActivity.class);
        intent.putExtra("type", "save_topic");
        final NewExamErrorSaveBookTopicActivity book = start(NewExamErrorSaveBookTopicActivity.class, intent);
        final TextView allCount = book.findViewById(R.id.save_all_num);
        // The pattern accepts only a positive number without a leading zero, so the wait also
        // proves the favourite made earlier is counted.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the layout's placeholder text stands there until the book's counts arrive
                return allCount != null && allCount.getText().toString().matches("[1-9][0-9]*");
            }
        }));
        // The click does not open anything. The shadow records the intent, and
        // getNextStartedActivity takes it so the export screen can be built from it.
        book.findViewById(R.id.error_save_book_topic_export_tv).performClick();
        Intent next = shadowOf(book).getNextStartedActivity();
        assertEquals(QuestionBankExportTopicActivity.class.getName(), next.getComponent().getClassName());
        final QuestionBankExportTopicActivity export = start(QuestionBankExportTopicActivity.class, next);
        // The wait ends once at least one row's select box exists inside the list.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the list is the tab fragment's, there once the fragment's view is made
                RecyclerView list = export.findViewById(R.id.export_topic_recyclerView);
                return list != null && list.findViewById(R.id.export_topic_recycler_item_select_iv) != null;
            }
        }));
        return export;
    }

    /**
     * Marks a question as favourite through the saveCollection path with course id 101. It waits
     * until the observer stores a result and fails with the error's text if onError ran. Each test
     * favourites one question first, so the book's count is at least one.
     */
    private void favourite(String questionId) throws Exception {
        final AtomicReference<Object> saved = new AtomicReference<>();
        ExamClient.getInstance().updateCollectionStatus(new Observer<String>() {
            public void onSubscribe(Disposable d) {
            }

            public void onNext(String s) {
                saved.set(s);
            }

            public void onError(Throwable e) {
                saved.set(e);
            }

            public void onComplete() {
            }
        }, questionId, "101", "0", "", 15, "+/collection/saveCollection");
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return saved.get() != null;
            }
        }));
        assertTrue(String.valueOf(saved.get()), saved.get() instanceof String);
    }

    @Test
    public void pickedCourseIsExportedAndItsLinkShown() throws Exception {
        favourite("7001");
        final QuestionBankExportTopicActivity export = exportScreen();
        // findViewById returns the first matching select box, which belongs to the list's first
        // row.
        View select = export.findViewById(R.id.export_topic_recyclerView).findViewById(R.id.export_topic_recycler_item_select_iv);
        // the group's select box shows, so a finger can reach it
        assertTrue(select.getWidth() > 0 && select.getHeight() > 0);
        // and stands beside its own row's title, on the title's line
        View title = ((View) select.getParent()).findViewById(R.id.export_topic_recycler_item_title_tv);
        // select and title are taken from the same parent, so their edges share one coordinate
        // system. The centre is compared against the title's top and bottom.
        int middle = (select.getTop() + select.getBottom()) / 2;
        assertTrue(select.getRight() <= title.getLeft() && middle > title.getTop() && middle < title.getBottom());
        select.performClick();
        // With the course ticked, the title bar's right action starts the export request.
        export.findViewById(R.id.study_title_right_tv).performClick();
        final AtomicReference<Intent> success = new AtomicReference<>();
        // The export is answered over the network. The shadow is polled until a started intent
        // appears; each poll takes that intent, so it is kept in success.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                success.set(shadowOf(export).getNextStartedActivity());
                return success.get() != null;
            }
        }));
        ExportExamSuccessActivity done = start(ExportExamSuccessActivity.class, success.get());
        String link = ((TextView) done.findViewById(R.id.export_exam_success_point_content_tv)).getText().toString();
        // The link must name course 101, the one favourited above, and the logged-in user. The
        // link text is the failure message, so a wrong link shows in the report.
        assertTrue(link, link.contains("pointIDs=101") && link.contains("userID=10036"));
        // The paper section of the success screen stays hidden.
        assertEquals(View.GONE, done.findViewById(R.id.export_exam_success_paper_layout).getVisibility());
        // the link gives the document of the picked course's questions
        java.util.Scanner document = new java.util.Scanner(new java.net.URL(link).openStream(), "UTF-8").useDelimiter("\\A");
        assertTrue(document.next().contains("Which side records an increase in assets?"));
    }

    @Test
    public void exportWithNothingPickedIsRefused() throws Exception {
        // A favourite is still made so the book's count appears and the export screen opens, but
        // no row is ticked this time.
        favourite("7002");
        final QuestionBankExportTopicActivity export = exportScreen();
        export.findViewById(R.id.study_title_right_tv).performClick();
        // The refusal shows the toast and starts no activity.
        assertEquals("请选择要导出的题目", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(export).getNextStartedActivity());
        // a finger on the back arrow, as the title bar takes it, closes the screen with no new export
        View back = export.findViewById(R.id.e_study_left_iv);
        View bar = export.findViewById(R.id.e_study_title_bar_root_view);
        // Toasts are reset so that the count checked at the end covers only what the back tap
        // shows.
        ShadowToast.reset();
        // The touch point is the arrow's centre, worked out from its left, top and size. The
        // events go to the bar, so the bar's own touch handling decides what the tap does.
        float x = back.getLeft() + back.getWidth() / 2f, y = back.getTop() + back.getHeight() / 2f;
        // Down at time 0 and up at 10ms form a short tap at a single point.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return export.isFinishing();
            }
        }));
        // Closing through back shows no toast, so no second export attempt ran.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
