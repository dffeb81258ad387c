package com.obdera.talvivel.home.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.cache.LatestCourseStore;
import app.common.ui.ScreenUtils;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.talvivel.home.activity.InforProtogenesisActivity;
import com.obdera.talvivel.user.response.HomePageResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: HomeFragment shows the stand-in's banner pictures (a tap opens the picture's
 * own link), the exam-count reply on the notice line, latest courses, learning package and the
 * newest news.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so that the list lays out every row of the home page
@Config(sdk = 35, qualifiers = "w360dp-h2000dp")
public class HomeJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        // the gateway key, as the app's first gateway call fetches it (+/key/public); the news go
        // through the gateway
        testsupport.GatewayKey.install();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap at the middle of the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsBannerCoursesAndNews() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as MainActivity does before its tabs
        ScreenUtils.init(activity);
        final HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // the page loads twice (initViews' refresh and initData's loadData), and each load's news
        // row shows its loading line until its own news reply: the wait ends with the news shown
        // and no loading line left, whichever reply comes first
        assertTrue("the home page loaded, with no loading line shown", MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.bannerPictures.size() > 0 && home.bookInfo != null && home.messageView.length() > 0
                        && shownText(home.recyclerView, 0, "Tax law changes this year") != null
                        && shownText(home.getView(), 0, "加载中...") == null;
            }
        }));

        // type-29 banners in their order
        assertEquals(2, home.bannerPictures.size());
        assertTrue(home.bannerPictures.get(0).getImgurl().endsWith("/image/banner1.png"));
        assertEquals(View.VISIBLE, home.banner.getVisibility());
        // a tap on the first picture opens its own link (tapped again while the banner's autoplay
        // or a later banner reply moves its pages under the tap)
        assertTrue("the banner's tap opened a page", MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ((ViewPager) home.banner.getChildAt(0)).setCurrentItem(1, false);
                tap(home.banner);
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }));
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(link, link.endsWith("/news/9002.html"));
        // the notice line: the stand-in's notice of the exams to come
        assertEquals("还有2场考试，最近一场：Accounting Basics autumn exam 2099-10-20", home.messageView.getText().toString());
        // latest courses, newest first, and the learning package
        assertEquals("Tax Law - Lectures", home.customHomepages.get(0).getCourseListBeenList().get(0).getTitle());
        assertEquals("Accounting Basics textbook", home.bookInfo.getProductName());
        // the newest news on top
        assertNotNull(findText(home.recyclerView, "Tax law changes this year"));
        assertNotNull(findText(home.recyclerView, "Study tips for the last month"));

        // "more" opens the news list with the news column
        findText(home.recyclerView, "更多").performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(InforProtogenesisActivity.class.getName(), more.getComponent().getClassName());
        assertNotNull(more.getSerializableExtra("columnBean"));
    }

    /**
     * The notice line, longer than its width, scrolls as a marquee. Drawn for real (native
     * graphics, where the window is visible), with frames run as the looper's clock reaches them:
     * Robolectric's default runs each posted frame at once, so a marquee would end its pass in
     * one step.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noticeLineScrollsAsMarquee() throws Exception {
        ShadowChoreographer.setPaused(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenUtils.init(activity);
        final HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the notice set and laid out
                return home.messageView.length() > 0 && home.messageView.getWidth() > 0
                        && !home.messageView.isLayoutRequested();
            }
        }));
        final TextView notice = home.messageView;
        assertTrue(notice.getPaint().measureText(notice.getText().toString()) > notice.getWidth());

        final int[] before = drawn(notice);
        assertTrue("the notice line moves", MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int[] now = drawn(notice);
                return now.length == before.length && !Arrays.equals(before, now);
            }
        }));
    }

    /** The view's pixels as drawn now. */
    static int[] drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[view.getWidth() * view.getHeight()];
        bitmap.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
        return pixels;
    }

    /** A shown text view (of the given id, or any when 0) whose text starts with the given one. */
    static TextView shownText(View view, int id, String start) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (id == 0 || view.getId() == id)
                && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), id, start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newsErrorIsTappedToRetry() throws Exception {
        // a public key of another pair than the gateway's: the gateway can't read a call, so each
        // one fails (the news too), whichever ends first, until the app holds the gateway's key
        KeyPairGenerator pairs = KeyPairGenerator.getInstance("RSA");
        pairs.initialize(1024);
        lib.core.framework.module.CorePreferences.getInstance().putString("public_key_sp",
                Base64.getEncoder().encodeToString(pairs.generateKeyPair().getPublic().getEncoded()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenUtils.init(activity);
        final HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final int errorText = com.talrivel.talvivel.R.id.phone_error_textview;
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.bookInfo != null && shownText(home.recyclerView, errorText, "") != null;
            }
        });
        TextView error = shownText(home.recyclerView, errorText, "");
        assertNotNull("the news row shows its error", error);
        assertTrue(findText(home.recyclerView, "Tax law changes this year") == null);

        // the gateway's key, as the app's key request stores it; a tap on the error, as its text
        // asks, loads the news
        testsupport.GatewayKey.install();
        tap((View) error.getParent().getParent());
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findText(home.recyclerView, "Tax law changes this year") != null;
            }
        }));
    }

    /** A course saved among the latest courses of home.db reads back. */
    @Test
    public void latestCourseIsSavedAndRead() {
        BaseVolleyApplication.mContext = RuntimeEnvironment.getApplication();
        HomePageResponse.DataBean.CourseListBean course = new HomePageResponse.DataBean.CourseListBean();
        course.setCourseid("101");
        course.setTitle("Accounting Basics");
        LatestCourseStore.saveCourse(course);
        assertEquals("Accounting Basics", LatestCourseStore.loadCourses().get(0).getTitle());
    }
}
