package com.talrivel.talvivel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talrivel.application.DemoApplication;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.EntityCourse;
import com.talrivel.service.MusicPlayService;
import com.talrivel.utils.NoDoubleClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.MediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.hasRows;
import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.tapRow;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Audio lessons: the audio tab lists the teachers, a teacher's stages come next, and a stage
 * opens the teacher's audio course with its numbered chapters and sections, which the player
 * service plays one after the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        TalrivelJobs.signIn(10002);
    }

    /**
     * Teachers that arrive after the main screen has closed are dropped, as their tab has gone with
     * it. (Its name orders it first: the tab is one instance a process, and the other test's screen
     * keeps it.)
     */
    @Test
    public void teachersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        final ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // the screen's own profile request, with its loading dialog, ends first
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ReflectionHelpers.getField(screen.get(), "userExpandDto") != null;
            }
        });
        Dialog earlier = ShadowDialog.getLatestDialog();
        screen.get().findViewById(R.id.courseLayout).performClick();
        // the list's request starts (its loading dialog shows), then the screen closes before it answers
        long end = System.currentTimeMillis() + 15000;
        while (ShadowDialog.getLatestDialog() == earlier || !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        final Dialog loading = ShadowDialog.getLatestDialog();
        screen.pause().stop().destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    @Test
    public void teacherThenStageOpensTheAudioCourseAndItsLessonsPlay() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.courseLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView teachers = null;
        for (android.support.v4.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.talrivel.fragment.AudioListFragment) {
                teachers = tab.getView().findViewById(R.id.recycle_view);
            }
        }
        waitFor(hasRows(teachers, 2));
        tapRow(teachers, 0);

        Intent stagesIntent = nextStarted(main);
        assertEquals(MeadiaSecondMenueActvity.class.getName(), stagesIntent.getComponent().getClassName());
        MeadiaSecondMenueActvity stages = Robolectric.buildActivity(MeadiaSecondMenueActvity.class, stagesIntent).setup().get();
        RecyclerView stageList = stages.findViewById(R.id.recyclerView);
        waitFor(hasRows(stageList, 2));
        tapRow(stageList, 0);

        Intent courseIntent = nextStarted(stages);
        assertEquals(MeadiaListAcitvity.class.getName(), courseIntent.getComponent().getClassName());
        assertEquals("1", courseIntent.getStringExtra("stateg"));
        MeadiaListAcitvity course = Robolectric.buildActivity(MeadiaListAcitvity.class, courseIntent).setup().get();
        final ExpandableListView chapters = TalrivelJobs.chapters(course);
        // the chapter's row is drawn with its own number, and a tap on it opens its sections
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chapters.getChildCount());
        assertEquals("第一章  ：\tChapter 1 Accounts",
                ((TextView) chapters.getChildAt(0).findViewById(R.id.parent_name)).getText().toString());
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        assertTrue(chapters.isGroupExpanded(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.1 What accounts are", ((EntityCourse) chapters.getExpandableListAdapter().getChild(0, 0)).getName());

        // a tap on a section starts the player service with it; the service streams the section's
        // media item and its time moves
        ServiceController<MusicPlayService> player = null;
        for (int section = 0; section < 2; section++) {
            if (section > 0) {
                Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 100); // the list drops a second tap within that time
            }
            MediaPlayer previous = MusicPlayService.mediaPlayer;
            chapters.performItemClick(chapters.getChildAt(section + 1), section + 1, 0);
            Intent play = shadowOf(course).getNextStartedService();
            while (!MusicPlayService.class.getName().equals(play.getComponent().getClassName())) {
                play = shadowOf(course).getNextStartedService(); // a service another part started before
            }
            assertEquals(section, play.getIntExtra("childPosition", -1));
            player = player == null ? Robolectric.buildService(MusicPlayService.class, play).create() : player.withIntent(play);
            player.startCommand(0, section + 1);
            final String item = ((EntityCourse) chapters.getExpandableListAdapter().getChild(0, section)).getVideourl();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return MusicPlayService.isPlaying() && MusicPlayService.mediaPlayer.getMedia().getUri().toString().contains(item);
                }
            });
            // the length its stream's playlist states: 1.1 is 150 s long, 1.2 180 s
            assertEquals(150000 + 30000 * section, MusicPlayService.mediaPlayer.getLength());
            long time = MusicPlayService.mediaPlayer.getTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(MusicPlayService.mediaPlayer.getTime() > time);
            if (section > 0) {
                // the lesson before's player is released, so it plays no more
                previous.play();
                assertFalse(previous.isPlaying());
            }
        }

        // paused from the screen, the lesson stays paused where it was when Wi-Fi connects
        course.findViewById(R.id.meadiaPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer paused = MusicPlayService.mediaPlayer;
        long time = paused.getTime();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        course.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(paused, MusicPlayService.mediaPlayer);
        assertFalse(MusicPlayService.isPlaying());
        assertEquals(time, paused.getTime());
    }

    /** Downloaded lessons: the next one, taken from the notification while the first is paused, releases the first's player. */
    @Test
    public void nextDownloadedLessonReleasesThePausedPlayer() throws Exception {
        DemoApplication.context = RuntimeEnvironment.getApplication();
        ArrayList<OwnDownloadInfo> lessons = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "96krd/lesson" + i + ".mp3");
            file.getParentFile().mkdirs();
            file.createNewFile();
            lessons.add(new OwnDownloadInfo(file.getName(), "1." + i, "4", 100, "1." + i, "", "Chapter 1", "96K", "", "",
                    "Teacher Wang", 0, 0, "", "Basics stage"));
        }
        Robolectric.buildService(MusicPlayService.class, new Intent().putExtra("islocal", true).putExtra("ownDownloadInfos", lessons))
                .create().startCommand(0, 1);
        waitFor(() -> MusicPlayService.isPlaying());
        MediaPlayer first = MusicPlayService.mediaPlayer;
        Intent button = new Intent("com.notifications.intent.action.ButtonClick");
        RuntimeEnvironment.getApplication().sendBroadcast(button.putExtra("ButtonId", 22)); // pause
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isPlaying());
        RuntimeEnvironment.getApplication().sendBroadcast(button.putExtra("ButtonId", 33)); // next
        waitFor(() -> MusicPlayService.isPlaying() && MusicPlayService.mediaPlayer.getMedia().getUri().toString().endsWith("lesson1.mp3"));
        first.play();
        assertFalse(first.isPlaying());
    }
}
