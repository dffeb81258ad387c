package com.talrivel.talvivel;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.talrivel.entity.EntityCourse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.hasRows;
import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.tapRow;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * T1, audio lessons: the audio tab lists the teachers, a teacher's stages come next, and a stage
 * opens the teacher's audio course with its chapters and playable sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AudioJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        TalrivelJobs.signIn(10002);
    }

    @Test
    public void teacherThenStageOpensTheAudioCourse() throws Exception {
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
        final ExpandableListView chapters = course.findViewById(R.id.expandableListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        // the chapter's row is drawn, and a tap on it opens its sections
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chapters.getChildCount());
        chapters.performItemClick(chapters.getChildAt(0), 0, 0);
        assertTrue(chapters.isGroupExpanded(0));
        EntityCourse section = (EntityCourse) chapters.getExpandableListAdapter().getChild(0, 0);
        assertEquals("1.1 What accounts are", section.getName());
        assertTrue(section.getVideourl().endsWith("/media/audio/5011.mp3"));
    }
}
