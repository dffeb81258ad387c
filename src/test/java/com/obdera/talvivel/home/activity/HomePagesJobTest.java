package com.obdera.talvivel.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdera.talvivel.course.activity.CoursePlayerActivity;
import com.obdera.talvivel.home.entity.ColunmBean;
import com.obdera.talvivel.app.entity.ShareMessage;
import com.obdera.talvivel.home.entity.HomeNews;
import com.obdera.web.widget.X5ProgressWebView;
import com.talrivel.talvivel.R;
import com.obdera.talvivel.user.response.TeacherDetailResponse;
import com.obdera.talvivel.user.response.TeacherListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.constant.IntentKeys;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages the home tab opens: the news list and a news page, textbooks by type, the
 * class schedule, and the teachers with their courses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomePagesJobTest {

    /**
     * Runs before every test, so each screen's requests reach a server that is already listening.
     */
    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
    }

    @Test
    public void newsListOpensANewsPage() throws Exception {
        // the gateway key, as the app's first gateway call fetches it (+/key/public)
        testsupport.GatewayKey.install();
        // as the home tab's "more" link opens it
        Intent more = new Intent(RuntimeEnvironment.getApplication(), InforProtogenesisActivity.class)
                .putExtra("columnBean", new ColunmBean()).putExtra("viewType", 2);
        final InforProtogenesisActivity list = Robolectric.buildActivity(InforProtogenesisActivity.class, more).setup().get();
        // The result of `waitFor` is not asserted here, so a timeout shows up as the size
        // assertion below failing, for example 0 instead of 6.
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.newsList.size() > 0;
            }
        });
        assertEquals(6, list.newsList.size());
        // Index 5 is the last of the six entries, so this also checks the order in which the list
        // was filled.
        HomeNews.ListBean oldest = (HomeNews.ListBean) list.newsList.get(5);
        assertEquals("Exam dates published", oldest.getTitle());

        // The handler is called directly with a throwaway `TextView` instead of tapping a row; the
        // intent it starts is then taken from the shadow and used to build the detail screen.
        list.openNewsDetail(oldest, new TextView(list));
        Intent open = shadowOf(list).getNextStartedActivity();
        InfoH5DetailNewAcitivty detail = Robolectric.buildActivity(InfoH5DetailNewAcitivty.class, open).setup().get();
        X5ProgressWebView page = (X5ProgressWebView) detail.findViewById(R.id.x5_progress_webview);
        // The page's inner web view is reached through `x5WebView.getView()` and cast so its
        // shadow can report the last loaded URL. Only the path suffix is compared, so the server's
        // host and port do not matter.
        assertTrue(shadowOf((WebView) page.x5WebView.getView()).getLastLoadedUrl().endsWith("/news/9001.html"));
    }

    /**
     * A news page shows one 分享, the title bar's; the layout's 收藏 / 分享, which no tap reaches, stay hidden.
     * The link its share sheet sends is a well-formed address that carries the title and time.
     */
    @Test
    public void newsPageShowsOnlyTheTitleBarsShare() throws Exception {
        // Only the file path, title and upload time are set, which is all the detail screen needs
        // for its title bar and share link.
        HomeNews.ListBean item = new HomeNews.ListBean();
        item.setFilepath("http://127.0.0.1:18080/news/9001.html");
        item.setTitle("Exam dates published");
        item.setUptime("2024-03-01 09:00:00");
        InfoH5DetailNewAcitivty detail = Robolectric.buildActivity(InfoH5DetailNewAcitivty.class,
                new Intent().putExtra(IntentKeys.INFO_BEAN_KEY, item)).setup().get();
        assertTrue(detail.toolbar.getRightButton().isShown());
        assertFalse(detail.findViewById(R.id.tv_share).isShown());
        assertFalse(detail.findViewById(R.id.tv_fav).isShown());

        detail.toolbar.getRightButton().performClick();
        // The share sheet is the latest popup window. Its listener's `message` field is read by
        // reflection, so renaming `itemClickListener` or `message` breaks this test.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ShareMessage message = ReflectionHelpers.getField(ReflectionHelpers.getField(sheet, "itemClickListener"), "message");
        String link = message.getUrl();
        // `new URI` throws on a malformed link, for example an unencoded space from the upload
        // time. This line is therefore the well-formedness check, and `Uri.parse` then decodes the
        // query parameters for the comparisons.
        Uri shared = Uri.parse(new URI(link).toString());
        assertEquals("Exam dates published", shared.getQueryParameter("newsTitle"));
        assertEquals("2024-03-01 09:00:00", shared.getQueryParameter("newsUpTime"));
    }

    @Test
    public void textbooksOfTheFirstTypeThenAnEmptyType() throws Exception {
        final MainBookActivity activity = Robolectric.buildActivity(MainBookActivity.class).setup().get();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.books.size() > 0;
            }
        });
        // The adapter and the activity's book list both hold the first type's three books, so the
        // adapter was filled from the same answer.
        assertEquals(3, activity.bookAdapter.getItems().size());
        assertEquals(3, activity.books.size());
        assertEquals("Accounting Basics textbook", activity.books.get(0).getProductName());

        // a type without books empties the list and shows the server's message
        activity.onItemClick(null, null, 2, 2);
        // Waiting for an empty list alone would pass before any answer; the assertions below
        // confirm that the new type was really loaded.
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.books.isEmpty();
            }
        });
        // Clicking position 2 with id 2 leaves type id 3 selected.
        assertEquals(3, activity.selectedTypeId);
        assertEquals("暂无图书", activity.emptyTip);
        assertEquals(View.VISIBLE, activity.emptyView.getView().getVisibility());
    }

    @Test
    public void scheduleShowsTheLatestPublishedPicture() throws Exception {
        // The picture's width is set to the display width once it loads, and its height is scaled
        // to keep the picture's proportions.
        final MainScheduleActivity activity = Robolectric.buildActivity(MainScheduleActivity.class).setup().get();
        final android.widget.ImageView image = (android.widget.ImageView) activity.findViewById(com.talrivel.talvivel.R.id.iv_schedule);
        final int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        // Matching the width shows the picture arrived. With a 1080-wide display, for example, the
        // expected height is 1080 * 1200 / 750 = 1728, using integer division.
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getLayoutParams().width == width;
            }
        });
        // the autumn picture (750x1200); the one of next year is not published yet
        assertEquals(width * 1200 / 750, image.getLayoutParams().height);
    }

    @Test
    public void teacherListOpensTheTeacherWithTheirCourses() throws Exception {
        final MainTeacherActivity list = Robolectric.buildActivity(MainTeacherActivity.class).setup().get();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The teacher list's first page has arrived once the adapter holds any item.
                return list.teacherAdapter.getItems().size() > 0;
            }
        });
        TeacherListResponse.DataBean.CourseEduTeacherListBean first =
                (TeacherListResponse.DataBean.CourseEduTeacherListBean) list.teacherAdapter.getItems().get(0);
        assertEquals("Teacher Li", first.getTName());
        assertEquals("Accounting Basics", first.getSubName());
        // the rows wrap their content
        assertTrue(MainLoop.waitFor(rowWraps(list, "Teacher Li")));

        // The click listener is built on the list screen and given position 0; `teacher_id`
        // travels as a string, hence the `""` concatenation when comparing.
        new MainTeacherItemClickListener(list).onItemClick(null, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("" + first.getTId(), detail.getStringExtra("teacher_id"));

        final MainTeacherDetailActivity teacher = Robolectric.buildActivity(MainTeacherDetailActivity.class, detail).setup().get();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The detail screen loads its own course list from the `teacher_id` extra.
                return teacher.detailAdapter.getItems().size() > 0;
            }
        });
        // Teacher Li's courses, the first one played
        TeacherDetailResponse.DataBean.TeacherCourseListBean course =
                (TeacherDetailResponse.DataBean.TeacherCourseListBean) teacher.detailAdapter.getItems().get(0);
        assertEquals("2001", course.getCourseid());
        // each row reads its course's own name
        assertTrue(MainLoop.waitFor(rowWraps(teacher, "Accounting Basics - Lectures")));
        // Clicking the first course starts the player and stores that course's data in
        // `courseInfo`, whose courseware id is checked below.
        new MainTeacherDetailCourseClickListener(teacher).onItemClick(null, 0);
        Intent play = shadowOf(teacher).getNextStartedActivity();
        assertEquals(CoursePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("3001", teacher.courseInfo.getCwID());
    }

    @Test
    public void aTeacherWithoutCoursesEndsTheRefresh() throws Exception {
        // Teacher Zhao (id 3) has no courses: the callback ends the first page with setNoMore(true) alone
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MainTeacherDetailActivity.class).putExtra("teacher_id", "3");
        final MainTeacherDetailActivity teacher = Robolectric.buildActivity(MainTeacherDetailActivity.class, detail).setup().get();
        // The test fails if the refresh indicator never stops, which would happen if the
        // empty-course answer left the first page's refresh running.
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !teacher.detailList.isRefreshing();
            }
        }));
    }

    /** Whether the row showing the text is laid out lower than its list (a row that wraps its content). */
    public static Callable<Boolean> rowWraps(final Activity activity, final String text) {
        // The returned `Callable` is evaluated again on each poll, so it sees rows laid out after
        // the data arrives.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ArrayList<View> views = new ArrayList<>();
                // `FIND_VIEWS_WITH_TEXT` matches views whose text contains the given text,
                // ignoring case. The first match is taken and its parent is treated as the row.
                activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                View row = views.isEmpty() ? null : (View) views.get(0).getParent();
                // A positive height rules out rows not yet laid out. A row that filled its list
                // would be as tall as the list, so it must be strictly shorter.
                return row != null && row.getHeight() > 0 && row.getHeight() < ((View) row.getParent()).getHeight();
            }
        };
    }
}
