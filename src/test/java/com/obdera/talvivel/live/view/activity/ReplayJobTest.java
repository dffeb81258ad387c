/*
 * Follows a replay from LiveCourseChapterListActivity through LiveLoadingActivity into
 * LiveReplayActivity and checks how the resume point moves from the server into PlayerRecordDao's
 * live.db and back to the server. It reuses LiveJobTest's chapterList, nextStarted and
 * assertFullScreenAndBack. withText finds a view by exact text so it can be clicked, and read
 * fetches a server address as one string. The @Before step starts the in-JVM server and sets uid
 * 10001, the user of every resume-point query and store here. The last test holds the replay SDK's
 * executor so that the login answer comes only after the loading screen is destroyed.
 */
package com.obdera.talvivel.live.view.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.estudy.activity.LiveCourseChapterListActivity;
import com.obdera.talvivel.live.view.livecontroller.LiveReplayViewHelper;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.live.view.PlayerController;
import live.storage.PlayerRecordDao;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static com.obdera.talvivel.live.view.activity.LiveJobTest.chapterList;
import static com.obdera.talvivel.live.view.activity.LiveJobTest.nextStarted;
import static com.obdera.talvivel.live.view.activity.LiveJobTest.assertFullScreenAndBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch a replay and keep the resume point: opening a replay from the chapter list stores
 * the server's resume point in live.db, the replay screen starts from the replay login, and leaving
 * the player uploads the point from live.db to the server (saveNextBeginTime); the replay's start
 * loads its document page (DocWebLoadTask), which the replay pages with pageChange.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReplayJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setUid("10001");
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly. Unlike
     * LiveJobTest.textShown, it returns the view itself so the caller can click it.
     */
    static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Asks the server for user 10001's resume points for cware 3101. The caller matches the answer
     * as raw JSON text.
     */
    static String serverResumePoints() throws Exception {
        return read("http://127.0.0.1:18080/mapi/live/getNextBeginTime?userID=10001&cwareIDs=3101");
    }

    static String read(String address) throws Exception {
        InputStream in = new URL(address).openStream();
        try {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole body as one token. An empty body makes next() throw NoSuchElementException.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    @Test
    public void replayKeepsTheResumePoint() throws Exception {
        final LiveCourseChapterListActivity list = chapterList("8001");
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(list.getWindow().getDecorView(), "Chapter 1 live") != null;
            }
        }));
        // the chapter opens its lessons as a tap on it does
        java.lang.reflect.Field manager = LiveCourseChapterListActivity.class.getDeclaredField("expandManager");
        // expandManager is private, so reflection reaches it and opens the first group, as a tap
        // on the chapter would, without locating the group's row on screen.
        manager.setAccessible(true);
        ((com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager) manager.get(list)).expandGroup(0);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(list.getWindow().getDecorView(), "回放") != null;
            }
        }));
        // The first 回放 entry found is clicked. It must start LiveLoadingActivity with the recorded
        // replay id in rePlayId.
        withText(list.getWindow().getDecorView(), "回放").performClick();
        Intent loading = nextStarted(list);
        assertEquals("CCRECORD9101", loading.getStringExtra("rePlayId"));
        // the server's resume point reaches live.db
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The resume point arrives after the loading intent has been started, so live.db
                // is polled until user 10001 has a row for 3101 and 4101.
                return !PlayerRecordDao.getNextBeginTimes("10001", "3101", "4101").isEmpty();
            }
        }));
        assertEquals(Integer.valueOf(125), PlayerRecordDao.getNextBeginTimes("10001", "3101", "4101").get(0));

        LiveLoadingActivity login = Robolectric.buildActivity(LiveLoadingActivity.class, loading).setup().get();
        Intent replayIntent = nextStarted(login);
        assertEquals(LiveReplayActivity.class.getName(), replayIntent.getComponent().getClassName());

        // The stored point is overwritten with 300 before the replay screen starts, so the upload
        // below can be told apart from the 125 the server gave.
        PlayerRecordDao.saveNextBeginTime("10001", "3101", "4101", 300, "101");
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, replayIntent).setup().get();
        // Pausing must upload the live.db point, and the server's answer is polled until it
        // reports 300.
        replay.playerPause();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return serverResumePoints().contains("\"nextBeginTime\":\"300\"");
            }
        }));

        // the video's surface starts the replay and its document page
        LiveReplayViewHelper view = replay.findViewById(R.id.live_replay_view);
        final WebView doc = ReflectionHelpers.getField(view, "docView");
        TextureView texture = ReflectionHelpers.getField(view, "textureView");
        // Robolectric never makes the surface available, so the listener is called by hand with a
        // 320 by 180 size. This is what starts the replay and its document page.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(doc).getLastLoadedUrl();
                return url != null && url.startsWith("https://image.doc-host.example/dp/dp.html?");
            }
        }));
        // Fetching the same address checks that the server's page defines pageChange.
        assertTrue(read(shadowOf(doc).getLastLoadedUrl()).contains("function pageChange("));
    }

    @Test
    public void fullScreenReplayFillsTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveReplayActivity.class);
        intent.putExtra("isShowDoc", "noDoc");
        ActivityController<LiveReplayActivity> controller = Robolectric.buildActivity(LiveReplayActivity.class, intent).setup();
        LiveReplayActivity replay = controller.get();
        TextureView video = ReflectionHelpers.getField(replay.findViewById(R.id.live_replay_view), "textureView");
        // The replay's toggle is full_tv_portrait_cut, not the live room's
        // tv_portrait_portrait_cut, yet it must pass the same assertFullScreenAndBack check.
        TextView screenToggle = replay.findViewById(R.id.full_tv_portrait_cut);
        // the control turns the screen both ways, and says so as the live room's does
        assertEquals("横竖屏", screenToggle.getText().toString());
        assertFullScreenAndBack(controller, screenToggle, video);
        // upright again, the player is told the portrait mode, 10 (11 is full screen)
        assertEquals(10, (int) ReflectionHelpers.getField(PlayerController.getInstance(), "mode"));
    }

    @Test
    public void replayLoginAnsweredAfterTheLoadingScreenIsGoneOpensNoReplay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveLoadingActivity.class);
        intent.putExtra("roomID", "CCROOM8101");
        intent.putExtra("rePlayId", "CCRECORD9101");
        intent.putExtra("zbName", "Learner");
        // the SDK's login thread answers only after the user has left the loading screen
        ExecutorService sdk = ReflectionHelpers.getStaticField(DWLiveReplay.class, "EXECUTOR");
        CountDownLatch left = new CountDownLatch(1);
        sdk.execute(() -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        ActivityController<LiveLoadingActivity> controller = Robolectric.buildActivity(LiveLoadingActivity.class, intent).setup();
        // Pause, stop and destroy run while the login still waits, and only then is the latch
        // released.
        controller.pause().stop().destroy();
        left.countDown();
        // Waiting on an empty task submitted after the login lets the login's queued work finish
        // first. Idling the main looper then runs anything that work posted back.
        sdk.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The destroyed loading screen must not have started a replay activity.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
