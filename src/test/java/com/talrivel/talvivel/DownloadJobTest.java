package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calvelia.sdk.DownloadInfo;
import com.calvelia.sdk.DownloadManager;
import com.talrivel.application.DemoApplication;
import com.talrivel.database.DataSet;
import com.talrivel.download268.Downloads268Fragment;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.download268.database.VideoDatabasrTools;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads: the audio lessons' downloads and their lists, a downloaded lesson's play screen; and the purchase check: picking a
 * section of the video course for download asks the server; a user who has not bought the course
 * is refused, a buyer gets the section picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
    }

    /** The download list of course 601 as the course screen hands it on, with the first section picked. */
    private TextView pickFirstSection(int userId) throws Exception {
        TalrivelJobs.signIn(userId);
        PublicEntity course = JSON.parseObject(TalrivelJobs.get("/webapp/course/details?courseId=601&userId=" + userId),
                PublicEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadSelectActivity.class);
        intent.putExtra("publicEntity", course);
        DownLoadSelectActivity select = Robolectric.buildActivity(DownLoadSelectActivity.class, intent).setup().get();
        ExpandableListView sections = select.findViewById(R.id.download_expandablelist);
        // the first group is open, so flat position 1 is its first section
        View row = sections.getChildAt(1);
        sections.performItemClick(row, 1, sections.getItemIdAtPosition(1));
        return row.findViewById(R.id.download_child_text);
    }

    /** The download tab of the screen, opened, with its two lists (缓存中 first, 已缓存 second). */
    private static FragmentManager openDownloads(MainActivity main) {
        main.findViewById(R.id.me_Layout).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        FragmentManager tabs = Downloads268Fragment.getInstance().getChildFragmentManager();
        tabs.executePendingTransactions();
        return tabs;
    }

    /** The lesson of the chapter's row put on the download list. */
    private static void download(ExpandableListView chapters, int row, final int toasts) throws Exception {
        chapters.getChildAt(row).findViewById(R.id.audio_download).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() == toasts && "离线音频添加成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Two audio lessons put on the download list: 1.1 while the download tab is open, which lists
     * it under 缓存中 until it is loaded, and 1.2 while no download list is open, which loads before
     * the tab opens again. Both are listed under 已缓存 (by teacher, then stage), where 1.1 is
     * deleted with its files and 1.2 stays, also when the list is read again.
     */
    @Test
    public void audioLessonsAreDownloadedListedAndOneDeleted() throws Exception {
        TalrivelJobs.signIn(10002);
        // the family's download records in this test's application (its context is set once a
        // process), and the download list's start on its own executor (an earlier test's task may
        // still hold the shared one)
        OwnDataSet.init(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // the teacher list as the audio tab caches it, and the course of teacher 1's first stage
        // as the stage list opens it
        CacheUtils.setSharedPreference(first.get(), "teacher_list", TalrivelJobs.get("/webapp/audio/teacherList?page.pageSize=8"));
        FragmentManager firstTabs = openDownloads(first.get());
        first.get().findViewById(R.id.downloading_linear).performClick();
        firstTabs.executePendingTransactions();
        final ListView loading = firstTabs.getFragments().get(0).getView().findViewById(R.id.list_view);
        Intent stage = new Intent(first.get(), MeadiaListAcitvity.class).putExtra("teacherid", 1).putExtra("stateg", "1")
                .putExtra("step", "Basics stage").putExtra("subject_name", "AccountingBasics stage");
        MeadiaListAcitvity course = Robolectric.buildActivity(MeadiaListAcitvity.class, stage).setup().get();
        final ExpandableListView chapters = TalrivelJobs.chapters(course);
        shadowOf(Looper.getMainLooper()).idle();
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        download(chapters, 1, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getAdapter().getCount() == 1 && loading.getChildCount() == 1
                        && "完成".equals(((TextView) loading.getChildAt(0).findViewById(R.id.downloading_progress)).getText().toString());
            }
        });

        first.pause().stop().destroy();
        download(chapters, 2, 2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
                    if (info.getStatus() != 4) {
                        return false;
                    }
                }
                return DownloadManager.listDownloadInfo().size() == 2;
            }
        });

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = second.get();
        FragmentManager tabs = openDownloads(main);
        assertEquals(0, ((ListView) tabs.getFragments().get(0).getView().findViewById(R.id.list_view)).getAdapter().getCount());
        GridView teachers = tabs.getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(1, teachers.getAdapter().getCount());
        teachers.performItemClick(null, 0, 0);
        Intent stagesIntent = nextStarted(main);
        LocalMeadiaSecondMenueActvity stages = Robolectric.buildActivity(LocalMeadiaSecondMenueActvity.class, stagesIntent).setup().get();
        RecyclerView stageList = stages.findViewById(R.id.recyclerView);
        assertEquals(1, stageList.getAdapter().getItemCount());
        TalrivelJobs.tapRow(stageList, 0);
        Intent lessonsIntent = nextStarted(stages);
        LocalMediaListActivity lessons = Robolectric.buildActivity(LocalMediaListActivity.class, lessonsIntent).setup().get();
        ListView lessonList = lessons.findViewById(R.id.list_view);
        assertEquals(2, lessonList.getAdapter().getCount());

        // the edit mode picks 1.1, and the delete removes it, with its download
        int picked = ((String) lessonList.getAdapter().getItem(0)).startsWith("1.1") ? 0 : 1;
        String item = null;
        for (OwnDownloadInfo info : OwnDataSet.getDownloadInfos()) {
            if (info.getName().startsWith("1.1")) {
                item = info.getUrl();
            }
        }
        final File files = new File(Environment.getExternalStorageDirectory(), "96krd/" + item + ".3.10");
        assertTrue(files.isDirectory());
        lessons.findViewById(R.id.email_text).performClick();
        lessonList.performItemClick(lessonList.getChildAt(picked), picked, picked);
        lessons.findViewById(R.id.delete_emiditly).performClick();
        assertEquals(1, lessonList.getAdapter().getCount());
        assertTrue(((String) lessonList.getAdapter().getItem(0)).startsWith("1.2"));
        lessonList.performItemClick(null, 0, 0);
        assertTrue(((TextView) lessons.findViewById(R.id.local_current_course_name)).getText().toString().startsWith("1.2"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !files.exists();
            }
        });
        // the list opened again reads the stored records
        OwnDataSet.init(RuntimeEnvironment.getApplication());
        lessons = Robolectric.buildActivity(LocalMediaListActivity.class, lessonsIntent).setup().get();
        lessonList = lessons.findViewById(R.id.list_view);
        assertEquals(1, lessonList.getAdapter().getCount());
        assertTrue(((String) lessonList.getAdapter().getItem(0)).startsWith("1.2"));

        // 1.2 played from the list: its play screen shows the lesson and its teacher (the family's
        // context, set once a process, is this test's application)
        DemoApplication.context = RuntimeEnvironment.getApplication();
        lessonList.performItemClick(lessonList.getChildAt(0), 0, 0);
        lessons.findViewById(R.id.local_play_info).performClick();
        alochhost playing = Robolectric.buildActivity(alochhost.class, nextStarted(lessons)).setup().get();
        assertEquals(lessonsIntent.getStringExtra("teacher_name") + " · " + lessonList.getAdapter().getItem(0),
                ((TextView) playing.findViewById(R.id.music_play_textview)).getText().toString());
        // the screen of the download tab opened a second time closes as the first did
        second.pause().stop().destroy();
    }

    /**
     * The lesson playing on the course screen, put on the download list from its play bar, is
     * stored and fetched by its url. (Its name orders it after audioLessonsAreDownloadedListedAndOneDeleted,
     * whose first download sets the download folder up for the process.)
     */
    @Test
    public void playingLessonPutOnTheDownloadListKeepsItsUrl() throws Exception {
        TalrivelJobs.signIn(10001); // a buyer of the practice course, so its sections come with their urls
        OwnDataSet.init(RuntimeEnvironment.getApplication());
        DemoApplication.getInstance().setMusicPlayService(null); // no lesson playing yet, as at a fresh start
        Intent stage = new Intent(RuntimeEnvironment.getApplication(), MeadiaListAcitvity.class).putExtra("teacherid", 1)
                .putExtra("stateg", "2").putExtra("step", "Practice stage").putExtra("subject_name", "AccountingPractice stage");
        MeadiaListAcitvity course = Robolectric.buildActivity(MeadiaListAcitvity.class, stage).setup().get();
        ExpandableListView chapters = TalrivelJobs.chapters(course);
        shadowOf(Looper.getMainLooper()).idle();
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        chapters.performItemClick(chapters.getChildAt(1), 1, 0);
        course.onClick(course.findViewById(R.id.down_music_play));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_sure).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "离线音频添加成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        String item = ((EntityCourse) chapters.getExpandableListAdapter().getChild(0, 0)).getVideourl();
        assertEquals(item, OwnDataSet.getDownloadInfos().get(0).getUrl());
        DownloadManager.delete(item + ".3.10"); // the download it started, dropped again
    }

    /**
     * A lesson whose server stops sending in the middle of a segment fails once its read has had
     * no data for the read timeout (15 s), which frees its slot, rather than hanging. (Its name
     * orders it after audioLessonsAreDownloadedListedAndOneDeleted, which sets the download folder up.)
     */
    @Test
    public void lessonStalledMidSegmentFails() throws Exception {
        final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        final Socket[] stalled = new Socket[1];
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    String request = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                    String body = request.contains("m3u8") ? "#EXTM3U\n#EXTINF:10,\nseg0.ts\n" : "";
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: "
                            + (body.isEmpty() ? 1000 : body.length()) + "\r\n\r\n" + body).getBytes());
                    if (request.startsWith("GET /seg0.ts")) {
                        socket.getOutputStream().write(new byte[100]); // part of the segment, then nothing more
                        stalled[0] = socket;
                    } else {
                        socket.close();
                    }
                }
            } catch (IOException closed) {
            }
        }).start();
        final String item = "http://127.0.0.1:" + server.getLocalPort() + "/index.m3u8";
        final boolean[] ready = new boolean[1];
        DownloadManager.init(Environment.getExternalStorageDirectory().getPath() + "/96krd", new DownloadManager.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                ready[0] = true;
            }

            @Override
            public void onError(Exception exception) {
            }
        });
        waitFor(() -> ready[0]);
        DownloadManager.start(item, 3, 10);
        long end = System.currentTimeMillis() + 20000;
        int status = 0;
        while (status != 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            for (DownloadInfo info : DownloadManager.listDownloadInfo()) {
                status = info.getName().equals(item) ? info.getStatus() : status;
            }
        }
        server.close();
        assertEquals(5, status);
        DownloadManager.delete(item + ".3.10");
    }

    /** Audio lessons deleted from their stage's list one by one each take their own record; another stage's stays. */
    @Test
    public void audioDeletedFromItsListTakesItsOwnRecord() throws Exception {
        OwnDataSet.init(RuntimeEnvironment.getApplication());
        String[] steps = {"Basics stage", "Basics stage", "Advanced stage"};
        for (int i = 0; i < 3; i++) {
            OwnDataSet.addDownloadInfo(new OwnDownloadInfo(String.format("%032d", i), "1." + i, "2", 100, "1." + i, "",
                    "Chapter 1", "96K", "", "", "Teacher Wang", 0, 0, i + "96KAudio", steps[i]));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalMediaListActivity.class)
                .putExtra("teacher_name", "Teacher Wang").putExtra("step", "Basics stage");
        LocalMediaListActivity lessons = Robolectric.buildActivity(LocalMediaListActivity.class, intent).setup().get();
        ListView list = lessons.findViewById(R.id.list_view);
        String first = (String) list.getAdapter().getItem(0);
        lessons.findViewById(R.id.email_text).performClick();
        list.performItemClick(null, 0, 0);
        lessons.findViewById(R.id.delete_emiditly).performClick();
        assertEquals(2, OwnDataSet.getDownloadInfos().size());
        for (OwnDownloadInfo info : OwnDataSet.getDownloadInfos()) {
            assertFalse(first.equals(info.getCourseName()));
        }
        // the row left, deleted next, takes its own record too
        lessons.findViewById(R.id.email_text).performClick();
        list.performItemClick(null, 0, 0);
        lessons.findViewById(R.id.delete_emiditly).performClick();
        assertEquals(1, OwnDataSet.getDownloadInfos().size());
        assertEquals("Advanced stage", OwnDataSet.getDownloadInfos().get(0).getStep());
    }

    /** A video that finishes while the 已缓存 tab of 视频下载 is hidden is listed by its stage once that tab is shown. */
    @Test
    public void videoFinishedWhileHiddenIsListedWhenShown() {
        DataSet.init(RuntimeEnvironment.getApplication());
        VideoDatabasrTools.init(RuntimeEnvironment.getApplication());
        com.talrivel.entity.DownloadInfo video = new com.talrivel.entity.DownloadInfo(1, "Basics stage", "teacher", 2, 9101,
                "course", "", "chapter", "video", "", "", 50, "", 200, new Date(), 0, "");
        DataSet.addDownloadInfo(video);
        VideoDownActivity screen = Robolectric.buildActivity(VideoDownActivity.class).setup().get();
        video.setStatus(400);
        DataSet.updateDownloadInfo(video, "9101");
        screen.findViewById(R.id.download_linear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView steps = screen.getSupportFragmentManager().findFragmentByTag("downloaded").getView().findViewById(R.id.list_view);
        assertEquals(1, steps.getAdapter().getCount());
    }

    /** Two finished video downloads of a teacher: one deleted from its list, the row left opens the other. */
    @Test
    public void videoLeftAfterADeleteOpensItself() throws Exception {
        DataSet.init(RuntimeEnvironment.getApplication());
        VideoDatabasrTools.init(RuntimeEnvironment.getApplication());
        for (int id = 6011; id <= 6012; id++) {
            DataSet.addDownloadInfo(new com.talrivel.entity.DownloadInfo(601, "Basics stage", "Teacher Wang", 6010, id, "Ledgers", "",
                    "Chapter 1", "video " + id, "", "/media/video/" + id + ".mp4", 100, "", 400, new Date(), 0, id + ".pcm"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalVideoListActivity.class)
                .putExtra("teacher_name", "Teacher Wang").putExtra("step", "Basics stage");
        LocalVideoListActivity videos = Robolectric.buildActivity(LocalVideoListActivity.class, intent).setup().get();
        ListView list = videos.findViewById(R.id.list_view);
        videos.findViewById(R.id.email_text).performClick();
        list.performItemClick(null, 0, 0);
        videos.findViewById(R.id.delete_emiditly).performClick();
        list.performItemClick(null, 0, 0);
        assertEquals("video 6012", nextStarted(videos).getStringExtra("name"));
    }

    /** The video downloads screen turned (recreated) keeps its two tabs, not two more over them. */
    @Test
    public void turnedVideoDownloadsKeepTwoTabs() throws Exception {
        ActivityController<VideoDownActivity> screen = Robolectric.buildActivity(VideoDownActivity.class).setup();
        screen.recreate();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void unboughtCourseIsRefused() throws Exception {
        pickFirstSection(10002);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请购买后下载".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void boughtCourseSectionIsPicked() throws Exception {
        final TextView section = pickFirstSection(10001);
        final int picked = RuntimeEnvironment.getApplication().getResources().getColor(R.color.Blue);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return section.getCurrentTextColor() == picked;
            }
        });
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
