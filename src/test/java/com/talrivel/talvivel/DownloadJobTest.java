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
import com.talrivel.download268.Downloads268Fragment;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.OwnDownloadInfo;
import com.talrivel.entity.PublicEntity;
import com.talrivel.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T2, downloads: the audio lessons' downloads and their lists; and the purchase check: picking a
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

    /**
     * Two audio lessons put on the download list are listed under 缓存中 while they load and under
     * 已缓存 (by teacher, then stage) once loaded, where one of them is deleted with its files.
     */
    @Test
    public void audioLessonsAreDownloadedListedAndOneDeleted() throws Exception {
        TalrivelJobs.signIn(10002);
        // the family's download records in this test's application (its context is set once a
        // process), and the download list's start on its own executor (an earlier test's task may
        // still hold the shared one)
        OwnDataSet.init(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the teacher list as the audio tab caches it, and the course of teacher 1's first stage
        // as the stage list opens it
        CacheUtils.setSharedPreference(main, "teacher_list", TalrivelJobs.get("/webapp/audio/teacherList?page.pageSize=8"));
        Intent stage = new Intent(main, MeadiaListAcitvity.class).putExtra("teacherid", 1).putExtra("stateg", "1")
                .putExtra("step", "Basics stage").putExtra("subject_name", "AccountingBasics stage");
        MeadiaListAcitvity course = Robolectric.buildActivity(MeadiaListAcitvity.class, stage).setup().get();
        final ExpandableListView chapters = TalrivelJobs.chapters(course);
        shadowOf(Looper.getMainLooper()).idle();
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        for (int section = 1; section <= 2; section++) {
            chapters.getChildAt(section).findViewById(R.id.audio_download).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_sure).performClick();
            final int added = section;
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.shownToastCount() == added && "离线音频添加成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        }

        // the download tab, without running the main looper: each step of a download ends on it
        main.findViewById(R.id.me_Layout).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        final FragmentManager tabs = Downloads268Fragment.getInstance().getChildFragmentManager();
        tabs.executePendingTransactions();
        main.findViewById(R.id.downloading_linear).performClick();
        tabs.executePendingTransactions();
        final ListView loading = tabs.getFragments().get(0).getView().findViewById(R.id.list_view);
        assertEquals(2, loading.getAdapter().getCount());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getChildCount() == 2
                        && "完成".equals(((TextView) loading.getChildAt(0).findViewById(R.id.downloading_progress)).getText().toString())
                        && "完成".equals(((TextView) loading.getChildAt(1).findViewById(R.id.downloading_progress)).getText().toString());
            }
        });

        main.findViewById(R.id.download_linear).performClick();
        tabs.executePendingTransactions();
        GridView teachers = tabs.getFragments().get(1).getView().findViewById(R.id.recyclerView);
        assertEquals(1, teachers.getAdapter().getCount());
        teachers.performItemClick(null, 0, 0);
        Intent stagesIntent = nextStarted(main);
        LocalMeadiaSecondMenueActvity stages = Robolectric.buildActivity(LocalMeadiaSecondMenueActvity.class, stagesIntent).setup().get();
        RecyclerView stageList = stages.findViewById(R.id.recyclerView);
        assertEquals(1, stageList.getAdapter().getItemCount());
        TalrivelJobs.tapRow(stageList, 0);
        LocalMediaListActivity lessons = Robolectric.buildActivity(LocalMediaListActivity.class, nextStarted(stages)).setup().get();
        ListView lessonList = lessons.findViewById(R.id.list_view);
        assertEquals(2, lessonList.getAdapter().getCount());

        // the edit mode picks a lesson, and the delete removes it, with its download
        final String first = (String) lessonList.getAdapter().getItem(0);
        String item = null;
        for (OwnDownloadInfo info : OwnDataSet.getDownloadInfos()) {
            if (info.getName().equals(first)) {
                item = info.getUrl();
            }
        }
        final File files = new File(Environment.getExternalStorageDirectory(), "96krd/" + item + ".3.10");
        assertTrue(files.isDirectory());
        lessons.findViewById(R.id.email_text).performClick();
        lessonList.performItemClick(lessonList.getChildAt(0), 0, 0);
        lessons.findViewById(R.id.delete_emiditly).performClick();
        assertEquals(1, lessonList.getAdapter().getCount());
        assertNotEquals(first, lessonList.getAdapter().getItem(0));
        assertEquals(1, OwnDataSet.getDownloadInfos().size());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !files.exists();
            }
        });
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
