package com.obdera.talvivel.course.activity;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.MusicPlayerService;
import com.obdera.talvivel.course.service.VideoDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Listening in the background: CourseAudioPlayerActivity has MusicPlayerService play the
 * lesson from the address the API stand-in gives, in the foreground with its notification, and
 * the service plays on after the screen is left. A lesson paused from the screen stays paused
 * when Wi-Fi connects. The position handed in is the first lesson's only, and
 * the screen closes cleanly where no chapters are stored (no service then).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseAudioJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        PageExtra.setLogin(true);
        PageExtra.setUid("10001");
        // the device's media player knows the stand-in's stream
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/hls/4001.m3u8"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @Test
    public void lessonPlaysInTheServiceAndGoesOnInTheBackground() throws Exception {
        // with no chapters stored the screen neither binds nor starts the service, and closes cleanly
        Bundle none = new Bundle();
        CourseCw unknown = new CourseCw();
        unknown.setCwID("3999");
        none.putSerializable("cware", unknown);
        Robolectric.buildActivity(CourseAudioPlayerActivity.class, new Intent().putExtra("bundle", none)).setup().destroy();

        // the chapters, as the video player has loaded them before "listen"
        CourseDownloadJobTest.loadChapters("3001");
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicPlayerService> serviceController = Robolectric.buildService(MusicPlayerService.class).create();
        final MusicPlayerService service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent()));

        CourseCw cware = new CourseCw();
        cware.setCwID("3001");
        cware.setCwareID("3001");
        Video video = VideoDao.loadVideoParts("3001", "0").get(0).getVideos().get(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cware", cware);
        bundle.putSerializable("video", video);
        bundle.putInt("position", 30000);
        ActivityController<CourseAudioPlayerActivity> controller = Robolectric.buildActivity(CourseAudioPlayerActivity.class,
                new Intent().putExtra("bundle", bundle)).setup();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.isPlaying();
            }
        });
        assertTrue(service.isPlaying());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // the notification's next control sends "next", its play/pause control still "play_pause"
        Intent control = new Intent("com.obdera.talvivel.STATUS_BAR_ACTIONS");
        assertEquals("next", shadowOf(PendingIntent.getBroadcast(service, 1, control, PendingIntent.FLAG_NO_CREATE))
                .getSavedIntent().getStringExtra("extra"));
        assertEquals("play_pause", shadowOf(PendingIntent.getBroadcast(service, 0, control, PendingIntent.FLAG_NO_CREATE))
                .getSavedIntent().getStringExtra("extra"));
        // the position handed in (30 s) is the first lesson's only: the next lesson picked starts from its own
        Video next = VideoDao.loadVideoParts("3001", "0").get(0).getVideos().get(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/hls/" + next.getVideoID() + "-hd.m3u8"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        new VideoLoadCallback(controller.get()).onResult(next);
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.isPlaying() && service.getCurrentPosition() < 30000;
            }
        }));

        // paused from the screen, the lesson stays paused when Wi-Fi connects; the play button plays it on
        controller.get().playerControls.primaryIcon.performClick();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.isPlaying());
        controller.get().playerControls.primaryIcon.performClick();
        assertTrue(service.isPlaying());

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(service.isPlaying());
        // ending the service ends its player's progress poll, which would tick into later tests
        serviceController.destroy();
    }

    /** A lesson (1.1, an 8-second stream here) heard to its end is recorded to its end, 8, not to a stopped player's 0. */
    @Test
    public void lessonHeardToItsEndIsRecordedToItsEnd() throws Exception {
        CourseDownloadJobTest.loadChapters("3001");
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<MusicPlayerService> serviceController = Robolectric.buildService(MusicPlayerService.class).create();
        final MusicPlayerService service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent()));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/hls/4001.m3u8"),
                new ShadowMediaPlayer.MediaInfo(8000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/hls/4002-hd.m3u8"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        final String before = CoursePlayJobTest.nextBeginTime("10001", "4001");

        CourseCw cware = new CourseCw();
        cware.setCwID("3001");
        cware.setCwareID("3001");
        Bundle bundle = new Bundle();
        bundle.putSerializable("cware", cware);
        bundle.putSerializable("video", VideoDao.loadVideoParts("3001", "0").get(0).getVideos().get(0));
        Robolectric.buildActivity(CourseAudioPlayerActivity.class, new Intent().putExtra("bundle", bundle)).setup();
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.isPlaying();
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !before.equals(CoursePlayJobTest.nextBeginTime("10001", "4001"));
            }
        }));
        assertEquals("8", CoursePlayJobTest.nextBeginTime("10001", "4001"));
        serviceController.destroy();
    }
}
