package com.obdera.talvivel.newexam.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.newexam.bean.NewExamQuesShowBean;
import com.obdera.talvivel.newexam.bean.NewExamUserAnsBean;
import com.obdera.talvivel.newexam.widget.NewExamFlowLayout;
import com.obdera.talvivel.questionbank.activity.QuestionBankDoExamListActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.exam.holder.ExamHolderFactory;
import newexam.subjective.view.BaseViewHolder;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chapter practice on a phone-sized screen: the chapter list's title opens the switcher with the other
 * subjects, and the chapter practice of point 801 shows its first question's text and options
 * (the rows are bound); the screen's 设置 popup opens the calculator, whose keys (the layout's and the
 * rows it builds) add 12 and 3 and keep the sum in its memory; its 护眼模式 lays a light tint over the
 * screen, its 夜间 shows the screen in the night skin (rows bound later too) and 日间 brings the day back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewExamQuestionRowsJobTest {

    private final NewExamBooksJobTest books = new NewExamBooksJobTest();
    private int examFrom;

    @Before
    public void logIn() throws Exception {
        books.logIn();
        examFrom = Preference.getInstance().readExamFrom();
    }

    @After
    public void putBack() {
        Preference.getInstance().writeExamFrom(examFrom);
        books.putBack();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chapterListOffersTheSubjects() throws Exception {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), QuestionBankDoExamListActivity.class);
        list.putExtra("viewType", 1);
        QuestionBankDoExamListActivity screen = Robolectric.buildActivity(QuestionBankDoExamListActivity.class, list).setup().get();
        // the switcher starts closed, its courses loaded: a tap on the course title opens it
        NewExamBooksJobTest.shown(screen, "Chapter 1 Accounts");
        // the chapter's first point starts chosen, its box, name and stars on one line
        View name = NewExamBooksJobTest.shown(screen, "Debit and credit");
        NewExamBooksJobTest.assertChosenMark(name);
        View box = ((View) name.getParent()).findViewById(R.id.iv_single);
        View stars = ((View) name.getParent()).findViewById(R.id.rating_star);
        int middle = (box.getTop() + box.getBottom()) / 2;
        assertTrue(box.getRight() <= name.getLeft() && name.getRight() <= stars.getLeft() && stars.getWidth() > 0
                && middle > name.getTop() && middle < name.getBottom() && middle > stars.getTop() && middle < stars.getBottom());
        List<TextView> closed = new ArrayList<>();
        NewExamBooksJobTest.texts(screen.getWindow().getDecorView(), closed);
        for (TextView text : closed) {
            assertFalse("Tax Law".contentEquals(text.getText()));
        }
        NewExamBooksJobTest.clickItem(screen, "Accounting Basics");
        NewExamBooksJobTest.shown(screen, "Tax Law");
    }

    /** Point 801's practice, as the point list starts it, once its first question shows. */
    static NewExamDoQuestionActivity startPractice() throws Exception {
        PageExtra.setUid("10001");
        Preference.getInstance().writeExamFrom(1);
        Preference.getInstance().writeExamMode(1);
        Intent practice = new Intent(RuntimeEnvironment.getApplication(), NewExamDoQuestionActivity.class);
        practice.putExtra("courseName", "Accounting Basics");
        practice.putExtra("courseID", "101");
        practice.putExtra("pointIDs", "801");
        practice.putExtra("qnum", "15");
        NewExamDoQuestionActivity activity = Robolectric.buildActivity(NewExamDoQuestionActivity.class, practice).setup().get();
        NewExamBooksJobTest.shown(activity, "Which side records an increase in assets?");
        return activity;
    }

    @Test
    public void questionAndOptionsAreShown() throws Exception {
        NewExamDoQuestionActivity activity = startPractice();
        NewExamBooksJobTest.shown(activity, "Debit");
    }

    @Test
    public void calculatorAddsAndRecalls() throws Exception {
        NewExamDoQuestionActivity activity = startPractice();
        activity.findViewById(R.id.ll_setting).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.do_ques_calculator).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Dialog calculator = ShadowDialog.getLatestDialog();
        TextView value = calculator.findViewById(R.id.tv_cal_value);
        for (String key : new String[] {"1", "2", "＋", "3", "="}) {
            press(calculator, key);
        }
        assertEquals("15", value.getText().toString());
        for (String key : new String[] {"MS", "C", "MR"}) {
            press(calculator, key);
        }
        assertEquals("15", value.getText().toString());
        // after an operator the next number may begin with the dot
        for (String key : new String[] {"C", "1", ".", "5", "＋", ".", "5", "="}) {
            press(calculator, key);
        }
        assertEquals("2.0", value.getText().toString());
    }

    /** Opens the screen's 设置 popup and returns its view. */
    private static View settings(NewExamDoQuestionActivity activity) {
        activity.findViewById(R.id.ll_setting).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void eyeModeLaysALightTintAndTakesItOff() throws Exception {
        NewExamDoQuestionActivity activity = startPractice();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        settings(activity).findViewById(R.id.ll_eye_mode).performClick();
        assertEquals(children + 1, decor.getChildCount());
        int tint = ((ColorDrawable) decor.getChildAt(children).getBackground()).getColor();
        assertTrue(Integer.toHexString(tint), Color.alpha(tint) < 0x40);
        settings(activity).findViewById(R.id.ll_eye_mode).performClick();
        assertEquals(children, decor.getChildCount());
    }

    @Test
    public void nightSkinDarkensTheScreenAndDayRestoresIt() throws Exception {
        final NewExamDoQuestionActivity activity = startPractice();
        final View decor = activity.getWindow().getDecorView();
        final TextView question = (TextView) NewExamBooksJobTest.shown(activity, "Which side records an increase in assets?");
        final int dayText = question.getCurrentTextColor();
        View popup = settings(activity);
        // in the day skin the popup shows 日间 selected
        assertEquals(activity.getResources().getDrawable(R.drawable.exam_pop_icon_day_s).getConstantState(),
                ((TextView) popup.findViewById(R.id.tv_day_mode)).getCompoundDrawables()[1].getConstantState());
        popup.findViewById(R.id.tv_night_mode).performClick();
        assertEquals(activity.getResources().getColor(R.color.background_material_light_night),
                ((ColorDrawable) decor.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.secondary_text_default_material_light_night),
                question.getCurrentTextColor());
        // a chosen option binds the rows again, in day colours, and they take the night ones
        final View row = (View) NewExamBooksJobTest.shown(activity, "Credit").getParent();
        final Object nightRow = row.getBackground();
        ((View) NewExamBooksJobTest.shown(activity, "Debit").getParent()).performClick();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return row.getBackground() != nightRow && row.getBackground().getConstantState() == activity.getResources()
                        .getDrawable(R.drawable.new_exam_shape_rectangle_option_unselected_night).getConstantState();
            }
        }));
        settings(activity).findViewById(R.id.tv_day_mode).performClick();
        assertEquals(0xFFFAFAFA, ((ColorDrawable) decor.getBackground()).getColor());
        assertEquals(dayText, question.getCurrentTextColor());
    }

    /** On a type-5 question (several answers) each tapped option stays marked, as on a type-2 one. */
    @Test
    public void eachTappedOptionOfATypeFiveQuestionStaysMarked() throws Exception {
        final NewExamDoQuestionActivity activity = startPractice();
        activity.newExamCommonBean.getNewExamQuesShowBeanList().get(0).getNewExamUserAnsBean().setQuesType(5);
        ((View) NewExamBooksJobTest.shown(activity, "Debit").getParent()).performClick();
        ((View) NewExamBooksJobTest.shown(activity, "Credit").getParent()).performClick();
        final int white = activity.getResources().getColor(com.just.agentweb.R.color.white);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                for (String option : new String[] {"Debit", "Credit"}) {
                    View row = (View) NewExamBooksJobTest.shown(activity, option).getParent();
                    if (((TextView) row.findViewById(R.id.tv_option_value)).getCurrentTextColor() != white) {
                        return false;
                    }
                }
                return true;
            }
        }));
    }

    /** The 自动跳到下一题 switch shows its picture (开 / 关) alone, not the ToggleButton's ON / OFF, which read the opposite. */
    @Test
    public void autoSkipSwitchShowsItsPictureAlone() throws Exception {
        ToggleButton skip = settings(startPractice()).findViewById(R.id.tb_skip);
        assertEquals("", skip.getText().toString());
        skip.performClick();
        assertEquals("", skip.getText().toString());
    }

    /** 夜间 on a reviewed question: the 考点 tag (white text, which the skin darkens) stands on its night picture and the note hint reads on the dark page; 日间 brings the day tag back. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void nightSkinKeepsTheReviewsPointTagAndNoteHintReadable() throws Exception {
        Activity records = Robolectric.buildActivity(NewExamRecordActivity.class).setup().get();
        NewExamBooksJobTest.clickItem(records, "Debit and credit practice");
        NewExamDoQuestionActivity review = NewExamBooksJobTest.questions(records);
        TextView tag = (TextView) NewExamBooksJobTest.shown(review, "Debit and credit");
        TextView note = review.findViewById(R.id.tv_note_content);
        settings(review).findViewById(R.id.tv_night_mode).performClick();
        assertEquals(review.getResources().getDrawable(R.drawable.new_exam_shape_rectangle_examanation_point_night)
                .getConstantState(), tag.getBackground().getConstantState());
        assertTrue(Integer.toHexString(note.getCurrentHintTextColor()), Color.red(note.getCurrentHintTextColor()) > 0x80);
        settings(review).findViewById(R.id.tv_day_mode).performClick();
        assertEquals(Color.WHITE, tag.getCurrentTextColor());
    }

    /** The 考点 flow layout takes a tag added without params (as a child from XML) and wraps its row around it. */
    @Test
    public void pointFlowLayoutTakesATagAddedWithoutParams() {
        NewExamFlowLayout flow = new NewExamFlowLayout(RuntimeEnvironment.getApplication());
        TextView tag = new TextView(RuntimeEnvironment.getApplication());
        tag.setText("Debit and credit");
        flow.addView(tag);
        flow.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(tag.getMeasuredHeight(), flow.getMeasuredHeight());
    }

    /** A video row bound again for a question whose video request brings no videos shows no tabs of the earlier question. */
    @Test
    public void videoRowBoundAgainKeepsNoTabsOfTheEarlierQuestion() throws Exception {
        NewExamDoQuestionActivity activity = startPractice();
        RecyclerView rows = new RecyclerView(activity);
        rows.setLayoutManager(new LinearLayoutManager(activity));
        rows.setTag(activity.getSupportFragmentManager());
        BaseViewHolder row = new ExamHolderFactory().createViewHolder(rows, 8);
        final ViewPager pages = row.itemView.findViewById(R.id.vp_video_type);
        final View loading = row.itemView.findViewById(R.id.loading_view);
        Callable<Boolean> loaded = new Callable<Boolean>() {
            public Boolean call() {
                return loading.getVisibility() == View.GONE && pages.getAdapter() != null;
            }
        };
        for (String question : new String[] {"7001", "7002"}) {
            NewExamQuesShowBean bean = new NewExamQuesShowBean();
            bean.setQuestionID(question);
            bean.setNewExamUserAnsBean(new NewExamUserAnsBean());
            row.bind(bean);
            assertTrue(MainLoop.waitFor(loaded));
            assertEquals("7001".equals(question) ? 2 : 0, pages.getAdapter().getCount());
        }
    }

    private static void press(Dialog calculator, String label) {
        List<TextView> keys = new ArrayList<>();
        NewExamBooksJobTest.texts(calculator.getWindow().getDecorView(), keys);
        for (TextView key : keys) {
            if (label.contentEquals(key.getText()) && key.getId() != R.id.tv_cal_value) {
                key.performClick();
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }
}
