package com.obdera.talvivel.course.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.framework.crypto.AesUtil;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.KeyUtils;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.talrivel.talvivel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.course.factory.CourseFactory;
import app.media.DownloadSettings;
import course.request.CourseApiType;
import lib.core.module.user.data.manager.UserDataManager;
import player.model.VideoItem;
import standin.server.StandInServer;
import testsupport.MainLoop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CourseDownLoadActivity downloads a course's videos from the API stand-in into
 * download_video of course.db, their heads kept encrypted with the install's key in videofile.dat;
 * CourseLocalPlayerActivity plays one offline (LocalDecodeUtil with the native encoder hproxy), and
 * the file is encoded again when the player is left. The "me" page's cache sizes count the audio
 * downloaded beside the videos as audio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseDownloadJobTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        context = RuntimeEnvironment.getApplication();
        PageExtra.setLogin(true);
        PageExtra.setUid("10001");
        // as SplashActivity sets it at every start
        DownloadSettings.getInstance().setDownloadIsNew(false);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static byte[] served(String path) throws Exception {
        InputStream in = new URL("http://127.0.0.1:18080" + path).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Loads the chapters (as the player does), then downloads every video of the cware. */
    /** Waits until the player plays the file and the file holds the whole video again. */
    static void assertPlaysWhole(final CourseLocalPlayerActivity player, final File file, final byte[] original) throws Exception {
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return playing(player) != null && file.exists() && Arrays.equals(original, Files.readAllBytes(file.toPath()));
            }
        });
        assertEquals(file.getPath(), playing(player).getUrl());
        assertArrayEquals(original, Files.readAllBytes(file.toPath()));
    }

    /** The course's chapters, loaded as the video player loads them (they go into the course database). */
    static void loadChapters(String cwId) throws Exception {
        final boolean[] loaded = {false};
        CourseApiType.VIDEO_CHAPTER.put("cwID", cwId);
        new CourseFactory(CourseApiType.VIDEO_CHAPTER, new ResultCallback() {
            @Override
            public void buildDataCallBack(DataResult result) {
                loaded[0] = true;
            }
        }).load();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
    }

    /** Downloads every video (media type "0") or audio ("1", from the audio tab) of the cware. */
    private List<Video> downloadCourse(final String cwId, final int videos, final String mediaType) throws Exception {
        loadChapters(cwId);
        CourseCw cware = new CourseCw();
        cware.setCwID(cwId);
        cware.setCwareID(cwId);
        CourseDownLoadActivity activity = Robolectric.buildActivity(CourseDownLoadActivity.class,
                new Intent().putExtra("cware", cware)).setup().get();
        if (mediaType.equals("1")) {
            activity.findViewById(R.id.audio_TextView).performClick();
        }
        activity.findViewById(R.id.all_TextView).performClick();
        activity.findViewById(R.id.download_TextView).performClick();
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Video> done = DownloadVideoDao.getDownloadedVideos(cwId, mediaType);
                return done != null && done.size() == videos;
            }
        });
        return DownloadVideoDao.getDownloadedVideos(cwId, mediaType);
    }

    @Test
    public void courseVideosDownloadAndPlayOffline() throws Exception {
        // a course no other test plays (the course store outlives a test)
        List<Video> done = downloadCourse("3002", 1, "0");
        assertEquals(1, done.size());
        Video video = done.get(0);
        assertEquals("4003", video.getVideoID());
        byte[] original = served("/video/4003.mp4");
        final File file = new File(video.getDownloadPath(), "videofile.mp4");
        assertArrayEquals(original, Files.readAllBytes(file.toPath()));
        byte[] head = AesUtil.decryptWithKey(KeyUtils.getKey(context), Files.readAllBytes(new File(file.getParent(), "videofile.dat").toPath()));
        assertArrayEquals(Arrays.copyOf(original, 1024), head);

        // picked from the course's downloaded videos, played offline, and encoded again when the player is left
        CourseCw cware = new CourseCw();
        cware.setCwID("3002");
        cware.setCwareID("3002");
        ActivityController<CourseLocalVideoActivity> listScreen = Robolectric.buildActivity(CourseLocalVideoActivity.class,
                new Intent().putExtra("courseCw", cware).putExtra("mediaType", "0")).setup();
        CourseLocalVideoActivity list = listScreen.get();
        assertEquals(1, list.adapter.getItemCount());
        // the select-all and delete bar belongs to the edit mode
        assertFalse(list.findViewById(R.id.bottom_Layout).isShown());
        new VideoItemClickListener(list).onResult(list.videos.get(0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<CourseLocalPlayerActivity> controller = Robolectric.buildActivity(CourseLocalPlayerActivity.class, intent).setup();
        final CourseLocalPlayerActivity player = controller.get();
        // the head is decoded back into the file while the player starts
        assertPlaysWhole(player, file, original);
        // the decoded file's ready timer (type 104, 3 s on) puts no error over the player
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(player.findViewById(R.id.dlplayer_error_view).isShown());

        controller.pause().stop().destroy();
        listScreen.pause().stop().destroy();
        byte[] atRest = Files.readAllBytes(file.toPath());
        assertArrayEquals(new byte[1024], Arrays.copyOf(atRest, 1024));
        assertArrayEquals(Arrays.copyOfRange(original, 1024, original.length), Arrays.copyOfRange(atRest, 1024, atRest.length));
        head = AesUtil.decryptWithKey(KeyUtils.getKey(context), Files.readAllBytes(new File(file.getParent(), "videofile.dat").toPath()));
        assertArrayEquals(Arrays.copyOf(original, 1024), head);

        // the audio, saved beside the video, is what the "me" page's audio cache measures
        Video audio = downloadCourse("3002", 1, "1").get(0);
        long audioBytes = 0;
        for (File saved : new File(audio.getDownloadPath()).listFiles()) {
            audioBytes += saved.length();
        }
        assertTrue(audioBytes >= served("/audio/4003.mp3").length);
        final List<Long> sizes = new java.util.ArrayList<>();
        UserDataManager.getInstance().load(new ResultCallback<Long>() {
            @Override
            public void buildDataCallBack(DataResult<Long> result) {
                sizes.addAll(result.getList());
            }
        });
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sizes.isEmpty();
            }
        });
        assertEquals(audioBytes, (long) sizes.get(1));
    }

    @Test
    public void videoWhoseKeyPartIsLostIsFetchedAgainAndPlays() throws Exception {
        // another course than the test above
        Video video = downloadCourse("3003", 3, "0").get(0);
        final byte[] original = served("/video/" + video.getVideoID() + ".mp4");
        final File file = new File(video.getDownloadPath(), "videofile.mp4");
        Intent intent = new Intent().putExtra("video", video).putExtra("cWareID", "3003");
        // played once, so the file is encoded at rest; then its key part goes missing
        Robolectric.buildActivity(CourseLocalPlayerActivity.class, intent).setup().pause().stop().destroy();
        final File head = new File(file.getParent(), "videofile.dat");
        MainLoop.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return head.exists() && Files.readAllBytes(file.toPath())[3] == 0;
            }
        });
        assertTrue(head.delete());

        final CourseLocalPlayerActivity player = Robolectric.buildActivity(CourseLocalPlayerActivity.class, intent).setup().get();
        // the file fetched again is written while the player starts
        assertPlaysWhole(player, file, original);
    }

    /** The offline player's title bar shows no 音频 box: nothing there acts on it. */
    @Test
    public void offlinePlayerShowsNoAudioBox() throws Exception {
        CourseLocalPlayerActivity player = Robolectric.buildActivity(CourseLocalPlayerActivity.class, new Intent()).setup().get();
        assertFalse(player.findViewById(R.id.player_av_change).isShown());
    }

    static VideoItem playing(DLClassPlayerActivity activity) throws Exception {
        Field field = DLClassPlayerActivity.class.getDeclaredField("mediaInfo");
        field.setAccessible(true);
        return (VideoItem) field.get(activity);
    }
}
