/*
 * Container the user drags with a finger inside a RelativeLayout parent. onInterceptTouchEvent
 * claims every touch, so onTouchEvent gets the whole gesture even when it starts on a child.
 * ACTION_DOWN stores the raw screen point, and each ACTION_MOVE shifts the current bounds by the
 * change since the last event, clamps them to the screen, and applies the result as top and left
 * margins. The stored point is updated after every move, so each step uses only the latest change.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.framework.util.DensityUtil;

public class DragGroupView extends LinearLayout {

    /**
     * Raw screen coordinates of the previous event; the next move's delta is measured from here.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Right-hand limit for dragging: the screen width minus 70 pixels, set once in the
     * three-argument constructor.
     */
    private int maxX;
    private int screenHeight;

    /**
     * Working bounds for the move being handled; they are rewritten on every ACTION_MOVE.
     */
    int left;
    int top;
    int bottom;
    int right;

    public DragGroupView(Context context) {
        this(context,null);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (this.isEnabled()){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastRawX;
                    int dy = (int) event.getRawY() - lastRawY;
                     left = this.getLeft() + dx;
                     top = this.getTop() + dy;
                     right = this.getRight() + dx;
                     bottom = this.getBottom() + dy;
                    // Each clamp keeps the width or height. For example, with width 300 and left
                    // at -20, the bounds become left 0 and right 300. The right and bottom checks
                    // run after the left and top checks, so a view larger than the allowed area
                    // ends up aligned to the far edge.
                    if (left < 0) {
                        left = 0;
                        right = left + this.getWidth();
                    }
                    if (right > (maxX)){
                        right = maxX;
                        left = right - this.getWidth();
                    }

                    if (top < 0) {
                        top = 0;
                        bottom = top + this.getHeight();
                    }

                    if (bottom > (screenHeight)){
                        bottom = screenHeight;
                        top = bottom - this.getHeight();
                    }


                    // Every move builds new params with a fixed 110 by 80 dp size, whatever the
                    // measured size is, and the position comes only from the left and top margins.
                    // These are RelativeLayout params, so the parent is expected to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(),110), DensityUtil.dp2px(getContext(),80));
                    lParams.setMargins(left,top,0,0);
                    this.setLayoutParams(lParams);

                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;
            }
            // While the view is enabled, every action returns true so the rest of the gesture
            // keeps coming here; when it is disabled, the touch goes back up the chain.
            return true;
        }
        else {
            return false;
        }

    }

    public DragGroupView(Context context, AttributeSet attrs){
        this(context,attrs, 0);
    }
    /**
     * The other constructors chain to this one. Screen metrics are read once here and are not
     * refreshed later, for example after a rotation.
     */
    public DragGroupView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs,defStyleAttr);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        maxX = dm.widthPixels -70;
        screenHeight = dm.heightPixels;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
