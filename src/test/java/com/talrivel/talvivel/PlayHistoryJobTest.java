package com.talrivel.talvivel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivel.application.DemoApplication;
import com.talrivel.service.MusicPlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

import static com.talrivel.talvivel.TalrivelJobs.nextStarted;
import static com.talrivel.talvivel.TalrivelJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play history: the audio player adds the lesson left to the user's history, the main
 * screen's "recently played" opens the course of the newest entry, and the history tab lists the
 * videos played, each with its delete dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayHistoryJobTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.startInJvm();
        // the family's screens set its context up before its service is used (BaseActivity)
        DemoApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playedLessonIsReadBack() throws Exception {
        TalrivelJobs.signIn(10002);
        MusicPlayService player = Robolectric.buildService(MusicPlayService.class).create().get();
        player.addPlayHistory(10002, 501, 5012, "1.2 Debit and credit", "45000", "AUDIO");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return TalrivelJobs.get("/webapp/history/single?userId=10002&kpointId=5012").contains("45000");
            }
        });

        org.robolectric.android.controller.ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = screen.get();
        main.findViewById(R.id.main_recordPlay).performClick();
        Intent recent = nextStarted(main);
        assertEquals(MediaPlayActivity.class.getName(), recent.getComponent().getClassName());
        assertEquals(501, recent.getIntExtra("courseId", 0));

        // the history tab lists the videos played (user 10001's lesson); the delete dialog's
        // buttons show only in the dialog a long press opens, and its cancel keeps the lesson
        // signed out, the tab asks for a sign-in; signed in (back from the login screen) it asks no more
        TalrivelJobs.signIn(0);
        main.findViewById(R.id.articleLayout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View signIn = main.findViewById(R.id.null_layout_login);
                return signIn != null && signIn.isShown();
            }
        });
        TalrivelJobs.signIn(10001);
        screen.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView lessons = main.findViewById(R.id.recycler_view);
                return lessons != null && lessons.getAdapter() != null && lessons.getAdapter().getCount() == 1;
            }
        });
        ListView lessons = main.findViewById(R.id.recycler_view);
        assertFalse(main.findViewById(R.id.null_layout_login).isShown());
        assertNull(main.findViewById(R.id.dialog_linear_sure));
        lessons.getOnItemLongClickListener().onItemLongClick(lessons, null, 0, 0);
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("确定删除 ?", ((TextView) delete.findViewById(R.id.texttitles)).getText().toString());
        delete.findViewById(R.id.dialog_linear_cancle).performClick();
        assertFalse(delete.isShowing());
        assertEquals(1, lessons.getAdapter().getCount());
    }

    @Test
    public void noHistoryOpensNothing() throws Exception {
        TalrivelJobs.signIn(10003);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_recordPlay).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "还没有播放记录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(shadowOf(main).getNextStartedActivity());

        // the history tab shows its empty layout in place of a blank list, a quick second tap too
        main.findViewById(R.id.articleLayout).performClick();
        main.findViewById(R.id.articleLayout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View empty = main.findViewById(R.id.null_layout);
                return empty != null && empty.isShown();
            }
        });
    }
}
