/*
 * Places one view over an activity's content frame: the Builder collects the activity, view,
 * position, bottom margin and drag flag, and show attaches the view and places it. When dragging
 * is on, DragListener takes over the view's touches, moving it within the frame and turning a
 * touch that never moved into a click. Nothing is shown until show is called, and show can be
 * called again for the same view, which detaches it and adds it afresh. The Builder keeps its
 * settings after show, so it can be reused.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view floating over an activity's content (the note button of the question screen). The
 * Builder's width and height are the x and y of the view's top-left corner in the content frame;
 * the view keeps marginBottom clear of the frame's bottom edge. A draggable view follows the
 * finger.
 */
public class FloatButton {

    /**
     * Private, so FloatButton serves only as the container of Builder and DragListener.
     */
    private FloatButton() {
    }

    public static class Builder {
        private Activity activity;
        /**
         * Used as the x position, not a size: show passes it to setX, just as height goes to setY.
         */
        private int width;
        private int height;
        private boolean draggable;
        private int marginBottom;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * Adds the view to the activity's content frame at (width, height).
         */
        public void show() {
            // A missing activity or view leaves nothing shown and raises no error.
            if (activity == null || view == null) {
                return;
            }
            final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            // Detaching from any current parent first lets show run again for the same view, since
            // adding a view that already has a parent throws an IllegalStateException.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = marginBottom;
            content.addView(view, params);
            // Negative coordinates are clamped to 0; for example width -20 and height 300 put the
            // corner at (0, 300).
            view.setX(Math.max(0, width));
            view.setY(Math.max(0, height));
            if (draggable) {
                // Without draggable no touch listener is set, so the view keeps its own click
                // handling.
                view.setOnTouchListener(new DragListener(content, marginBottom));
            }
        }
    }

    /**
     * Moves the view with the finger inside its parent, keeping marginBottom clear at the bottom.
     */
    static class DragListener implements View.OnTouchListener {
        private final ViewGroup parent;
        private final int marginBottom;
        /**
         * Offset between the finger and the view's corner at touch-down, in raw screen pixels.
         */
        private float downX;
        private float downY;
        private boolean moved;

        DragListener(ViewGroup parent, int marginBottom) {
            this.parent = parent;
            this.marginBottom = marginBottom;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Storing the raw position minus the view's keeps the grab point under the
                    // finger: a touch at raw x 500 on a view at x 420 stores 80, and a move to 600
                    // puts the view at 520.
                    downX = event.getRawX() - v.getX();
                    downY = event.getRawY() - v.getY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Kept between 0 and the parent's width minus the view's; with a 1080 parent
                    // and a 120 view, a result of 1000 becomes 960.
                    float x = Math.min(Math.max(0, event.getRawX() - downX), parent.getWidth() - v.getWidth());
                    // The lower limit also subtracts marginBottom, so the view never covers that
                    // strip at the bottom.
                    float y = Math.min(Math.max(0, event.getRawY() - downY),
                            parent.getHeight() - v.getHeight() - marginBottom);
                    // A step of one pixel or less does not count as movement, so slight jitter
                    // during a tap still ends as a click.
                    moved = moved || Math.abs(x - v.getX()) > 1 || Math.abs(y - v.getY()) > 1;
                    v.setX(x);
                    v.setY(y);
                    return true;
                case MotionEvent.ACTION_UP:
                    // performClick runs the view's click listener only for a touch that never
                    // moved; a drag ends without a click.
                    if (!moved) {
                        v.performClick();
                    }
                    return true;
                default:
                    // Other actions, cancel among them, are not consumed; moved is reset only at
                    // the next touch-down.
                    return false;
            }
        }
    }
}
