/*
 * Turns touches on a view into one of three drag modes, horizontal seek or a vertical drag on the
 * left or the right quarter, and reports progress clamped to -1..1 to a SlideListener. Down
 * records the start point and the view size, the first move past the slop picks the mode, later
 * moves report progress, and release posts a FlingRunnable that calls onProgressEnded.
 */
package app.live.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SlideGestureHandler {
    private static final int FINGER_SCROLL_DISTANCE_THRESHOLD = 30;

    private final float sensitivity;//拖动距离比例
    private final float heightFactor;//屏幕高度比例
    private final float bottomFactor;//右侧滑动时的屏幕高度比例

    public static final int MODE_PROGRESS = 1;
    public static final int MODE_LEFT = 2;
    public static final int MODE_RIGHT = 3;
    public static final int MODE_END = 4;

    SlideListener listener;

    /**
     * -1 means no mode has been picked yet; positive values are the MODE_ constants.
     */
    int activeMode = -1;
    float progress = 0;
    private float downX;
    private float downY;
    private int viewWidth;
    private int viewHeight;
    private int leftEdge;
    private int rightEdge;
    private int touchSlop;
    /**
     * Starts at 0, so the first release never counts as a quick second tap.
     */
    private long lastTapTime;

    public SlideGestureHandler(SlideListener listener) {
        sensitivity = 10;
        heightFactor = 2;
        bottomFactor = 0.7f;

        this.listener = listener;
    }

    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        float deltaX;
        float deltaY;

        switch (action) {
            // Down clears state but keeps lastTapTime, so the tap interval spans gestures.
            case MotionEvent.ACTION_DOWN:
                reset();

                downX = x;
                downY = y;
                viewWidth = v.getWidth();
                viewHeight = v.getHeight();
                // Left mode needs a start at or left of 25% of the width, right mode a start right
                // of 75%; a vertical drag in the middle picks no mode.
                leftEdge = ((int) (viewWidth * 0.25d));
                rightEdge = ((int) (viewWidth * 0.75d));
                ViewConfiguration viewConfiguration = ViewConfiguration.get(v.getContext());
                touchSlop = viewConfiguration.getScaledTouchSlop() + FINGER_SCROLL_DISTANCE_THRESHOLD;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Touches starting within touchSlop pixels of the top edge are ignored, by move as
                // well as release.
                if (downY < touchSlop) {
                    return false;
                }
                long tapTime = System.currentTimeMillis();
                long rapTime = tapTime - lastTapTime;
                lastTapTime = tapTime;
                // Measured between consecutive releases, so a second tap within 300 ms replaces
                // any drag mode; MODE_END still posts, but onTouch returns false.
                if (rapTime < 300) {
                    activeMode = MODE_END;
                }
                if (activeMode > 0) {
                    v.post(new FlingRunnable(this));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < touchSlop) {
                    return false;
                }
                //滑动的距离
                deltaX = x - downX;
                deltaY = y - downY;
                if (activeMode < 0) {
                    float xSliding = Math.abs(deltaX);
                    float ySliding = Math.abs(deltaY);
                    // The checks run in order, so when one move passes the slop both ways, a
                    // matching vertical mode replaces the horizontal one and onModeChanged fires
                    // twice.
                    if (xSliding > touchSlop) {
                        activeMode = MODE_PROGRESS;
                        // After this, moves are measured from the point where the mode was picked,
                        // not from the first touch.
                        downX = x;
                        this.listener.onModeChanged(activeMode);
                    }
                    if (ySliding > touchSlop && downX <= leftEdge) {
                        activeMode = MODE_LEFT;
                        downY = y;
                        this.listener.onModeChanged(activeMode);
                    }
                    if (ySliding > touchSlop && downX > rightEdge) {
                        activeMode = MODE_RIGHT;
                        downY = y;
                        this.listener.onModeChanged(activeMode);
                    }
                }
                switch (activeMode) {
                    case MODE_PROGRESS:
                        // With sensitivity 10, width 1000 and deltaX 500 give 500 / 10000 = 0.05,
                        // so a full-width drag reaches only 0.1.
                        progress = deltaX * 1.0f / (viewWidth * sensitivity);
                        break;
                    case MODE_LEFT:
                        // Upward drags (negative deltaY) give positive values; with factor 2, a
                        // full-height drag yields 0.5.
                        progress = (-deltaY ) * 1.0f / (viewHeight * heightFactor);
                        break;
                    case MODE_RIGHT:
                        // With height 1000, dragging 350 px up gives 350 / 700 = 0.5, and 700 px
                        // reaches the clamp at 1.
                        progress = (-deltaY )* 1.0f / (viewHeight * bottomFactor);
                        break;
                }
                if (activeMode > 0) {
                    if (progress < -1) {
                        progress = -1;
                    }
                    if (progress > 1) {
                        progress = 1;
                    }
                    this.listener.onProgressChanged(activeMode, progress);
                }
                return activeMode > 0 & activeMode != MODE_END;
        }
        return activeMode > 0 & activeMode != MODE_END;
    }

    private void reset() {
        downY = 0;
        downX = 0;
        leftEdge = rightEdge = viewWidth = viewHeight = 0;
        activeMode = -1;
        progress = 0;
    }

    public interface SlideListener {
        void onModeChanged(int mode);

        void onProgressChanged(int mode, float progress);

        void onProgressEnded(int mode, float progress);
    }
}
