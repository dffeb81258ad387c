/*
 * Robolectric tests for the question-bank screens: the record list, weak-point practice, the
 * wrong-question and favourite books, and the range chooser for large books. Each test logs in
 * user 10033 against the server that StandInServer.startInJvm starts and builds a list screen. It
 * finds rows by their visible text with shown, clicks or taps them, then builds
 * NewExamDoQuestionActivity from the intent the list started, through questions. The static
 * helpers are package-visible and reused by NewExamQuestionRowsJobTest. logIn saves the PageExtra
 * user, and putBack restores it after each test.
 */
package com.obdera.talvivel.newexam.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.fragment.NewExamErrorSaveBookPaperFragment;
import com.obdera.talvivel.newexam.fragment.NewExamErrorSaveBookPointFragment;
import com.talrivel.talvivel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through the screens the question-bank home starts (QuestionBankTopHolder, no extras
 * but the book type): practice records, weak points and the wrong-question / favourite books, each
 * opening the question screen with what the list names. User 10033 has one seeded record of point
 * 801 (7001 wrong, 7002 right) and 7001 in the wrong-question book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w400dp-h1600dp")
public class NewExamBooksJobTest {

    /**
     * The uid and login flag PageExtra held before the test, saved by logIn and written back by
     * putBack. PageExtra is read through static calls, so without this one test's user would carry
     * into the next.
     */
    private String uid;
    private boolean login;

    @Before
    public void logIn() throws Exception {
        // Starts the server in this JVM before any screen makes a request.
        StandInServer.startInJvm();
        uid = PageExtra.getUid();
        login = PageExtra.isLogin();
        PageExtra.setUid("10033");
        PageExtra.setLogin(true);
        // Screen metrics and the gateway key are set up here, before any screen is built or calls
        // the gateway.
        app.common.ui.ScreenUtils.init(RuntimeEnvironment.getApplication());
        testsupport.GatewayKey.install();
    }

    @After
    public void putBack() {
        PageExtra.setUid(uid);
        PageExtra.setLogin(login);
    }

