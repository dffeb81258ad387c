/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
 * registry serves. A vertical layout of a header row, a scrolling view and a footer row. When the
 * scrolling view is at its top (or bottom) and the user keeps pulling down (or up), the header (or
 * footer) opens with the pull; let go past its full height, the layout shows it as refreshing and
 * calls the listener, until onRefreshComplete(). Views declared inside it in a layout go into the
 * scrolling view. Mode says which ends may be pulled.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told of a pull from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told of a pull from the start and a pull from the end apart. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int fullHeight;
    private final int touchSlop;
    private boolean building = true;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    /** The end being pulled: 1 the start, -1 the end, 0 none. */
    private int pulling;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fullHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout);
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout);
        building = false;
    }

    /** The scrolling view that holds the content. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the scrolling view shows its first line. */
    protected abstract boolean isReadyForPullStart();

    /** True when the scrolling view shows its last line. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (building) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("the refreshable view takes no children");
        }
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** The labels of the header (includeStart), the footer (includeEnd) or both at once. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) headerLayout.setLastUpdatedLabel(label);
                if (includeEnd) footerLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) headerLayout.setPullLabel(label);
                if (includeEnd) footerLayout.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) headerLayout.setRefreshingLabel(label);
                if (includeEnd) footerLayout.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) headerLayout.setReleaseLabel(label);
                if (includeEnd) footerLayout.setReleaseLabel(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Closes the header or footer that shows a refresh. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        headerLayout.setShownHeight(0);
        footerLayout.setShownHeight(0);
        headerLayout.showPull();
        footerLayout.showPull();
    }

    private LoadingLayout pulledLayout() {
        return pulling > 0 ? headerLayout : footerLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
                    pulling = 1;
                } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
                    pulling = -1;
                }
                break;
            default:
                break;
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || pulling == 0) {
            return super.onTouchEvent(ev);
        }
        LoadingLayout layout = pulledLayout();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int height = (int) Math.max(0, pulling * (ev.getY() - downY) / FRICTION);
                layout.setShownHeight(height);
                if (height >= fullHeight) {
                    layout.showRelease();
                } else {
                    layout.showPull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (layout.getShownHeight() >= fullHeight) {
                    startRefreshing(layout);
                } else {
                    layout.setShownHeight(0);
                    pulling = 0;
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(LoadingLayout layout) {
        refreshing = true;
        layout.setShownHeight(fullHeight);
        layout.showRefreshing();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pulling > 0) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
