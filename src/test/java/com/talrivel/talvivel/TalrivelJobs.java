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

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import testsupport.MainLoop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the com.talrivel job tests share: waiting on the main looper, the signed-in user, a tap on a list row. */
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

    /** The course screen's chapter list once the course's one chapter has arrived. */
    static ExpandableListView chapters(MeadiaListAcitvity course) throws Exception {
        final ExpandableListView chapters = course.findViewById(R.id.expandableListView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        return chapters;
    }
}
