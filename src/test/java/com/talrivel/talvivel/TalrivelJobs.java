package com.talrivel.talvivel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import testsupport.MainLoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the com.talrivel job tests share: waiting on the main looper, the signed-in user, a tap on a list row, the audio course. */
final class TalrivelJobs {

    private TalrivelJobs() {
    }

    static void signIn(int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userId", Context.MODE_PRIVATE).edit()
                .putInt("userId", userId).commit();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", MainLoop.waitFor(condition));
    }

    static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * The audio tab's first teacher, then his first stage: the teacher's audio course with its
     * one chapter drawn (the tab caches the teacher list, as the download tab reads it).
     */
    static MeadiaListAcitvity openAudioCourse(MainActivity main) throws Exception {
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
        shadowOf(Looper.getMainLooper()).idle();
        return course;
    }

    static Callable<Boolean> hasRows(final RecyclerView list, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        };
    }

    /** A finger tap on the row, as the list's touch listener sees it. */
    static void tapRow(RecyclerView list, int position) {
        if (list.getChildCount() == 0) {
            // a list in a container the placeholder layout leaves without height gets the screen's size
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 470);
        }
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's answer to a GET of the path (for what no screen reads back). */
    static String get(String path) throws Exception {
        InputStream in = new URL("http://127.0.0.1:18080" + path).openStream();
        try {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