    /**
     * Collects every visible TextView in the tree under view, depth first in child order. A view
     * that isn't VISIBLE is skipped with its whole subtree, so text in hidden tabs or gone rows is
     * never found.
     */
    static void texts(View view, List<TextView> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Waits until the screen shows the text, then clicks the list item that holds it. */
    static void clickItem(final Activity activity, final String text) throws Exception {
        // Climbs parents until one has a click listener, so a row whose listener sits on a
        // container of the text still gets the click.
        View item = shown(activity, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** Taps the list row that shows the text, as a finger does (an expandable group opens on a tap). */
    static void tapRow(Activity activity, String text) throws Exception {
        View row = shown(activity, text);
        // The row is the ancestor sitting directly in a RecyclerView; its left and top are in the
        // list's coordinates, which is where the events are dispatched.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        // Uses a point one pixel inside the row's top-left corner, so the touch lands in this row
        // and not on a neighbour's edge.
        float x = row.getLeft() + 1;
        float y = row.getTop() + 1;
        // A DOWN at time 0 and an UP at time 10 at the same point make a short tap, not a drag or
        // a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Polls the window through MainLoop.waitFor until a visible TextView's text equals text
     * exactly, and returns the first such view in tree order. seen is refilled on each poll, so on
     * a timeout the assertion message lists what the screen last showed.
     */
    static View shown(final Activity activity, final String text) throws Exception {
        final TextView[] shown = new TextView[1];
        final List<CharSequence> seen = new ArrayList<>();
        boolean shows = MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<TextView> found = new ArrayList<>();
                texts(activity.getWindow().getDecorView(), found);
                seen.clear();
                for (TextView view : found) {
                    seen.add(view.getText());
                    // contentEquals compares characters, so a Spanned text with the same letters
                    // matches too; once a view is kept, later matches are ignored.
                    if (shown[0] == null && text.contentEquals(view.getText())) {
                        shown[0] = view;
                    }
                }
                return shown[0] != null;
            }
        });
        assertTrue(text + " not in " + seen, shows);
        return shown[0];
    }

    /** Starts the question screen with the intent the list started, and waits for its questions. */
    static NewExamDoQuestionActivity questions(Activity list) throws Exception {
        // Takes the intent the list screen started, consuming it, and checks that it targets the
        // question screen before building that screen from it, so the screen gets the intent's
        // extras.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(NewExamDoQuestionActivity.class.getName(), started.getComponent().getClassName());
        final NewExamDoQuestionActivity activity = Robolectric.buildActivity(NewExamDoQuestionActivity.class, started)
                .setup().get();
        // The question screen counts as ready only once both its common bean and its pager adapter
        // are set.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.newExamCommonBean != null && activity.pagerAdapter != null;
            }
        }));
        return activity;
    }

    @Test
    public void recordListOpensTheRecordsQuestions() throws Exception {
        Activity records = Robolectric.buildActivity(NewExamRecordActivity.class).setup().get();
        // the tabs without records show the empty tip
        shown(records, "暂无数据");
        // Clicking the seeded record opens its questions through the intent the list starts.
        clickItem(records, "Debit and credit practice");
        NewExamDoQuestionActivity review = questions(records);
        // the reviewed question names its point under 考点, in a row of the question list
        assertTrue(((View) shown(review, "Debit and credit").getParent()).getHeight() > 0);
        // The exam-from value the record list leaves in Preference is 9; the weak-point practice
        // below leaves 7.
        assertEquals(9, Preference.getInstance().readExamFrom());
        // the review deletes nothing: 删除 is the wrong-question book's alone
        assertEquals(View.GONE, review.findViewById(R.id.ll_delect).getVisibility());
        List<NewExamQuesShowBean> list = review.newExamCommonBean.getNewExamQuesShowBeanList();
        // Order and correctness follow the seeded record: the first question is wrong, the second
        // right.
        assertEquals(2, list.size());
        assertFalse(list.get(0).isRight());
        assertTrue(list.get(1).isRight());
        // a tap on a tab shows its page
        ((com.obdera.baseui.indicator.view.indicator.Indicator) records.findViewById(R.id.exam_main_indicator)).getItemView(2).performClick();
        assertEquals(2, ((android.support.v4.view.ViewPager) records.findViewById(R.id.exam_main_viewPager)).getCurrentItem());
    }

    /** The mean luminance (0 dark to 1 light) of a picture's pixels. */
    static float luminance(Drawable picture) {
        // The cast requires a BitmapDrawable. Each pixel's Color.luminance is summed and divided
        // by the pixel count; for example, a 2x2 bitmap of three white pixels and one black gives
        // 3/4 = 0.75.
        Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
        float sum = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                sum += Color.luminance(bitmap.getPixel(x, y));
            }
        }
        return sum / (bitmap.getWidth() * bitmap.getHeight());
    }

    /** The list row's mark (iv_single) reads as chosen: dark beside the light not-chosen box. */
    static void assertChosenMark(View row) {
        // Climbs from the given view to the first ancestor that contains iv_single, the row
        // holding the mark.
        while (row.findViewById(R.id.iv_single) == null) {
            row = (View) row.getParent();
        }
        Drawable chosen = ((ImageView) row.findViewById(R.id.iv_single)).getDrawable();
        float notChosen = luminance(row.getContext().getDrawable(R.drawable.dx_wxz));
        // The chosen mark must be darker than the not-chosen drawable dx_wxz by more than 0.5 on
        // the 0-to-1 scale, for example 0.3 against 0.9. The message prints both values.
        assertTrue(notChosen + " vs " + luminance(chosen), notChosen - luminance(chosen) > 0.5f);
    }

    /**
     * Native graphics mode makes the drawables' bitmaps hold real pixels for luminance to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weakPointIsListedAndPractised() throws Exception {
        Activity weak = Robolectric.buildActivity(NewExamWeakPracticeActivity.class).setup().get();
        // the only course is the chosen one, its box on its name's line, left of it
        View name = shown(weak, "Accounting Basics");
        assertChosenMark(name);
        View box = ((View) name.getParent()).findViewById(R.id.iv_single);
        // The box ends left of the name's start, and the two overlap vertically: each top lies
        // above the other's bottom.
        assertTrue(box.getRight() <= name.getLeft() && box.getTop() < name.getBottom() && name.getTop() < box.getBottom());
        // its point's stars on the point's line, right of the name
        View point = shown(weak, "Debit and credit");
        View stars = ((View) point.getParent()).findViewById(R.id.rating_star);
        // The same overlap test for the stars, which must start at or right of the point name's
        // end.
        assertTrue(point.getRight() <= stars.getLeft() && stars.getTop() < point.getBottom() && point.getTop() < stars.getBottom());
        clickItem(weak, "Debit and credit");
        // With the point chosen, tv_load_15 starts the practice, and questions then takes the
        // intent it started.
        weak.findViewById(R.id.tv_load_15).performClick();
        NewExamDoQuestionActivity practice = questions(weak);
        assertEquals(7, Preference.getInstance().readExamFrom());
        // The first practised question is 7001, the one answered wrong in the seeded record.
        assertEquals("7001", practice.newExamCommonBean.getNewExamQuesShowBeanList().get(0).getQuestionID());
    }

    /** A user with nothing answered gets the message, and the 15题 / 30题 / 50题 row stays on screen under it. */
    @Test
    public void noWeakPointShowsTheMessageAboveTheRow() throws Exception {
        // A user with nothing answered; putBack restores the earlier uid after the test.
        PageExtra.setUid("20001");
        final Activity weak = Robolectric.buildActivity(NewExamWeakPracticeActivity.class).setup().get();
        final View message = shown(weak, "暂无薄弱知识点，请先做题");
        final View row = weak.findViewById(R.id.ll_bottom_layout);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                int[] messageAt = new int[2];
                int[] rowAt = new int[2];
                message.getLocationInWindow(messageAt);
                row.getLocationInWindow(rowAt);
                // Holds once the row has a height, the message's bottom is at or above the row's
                // top in window coordinates, and the row's bottom lies within the decor view's
                // height.
                return row.getHeight() > 0 && messageAt[1] + message.getHeight() <= rowAt[1]
                        && rowAt[1] + row.getHeight() <= weak.getWindow().getDecorView().getHeight();
            }
        }));
    }

    @Test
    public void wrongQuestionIsFavouritedAndShowsInTheFavourites() throws Exception {
        // The type extra selects the book: error_topic here, save_topic further down for the
        // favourites.
        Intent errors = new Intent(RuntimeEnvironment.getApplication(), NewExamErrorSaveBookTopicActivity.class);
        errors.putExtra("type", "error_topic");
        Activity book = Robolectric.buildActivity(NewExamErrorSaveBookTopicActivity.class, errors).setup().get();
        // 看题: the book's questions open for review, with 删除
        book.findViewById(R.id.rl_right).performClick();
        // A tap on the course row opens its group, so the point row is there for clickItem.
        tapRow(book, "Accounting Basics");
        clickItem(book, "Debit and credit");
        final NewExamDoQuestionActivity question = questions(book);
        assertEquals(1, question.newExamCommonBean.getNewExamQuesShowBeanList().size());
        assertEquals("7001", question.currentQuestion.getQuestionID());
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_delect).getVisibility());

        // An empty note is refused: the latest toast must be the add_notes_empty string.
        question.noteListener.onSave("");
        assertEquals(question.getString(R.string.add_notes_empty), ShadowToast.getTextOfLatestToast());
        // a saved note is the question's note at once, as the answer gives it back
        question.noteListener.onSave("debit side first");
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return question.currentQuestion.getNewExamNoteInfoBean() != null
                        && "debit side first".equals(question.currentQuestion.getNewExamNoteInfoBean().getNotesContent());
            }
        }));
        // Collecting completes asynchronously; the wait holds until the answer bean's isCollect
        // reads 1.
        question.onCollect();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(question.currentQuestion.getNewExamUserAnsBean().getIsCollect());
            }
        }));

        // Reopening the favourites book and finding 7001 there shows that the collection reached
        // the server's data, not only the bean.
        Intent favourites = new Intent(RuntimeEnvironment.getApplication(), NewExamErrorSaveBookTopicActivity.class);
        favourites.putExtra("type", "save_topic");
        Activity saved = Robolectric.buildActivity(NewExamErrorSaveBookTopicActivity.class, favourites).setup().get();
        tapRow(saved, "Accounting Basics");
        clickItem(saved, "Debit and credit");
        assertEquals("7001", questions(saved).currentQuestion.getQuestionID());
    }

    /** A deletion's update_count reloads the book, whose tab pager builds the 按知识点 and 按试卷 pages again: the new lists show the points and papers. */
    @Test
    public void bookPagesListTheirRowsAgainAfterADeletion() throws Exception {
        Intent errors = new Intent(RuntimeEnvironment.getApplication(), NewExamErrorSaveBookTopicActivity.class);
        errors.putExtra("type", "error_topic");
        final FragmentActivity book = Robolectric.buildActivity(NewExamErrorSaveBookTopicActivity.class, errors).setup().get();
        shown(book, "Accounting Basics");
        // The page lists from before the event are kept, so the wait can tell rebuilt pages (new
        // RecyclerView instances) from the old ones.
        final View before = pageList(book, NewExamErrorSaveBookPointFragment.class);
        final View papersBefore = pageList(book, NewExamErrorSaveBookPaperFragment.class);
        EventBus.getDefault().post(1, "update_count");
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = pageList(book, NewExamErrorSaveBookPointFragment.class);
                RecyclerView papers = pageList(book, NewExamErrorSaveBookPaperFragment.class);
                // Both pages need new list views whose adapters hold at least one row; a rebuilt
                // page with an empty adapter does not satisfy the wait.
                return list != null && list != before && list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                        && papers != null && papers != papersBefore && papers.getAdapter() != null && papers.getAdapter().getItemCount() > 0;
            }
        }));
        // The rebuilt list still opens on a tap and shows the point.
        tapRow(book, "Accounting Basics");
        shown(book, "Debit and credit");
    }

    static RecyclerView pageList(FragmentActivity book, Class<?> kind) {
        // Returns the lrv list of the first fragment of the given class that has a view. It
        // returns null when no such page exists or its view is gone, and the wait above treats
        // that null as not yet rebuilt.
        for (Fragment page : book.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.lrv);
            }
        }
        return null;
    }

    @Test
    public void manyWrongQuestionsAreOpenedAHundredAtATime() throws Exception {
        // Exam-from is set to 3 in Preference before the chooser is built.
        Preference.getInstance().writeExamFrom(3);
        Intent count = new Intent(RuntimeEnvironment.getApplication(), NewExamErrorAndFavCountActivity.class);
        // 150 questions taken a hundred at a time make two rows: 1 to 100 and 101 to 150.
        count.putExtra("allQuesCount", 150);
        count.putExtra("courseID", "101");
        count.putExtra("pointIDs", "801");
        count.putExtra("doQuestion", true);
        Activity ranges = Robolectric.buildActivity(NewExamErrorAndFavCountActivity.class, count).setup().get();
        RecyclerView list = ranges.findViewById(R.id.rv_count_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Clicking the row at position 1 starts the question screen for questions 101 to 150, with
        // pointIDs passed through unchanged.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(ranges).getNextStartedActivity();
        assertEquals(101, started.getIntExtra("startNum", 0));
        assertEquals(150, started.getIntExtra("endNum", 0));
        assertEquals("801", started.getStringExtra("pointIDs"));
    }
}
