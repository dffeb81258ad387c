/*
 * Feeds the palette view synthetic touch sequences, switching its question index between strokes.
 * It then checks that undo, redo and clear change only the stroke count of the question being
 * shown, and that setCurrentPosition also picks which question's strokes are counted.
 */
package com.obdera.talvivel.newexam.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The scratch board keeps strokes per question; undo, redo and clear act on the shown question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewExamPaletteViewTest {

    /**
     * Down, move and up share one timestamp, and the test counts the three events as one stroke.
     * Moving from (1,1) through (5,5) to (9,9) gives the stroke a nonzero length.
     */
    private static void stroke(NewExamPaletteView view) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 9, 9, 0));
    }

    @Test
    public void strokesBelongToTheirQuestion() {
        NewExamPaletteView view = new NewExamPaletteView(RuntimeEnvironment.getApplication());
        view.setQuestionIndex(0);
        stroke(view);
        stroke(view);
        view.setQuestionIndex(1);
        // Question 0's two strokes don't carry over, so the newly shown question starts at zero.
        assertEquals(0, view.getStrokeCount());
        stroke(view);

        view.setQuestionIndex(0);
        view.undo();
        assertEquals(1, view.getStrokeCount());
        view.redo();
        assertEquals(2, view.getStrokeCount());
        view.clear();
        assertEquals(0, view.getStrokeCount());

        // Question 0 was just cleared, yet this reads 1: the one stroke drawn while question 1 was
        // shown.
        view.setCurrentPosition(1);
        assertEquals(1, view.getStrokeCount());
    }
}
