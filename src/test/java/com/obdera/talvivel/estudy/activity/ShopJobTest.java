package com.obdera.talvivel.estudy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.home.activity.MainActivity;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

/**
 * The e-study tab lists its tabs, categories and products from the shop; a category opens
 * StudyCourseClassifyActivity with its products, a product StudyCourseDetailsActivity with its price
 * and chapters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("30001");
        PageExtra.setLogin(true);
    }

    /** The shown view whose text is the given one, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View awaitText(final Activity activity, final String text) throws Exception {
        if (!MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(activity.getWindow().getDecorView(), text) != null;
            }
        })) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + tree(activity.getWindow().getDecorView(), ""));
        }
        return withText(activity.getWindow().getDecorView(), text);
    }

    static String tree(View view, String indent) {
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isShown() ? "" : " hidden") + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void browseFromTheTabToACourse() throws Exception {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        // the classroom tab's categories stand side by side
        awaitText(main, "Tax");
        click(awaitText(main, "Accounting"));
        StudyCourseClassifyActivity classify = next(main, StudyCourseClassifyActivity.class);
        awaitText(classify, "Accounting Basics intensive class");
        // the classroom tab's accounting courses only: not the picks tab's package, not the tax textbook
        assertEquals(null, withText(classify.getWindow().getDecorView(), "Objective questions study package"));
        assertEquals(null, withText(classify.getWindow().getDecorView(), "Tax Law textbook"));

        click(awaitText(classify, "Accounting Basics intensive class"));
        StudyCourseDetailsActivity details = next(classify, StudyCourseDetailsActivity.class);
        awaitText(details, "￥399.00");
        assertEquals("原价:499.00", ((TextView) details.findViewById(R.id.study_course_details_tv_init_price)).getText().toString());
        // the player's error and completion panels wait for an error or the video's end
        assertNull(withText(details.getWindow().getDecorView(), "重试"));
        assertNull(withText(details.getWindow().getDecorView(), "重新播放"));
        // the main screen goes, so that answers still on their way find no window to lay out after the test
        started.pause().stop().destroy();
    }

    /** The picks tab's study packages, the good-lessons tab's live lessons and the face-to-face tab's classes open with their price and catalog. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void packagesAndLiveLessonsOpenWithPriceAndCatalog() throws Exception {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        String[][] products = {
                {"精选", "Objective questions study package", "￥99.00", "Week 2"},
                {"精选", "Subjective questions study package", "￥129.00", "Worked cases: income tax"},
                {"好课", "Tax Law live lessons", "￥259.00", "Chapter 2 Corporate income tax"},
                {"面授", "Tax Law evening class", "￥900.00", "Evening 1 In the classroom"}};
        for (String[] product : products) {
            click(awaitText(main, product[0]));
            click(awaitText(main, product[1]));
            StudyCourseDetailsActivity details = next(main, StudyCourseDetailsActivity.class);
            awaitText(details, product[2]);
            awaitText(details, product[3]);
        }
        started.pause().stop().destroy();
    }

    /** A list scrolled up collapses the tab's header: the title row with its pair shows in its place, and its cart opens the cart. */
    @Test
    public void collapsedHeaderShowsTheTitleRowWhoseCartOpens() throws Exception {
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = started.get();
        awaitText(main, "Accounting");
        ((AppBarLayout) main.findViewById(R.id.e_study_fragment_appBarLayout)).setExpanded(false, false);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.title_RelativeLayout).getAlpha() == 1f;
            }
        }));
        assertEquals(0f, main.findViewById(R.id.tv_appBar_title).getAlpha(), 0f);
        main.findViewById(R.id.iv_buy_my_car).performClick();
        next(main, StudyShoppingCarActivity.class);
        started.pause().stop().destroy();
    }
}
