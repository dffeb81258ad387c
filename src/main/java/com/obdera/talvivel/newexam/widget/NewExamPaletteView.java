/*
 * Keeps drawings per question in a SparseArray of pages keyed by question index, and page()
 * creates a question's page on first use. A touch-down starts a Path that goes straight into the
 * current page's strokes and grows with each move, while onDraw paints only the current page.
 * setQuestionIndex switches pages and redraws, and undo, redo and clear act on the current page
 * alone. goBack, goForward and clearAll do the same as undo, redo and clear, and
 * setCurrentPosition the same as setQuestionIndex.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸: a transparent drawing board laid over the question. Each question (by index) keeps its
 * own strokes; undo and redo step through the current question's strokes, and clear wipes them.
 */
public class NewExamPaletteView extends View {

    /** The strokes of one question, and those undone that redo can bring back. */
    static class Page {
        /**
         * A stroke in progress is already in this list and keeps growing as the finger moves.
         */
        final List<Path> strokes = new ArrayList<>();
        final List<Path> undone = new ArrayList<>();
    }

    /**
     * Nothing here removes a page, so drawings for every question visited stay in memory while the
     * view lives.
     */
    private final SparseArray<Page> pages = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 0, so strokes made before any setQuestionIndex call belong to question 0.
     */
    private int questionIndex;
    /**
     * The stroke under the finger, or null between strokes; only touch events extend it.
     */
    private Path currentPath;

    public NewExamPaletteView(Context context) {
        super(context);
        init();
    }

    public NewExamPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    /**
     * Always returns a non-null page; even onDraw creates an empty page for a question never drawn
     * on.
     */
    Page page() {
        Page page = pages.get(questionIndex);
        if (page == null) {
            page = new Page();
            pages.put(questionIndex, page);
        }
        return page;
    }

    /** Shows the drawing of the question at index. */
    public void setQuestionIndex(int index) {
        questionIndex = index;
        // Dropping the stroke in progress keeps later move events from extending it after the
        // switch.
        currentPath = null;
        invalidate();
    }

    /** The same as setQuestionIndex, for the pager position. */
    public void setCurrentPosition(int position) {
        setQuestionIndex(position);
    }

    public void undo() {
        Page page = page();
        if (!page.strokes.isEmpty()) {
            // Moves the newest stroke to undone; for example strokes [a, b, c] become [a, b] with
            // undone [c], and redo restores [a, b, c].
            page.undone.add(page.strokes.remove(page.strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        Page page = page();
        if (!page.undone.isEmpty()) {
            page.strokes.add(page.undone.remove(page.undone.size() - 1));
            invalidate();
        }
    }

    /** Wipes every stroke of the current question. */
    public void clear() {
        Page page = page();
        // Clearing undone as well means redo cannot bring back cleared strokes.
        page.strokes.clear();
        page.undone.clear();
        currentPath = null;
        invalidate();
    }

    /**
     * Same as undo.
     */
    public void goBack() {
        undo();
    }

    public void goForward() {
        redo();
    }

    public void clearAll() {
        clear();
    }

    /** Number of strokes now shown for the current question. */
    int getStrokeCount() {
        return page().strokes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the current question's strokes are painted; the other pages stay stored but unseen.
        for (Path path : page().strokes) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                Page page = page();
                // Added at touch-down so the stroke is drawn while it is still being made.
                page.strokes.add(currentPath);
                // A new stroke empties undone, so redo right after drawing has nothing to restore.
                page.undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up and cancel both end the stroke at the last reported point.
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                currentPath = null;
                break;
            default:
                // Other actions, such as a second finger, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
