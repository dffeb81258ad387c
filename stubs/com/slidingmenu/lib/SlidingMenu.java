/*
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib), which no registry serves.
 * A side menu under the activity's content: attachToActivity(activity, SLIDING_CONTENT) moves the
 * content view into this layout, and setMenu puts a layout behind it. Opening slides the content
 * aside by the menu width (setBehindWidth, or the screen width less setBehindOffsetRes), with the
 * shadow drawable on the content's edge, the menu fading in (setFadeDegree) and following at
 * setBehindScrollScale. toggle() opens or closes, animated or at once; a tap on the slid content
 * closes the menu. Touch modes: drag from the edge (margin), drag anywhere (fullscreen), or none.
 */
package com.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    /**
     * attachToActivity ignores its slideStyle argument in this stub and always moves the content
     * view, unlike the library, whose SLIDING_WINDOW (0) slides the whole window, title bar
     * included.
     */
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private static final int ANIMATION_MS = 250;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final View shadow;
    private final int touchSlop;
    private final int marginWidth;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int menuWidth;
    private int shadowWidth;
    private float behindScrollScale = 0.33f;
    private boolean fadeEnabled = true;
    private float fadeDegree = 0.33f;
    /** 0 closed .. 1 open. */
    private float openFraction;
    private boolean showing;
    private ValueAnimator animator;
    private float downX;
    private float downFraction;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * density);
        menuWidth = getResources().getDisplayMetrics().widthPixels * 3 / 4;
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        shadow = new View(context);
        addView(behind, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(shadow, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        applyPosition();
    }

    /**
     * Any value other than RIGHT acts as LEFT in this stub, with no check; the library also offers
     * LEFT_RIGHT and throws on any other mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        applyPosition();
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
        applyPosition();
    }

    /** The part of the content still in view when the menu is open. */
    public void setBehindOffsetRes(int resId) {
        setMenuWidth(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(resId));
    }

    public void setBehindWidth(int width) {
        setMenuWidth(width);
    }

    private void setMenuWidth(int width) {
        menuWidth = Math.max(0, width);
        behind.getLayoutParams().width = menuWidth;
        behind.requestLayout();
        applyPosition();
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        shadow.getLayoutParams().width = width;
        shadow.requestLayout();
        applyPosition();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
        applyPosition();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
        applyPosition();
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    /** Moves the activity's content view into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            above.addView(child, lp);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        moveTo(!showing, animate);
    }

    private void moveTo(boolean open, boolean animate) {
        showing = open;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = open ? 1f : 0f;
        if (!animate) {
            openFraction = target;
            applyPosition();
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                openFraction = (Float) animation.getAnimatedValue();
                applyPosition();
            }
        });
        animator.start();
    }

    private void applyPosition() {
        int direction = mode == RIGHT ? -1 : 1;
        LayoutParams behindLp = (LayoutParams) behind.getLayoutParams();
        behindLp.gravity = mode == RIGHT ? android.view.Gravity.END : android.view.Gravity.START;
        float contentShift = direction * menuWidth * openFraction;
        above.setTranslationX(contentShift);
        shadow.setTranslationX(mode == RIGHT
                ? getResources().getDisplayMetrics().widthPixels + contentShift
                : contentShift - shadowWidth);
        behind.setTranslationX(-direction * menuWidth * (1 - openFraction) * behindScrollScale);
        // Fading lowers the menu's own alpha in this stub, unlike the library, which draws a black
        // overlay over the menu whose strength is fadeDegree times the closed fraction.
        behind.setAlpha(fadeEnabled ? 1f - fadeDegree * (1 - openFraction) : 1f);
        behind.setVisibility(openFraction > 0f ? VISIBLE : INVISIBLE);
    }

    private boolean onSlidContent(float x) {
        float edge = mode == RIGHT ? getWidth() - menuWidth : menuWidth;
        return mode == RIGHT ? x < edge : x > edge;
    }

    private boolean canStartDrag(float x) {
        if (showing) {
            return onSlidContent(x);
        }
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        if (touchModeAbove == TOUCHMODE_MARGIN) {
            return mode == RIGHT ? x > getWidth() - marginWidth : x < marginWidth;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downFraction = openFraction;
                dragging = false;
                // While open, a touch on the slid content belongs to the menu (it closes it).
                return showing && onSlidContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (touchModeAbove != TOUCHMODE_NONE && Math.abs(ev.getX() - downX) > touchSlop
                        && canStartDrag(downX)) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return showing && onSlidContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (!dragging && touchModeAbove != TOUCHMODE_NONE && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging && menuWidth > 0) {
                    int direction = mode == RIGHT ? -1 : 1;
                    openFraction = Math.max(0f, Math.min(1f,
                            downFraction + direction * (ev.getX() - downX) / menuWidth));
                    applyPosition();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // A drag settles only by position here, opening when past halfway; the library
                    // also weighs the fling velocity.
                    moveTo(openFraction > 0.5f, true);
                } else if (showing) {
                    moveTo(false, true);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(showing, true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
