package com.obdera.talvivel.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdera.classplayer.dlpaper.widget.DLPaperView;
import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.CourseHistory;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.CourseHistoryDao;
import com.talrivel.talvivel.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.course.model.PaperEvent;
import player.callback.RxBus;
import player.model.VideoItem;
import player.settings.PlayerSettings;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a course video: CoursePlayerActivity loads the chapters from the API stand-in,
 * a chosen video plays from the HLS address the stand-in gives, the position goes to history.db
 * and to the stand-in (saveNextBeginTime), and the study record goes to the stand-in through
 * BatchMessageUploader. While the player has no surface it retries every 500 ms, once, and not
 * after the screen is closed. A video paused with the play button stays paused when Wi-Fi connects. The title's lesson-list button opens the lesson menu, which a tap
 * under the list closes. 全屏 turns the device to landscape, where the same player fills the screen;
 * the title bar's 返回 turns it back to portrait, and there closes the player. The definition popup's
 * 高清 / 标清 stand on a white block over its dim.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoursePlayJobTest {

    @Before
    public void server() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
        PageExtra.setUid("10002");
    }

    /** The rows of a table of the stand-in's store (it runs in the JVM's own class loader). */
    static String stored(String table) throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Object server = system.loadClass("standin.server.StandInServer").getMethod("start").invoke(null);
        Object store = server.getClass().getField("store").get(server);
        Class<?> filter = system.loadClass("standin.server.DataStore$Filter");
        return store.getClass().getMethod("find", String.class, filter).invoke(store, table, null).toString();
    }

    /** The next begin time the stand-in keeps for the user's video, or null while it keeps none. */
    static String nextBeginTime(String uid, String videoId) throws Exception {
        JSONArray records = new JSONArray(stored("studyRecords"));
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (uid.equals(record.getString("uid")) && videoId.equals(record.getString("videoId"))) {
                return record.getString("nextBeginTime");
            }
        }
        return null;
    }

    static VideoItem playing(CoursePlayerActivity activity) throws Exception {
        Field field = DLClassPlayerActivity.class.getDeclaredField("mediaInfo");
        field.setAccessible(true);
        return (VideoItem) field.get(activity);
    }

    /** The player's pending retries (message 3) in the main queue. */
    static int pendingRetries(CoursePlayerActivity activity) {
        Handler handler = ReflectionHelpers.getField(activity.playerView, "playHandler");
        int count = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == handler && m.what == 3) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void chosenVideoPlaysFromTheHlsAddressAndItsProgressIsKept() throws Exception {
        CourseCw cware = new CourseCw();
        cware.setCwID("3001");
        cware.setCwareID("3001");
        cware.setSelCourseTitle("Accounting Basics - Lectures");
        Intent intent = new Intent().putExtra("cware", cware);
        ActivityController<CoursePlayerActivity> controller = Robolectric.buildActivity(CoursePlayerActivity.class, intent).setup();
        final CoursePlayerActivity activity = controller.get();
        awaitLessons(activity);
        assertEquals("3001", activity.courseInfo.getCwareID());
        Video first = activity.videoParts.get(0).getVideos().get(0);
        assertEquals("4001", first.getVideoID());

        // a tap on the video in the chapter list
        activity.videoCallback.onResult(first);
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return playing(activity) != null;
            }
        });
        assertTrue(playing(activity).getUrl(), playing(activity).getUrl().endsWith("/hls/4001.m3u8"));
        // no surface here: the player keeps one retry pending, not a growing number
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pendingRetries(activity));
        // with a surface (and mobile data allowed) the retry plays it; 5 s later the screen is left
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playing(activity).getUrl()), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ReflectionHelpers.setField(activity.playerView, "mobileAllowed", true);
        activity.playerView.surfaceChanged(null, 0, 0, 0);
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.playerView.isPlaying();
            }
        });
        // paused with the play button, the video stays paused when Wi-Fi connects; the button plays it on
        activity.findViewById(R.id.playButton).performClick();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.playerView.isPlaying());
        activity.findViewById(R.id.playButton).performClick();
        assertTrue(activity.playerView.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // leaving the player keeps the position where it stopped in history.db, sends it, and sends the study record
        controller.pause().stop();
        List<CourseHistory> histories = CourseHistoryDao.getHistories("3001", "4001");
        assertEquals(1, histories.size());
        assertEquals("3001", histories.get(0).getCwid());
        assertTrue(histories.get(0).getNextBegineTime(), Integer.parseInt(histories.get(0).getNextBegineTime()) >= 5);
        controller.destroy();
        assertEquals(0, pendingRetries(activity));
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return stored("nextBeginTimes").contains("\"uid\":\"10002\"") && stored("studyRecords").contains("\"uid\":\"10002\"");
            }
        });
        assertTrue(stored("nextBeginTimes"), stored("nextBeginTimes").contains("4001"));
        // the record is kept as the study records (getCourseRecord) list it, with its course's and video's names
        JSONArray records = new JSONArray(stored("studyRecords"));
        JSONObject record = records.getJSONObject(records.length() - 1);
        assertEquals("Accounting Basics - Lectures: 1.1 What accounts are", record.getString("cwareName") + ": " + record.getString("videoName"));
    }

    /** A lesson (1.2, an 8-second stream here) played to its end is recorded to its end, 8, not to a stopped player's 0. */
    @Test
    public void lessonPlayedToItsEndIsRecordedToItsEnd() throws Exception {
        final CoursePlayerActivity activity = openPlayer().get();
        awaitLessons(activity);
        activity.videoCallback.onResult(activity.videoParts.get(0).getVideos().get(1));
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return playing(activity) != null;
            }
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playing(activity).getUrl()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ReflectionHelpers.setField(activity.playerView, "mobileAllowed", true);
        activity.playerView.surfaceChanged(null, 0, 0, 0);
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.playerView.isPlaying();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return nextBeginTime("10002", "4002") != null;
            }
        }));
        assertEquals("8", nextBeginTime("10002", "4002"));
    }

    /** The speed player's video, ended by the listen switch once the speed player is turned off, has its native player released. */
    @Test
    public void speedPlayersVideoIsReleasedWhenTheListenSwitchEndsIt() throws Exception {
        PlayerSettings.getInstance().setSpeedPlayer(true);
        final CoursePlayerActivity activity = openPlayer().get();
        awaitLessons(activity);
        activity.videoCallback.onResult(activity.videoParts.get(0).getVideos().get(0));
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return playing(activity) != null;
            }
        });
        ReflectionHelpers.setField(activity.playerView, "mobileAllowed", true);
        activity.playerView.surfaceChanged(null, 0, 0, 0);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.playerView.isPlaying();
            }
        }));
        io.vov.vitamio.MediaPlayer video = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.playerView, "mediaPlayer"), "mediaPlayer");
        PlayerSettings.getInstance().setSpeedPlayer(false);
        activity.titleBar.avChangeCheck.performClick();
        try {
            // a released player has no source left to prepare
            video.prepareAsync();
            fail("the video's player was dropped without release");
        } catch (IllegalStateException released) {
        }
    }

    /** The title's lesson-list button shows and opens the lesson menu; a tap on the space under the list closes it. */
    @Test
    public void lessonMenuOpensFromTheTitleAndClosesBelowTheList() throws Exception {
        final CoursePlayerActivity activity = openPlayer().get();
        awaitLessons(activity);
        assertEquals(View.VISIBLE, activity.titleBar.videoListButton.getVisibility());
        activity.titleBar.videoListButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View below = menu.getContentView().findViewById(R.id.menu_view);
        assertTrue(below.getHeight() > 0);
        below.performClick();
        assertFalse(menu.isShowing());
    }

    @Test
    public void fullScreenKeepsThePlayerAndTitleBarBackTurnsBackThenCloses() throws Exception {
        ActivityController<CoursePlayerActivity> controller = openPlayer();
        CoursePlayerActivity activity = controller.get();
        activity.findViewById(R.id.full_screen_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // the device turns: the manifest says the player handles it, so it stays and lays out full screen
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.playerView.getLayoutParams().height);

        activity.findViewById(R.id.player_back_full).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, activity.bottomLayout.getVisibility());
        activity.findViewById(R.id.player_back_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The definition choices stand on an opaque white block, not on the popup's dim over the video. */
    @Test
    public void definitionChoicesStandOnWhite() throws Exception {
        CoursePlayerActivity activity = openPlayer().get();
        activity.findViewById(R.id.player_tv_hd).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View block = (View) popup.getContentView().findViewById(R.id.tv_dfsd).getParent();
        assertEquals(Color.WHITE, ((ColorDrawable) block.getBackground()).getColor());
    }

    /** On 高清 (the default) a lesson with an HD file plays its HD stream; one without toasts and plays its standard stream. */
    @Test
    public void hdPlaysWhereTheLessonHasAnHdFileElseTheStandardStreamWithAToast() throws Exception {
        final CoursePlayerActivity activity = openPlayer().get();
        awaitLessons(activity);
        String fallback = "还没有高清视频,已默认播放清晰视频";
        // 1.2 (4002, with an HD file), then 1.1 (4001, without)
        List<Video> videos = activity.videoParts.get(0).getVideos();
        for (int i = videos.size() - 1; i >= 0; i--) {
            final Video video = videos.get(i);
            activity.videoCallback.onResult(video);
            MainLoop.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return playing(activity) != null && playing(activity).getUrl().contains("/" + video.getVideoID());
                }
            });
            boolean hd = "4002".equals(video.getVideoID());
            assertTrue(playing(activity).getUrl(), playing(activity).getUrl().endsWith(hd ? "/hls/4002-hd.m3u8" : "/hls/4001.m3u8"));
            assertEquals(!hd, ShadowToast.showedToast(fallback));
        }
    }

    /** The teacher row opens with its description shown, and with the marker of that state (收起). */
    @Test
    public void teacherRowStartsWithTheShownStatesMarker() throws Exception {
        CoursePlayerActivity activity = openPlayer().get();
        TextView name = (TextView) activity.findViewById(R.id.player_teacher_name);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_teacher_dis).getVisibility());
        assertEquals(R.drawable.list_ms_btn_zk, shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    /** The speed choices 1.0X-2.0X stand on an opaque white block, as the definition choices do. */
    @Test
    public void speedChoicesStandOnWhite() throws Exception {
        PlayerSettings.getInstance().setSpeedPlayer(true);
        CoursePlayerActivity activity = openPlayer().get();
        activity.findViewById(R.id.player_tv_speed).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView().findViewById(R.id.speed_list);
        assertEquals(Color.WHITE, ((ColorDrawable) list.getBackground()).getColor());
    }

    /** Each upward slide on the video's left half raises the volume from where it stands, not from where the first slide found it. */
    @Test
    public void secondVolumeSlideStartsFromTheCurrentVolume() throws Exception {
        CoursePlayerActivity activity = openPlayer().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View surface = activity.findViewById(R.id.dl_surfaceView);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        for (int slide = 0; slide < 2; slide++) {
            // a quarter of the screen height up: 3 of 15 steps
            float[] ys = {height * 0.8f, height * 0.55f, height * 0.55f};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < 3; i++) {
                long now = SystemClock.uptimeMillis();
                surface.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 10, ys[i], 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** Lecture notes shown in the player take no more of the bus's paper events once the player is closed. */
    @Test
    public void closedPlayersLectureNotesTakeNoMorePaperEvents() throws Exception {
        ActivityController<CoursePlayerActivity> player = openPlayer();
        DLPaperView notes = new DLPaperView(player.get());
        ((ViewGroup) player.get().findViewById(android.R.id.content)).addView(notes);
        player.pause().stop().destroy();
        PaperEvent sync = new PaperEvent();
        sync.setEventType(21);
        sync.setSource("120");
        RxBus.getInstance().post(sync);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/paper.html", shadowOf(notes).getLastLoadedUrl());
    }

    /** The player opened on course-ware 3001 from its chapter list. */
    /** Waits until the player has its course and lesson list. */
    private static void awaitLessons(final CoursePlayerActivity activity) throws Exception {
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.videoParts != null && !activity.videoParts.isEmpty() && activity.courseInfo != null;
            }
        });
    }

    private static ActivityController<CoursePlayerActivity> openPlayer() {
        CourseCw cware = new CourseCw();
        cware.setCwID("3001");
        cware.setCwareID("3001");
        return Robolectric.buildActivity(CoursePlayerActivity.class, new Intent().putExtra("cware", cware)).setup();
    }
}
