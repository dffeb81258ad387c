/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
 * A RecyclerView with a pull-to-refresh header and a load-more footer, shown through the
 * LRecyclerViewAdapter it is given (a plain adapter is wrapped in one). Pulling the list down
 * past the header's height and letting go, or refresh(), calls OnRefreshListener.onRefresh;
 * coming to rest with the last row in view calls OnLoadMoreListener.onLoadMore, unless load-more
 * is off, a load is already running, or setNoMore(true) was called. refreshComplete(int) ends
 * either state, and setNoMore ends both too (callers end an empty first page with it alone).
 * The progress style numbers are kept but drawn as a plain ProgressBar.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    /** Told of the list's scrolling. */
    public interface LScrollListener {
        /** The list moved towards its start (dy < 0). */
        void onScrollUp();

        /** The list moved towards its end (dy > 0). */
        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int HEADER_DP = 56;

    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private LScrollListener scrollListener;
    private LRecyclerViewAdapter wrapAdapter;

    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "已经全部加载完毕";
    private String noNetworkHint = "网络不给力啊，点击再试一次吧";

    private final int headerHeight;
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    private final TextView refreshText;
    private final LinearLayout loadMoreFooter;
    private final ProgressBar loadMoreProgress;
    private final TextView loadMoreText;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (HEADER_DP * density);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView);
        refreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        refreshProgress.setVisibility(View.GONE);
        refreshHeader.addView(refreshProgress);
        refreshText = new TextView(context);
        refreshText.setPadding((int) (8 * density), 0, 0, 0);
        refreshHeader.addView(refreshText);

        loadMoreFooter = new LinearLayout(context);
        loadMoreFooter.setOrientation(LinearLayout.HORIZONTAL);
        loadMoreFooter.setGravity(Gravity.CENTER);
        loadMoreFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        loadMoreProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadMoreFooter.addView(loadMoreProgress);
        loadMoreText = new TextView(context);
        loadMoreText.setPadding((int) (8 * density), 0, 0, 0);
        loadMoreFooter.addView(loadMoreText);
        showFooterState();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter
                ? (LRecyclerViewAdapter) adapter : new LRecyclerViewAdapter(adapter);
        wrapAdapter.setRefreshHeader(pullRefreshEnabled ? refreshHeader : null);
        wrapAdapter.setLoadMoreFooter(loadMoreEnabled ? loadMoreFooter : null);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            wrapAdapter.applySpanSizes(layout);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshing = false;
            setHeaderHeight(0);
        }
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(enabled ? refreshHeader : null);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        if (wrapAdapter != null) {
            wrapAdapter.setLoadMoreFooter(enabled ? loadMoreFooter : null);
        }
        showFooterState();
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /** The footer texts while loading, once there is no more, and when the network failed. */
    public void setFooterViewHint(String loading, String noMore, String noNetwork) {
        loadingHint = loading;
        noMoreHint = noMore;
        // The no-network text is only stored here: no state of this stub's footer shows it, while
        // the library's load-more footer shows it in its network-error state.
        noNetworkHint = noNetwork;
        showFooterState();
    }

    /** Colour resources of the footer's progress indicator, its text and its background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        if (Build.VERSION.SDK_INT >= 21) {
            // Below API 21 this stub leaves the indicator colour unchanged, while the library's
            // footer sets its indicator colour on every API level.
            loadMoreProgress.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, indicatorColor)));
        }
        loadMoreText.setTextColor(ContextCompat.getColor(context, hintColor));
        loadMoreFooter.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    /** No further page: the footer says so and load-more stops until setNoMore(false); a running refresh ends. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooterState();
        endRefresh();
    }

    /** Shows the refresh header at the top of the list and asks the listener to reload. */
    public void refresh() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        scrollToPosition(0);
        startRefreshing();
    }

    /** Ends a running refresh or load-more; pageSize is the number of rows the load brought. */
    public void refreshComplete(int pageSize) {
        endRefresh();
        if (loadingMore) {
            loadingMore = false;
            showFooterState();
        }
    }

    private void endRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
            showHeaderState(false);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void startRefreshing() {
        refreshing = true;
        noMore = false;
        loadingMore = false;
        showFooterState();
        setHeaderHeight(headerHeight);
        showHeaderState(false);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            refreshHeader.setLayoutParams(lp);
        }
    }

    private int getHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void showHeaderState(boolean releaseToRefresh) {
        if (refreshing) {
            arrowView.setVisibility(View.GONE);
            refreshProgress.setVisibility(View.VISIBLE);
            refreshText.setText("正在刷新...");
        } else {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setRotation(releaseToRefresh ? 180 : 0);
            refreshProgress.setVisibility(View.GONE);
            refreshText.setText(releaseToRefresh ? "释放立即刷新" : "下拉刷新");
        }
    }

    private void showFooterState() {
        // A row of a RecyclerView keeps its height when GONE, so the idle footer gets no height.
        ViewGroup.LayoutParams lp = loadMoreFooter.getLayoutParams();
        int height = noMore || loadingMore ? headerHeight : 0;
        if (lp.height != height) {
            lp.height = height;
            loadMoreFooter.setLayoutParams(lp);
        }
        loadMoreProgress.setVisibility(loadingMore && !noMore ? View.VISIBLE : View.GONE);
        loadMoreText.setText(noMore ? noMoreHint : loadingMore ? loadingHint : "");
    }

    private boolean headerAtTop() {
        return pullRefreshEnabled && wrapAdapter != null && refreshHeader.getParent() == this
                && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (e.getRawY() - lastY) * DRAG_RATE;
                lastY = e.getRawY();
                if (!refreshing && headerAtTop() && (dy > 0 || getHeaderHeight() > 0)) {
                    setHeaderHeight(Math.max(0, getHeaderHeight() + (int) dy));
                    showHeaderState(getHeaderHeight() >= headerHeight);
                    if (getHeaderHeight() > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= headerHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                        showHeaderState(false);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.onScrolled(dx, dy);
            if (dy > 0) {
                scrollListener.onScrollDown();
            } else if (dy < 0) {
                scrollListener.onScrollUp();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && lastRowInView()) {
            loadMore();
        }
    }

    private boolean lastRowInView() {
        LayoutManager manager = getLayoutManager();
        if (manager == null || wrapAdapter == null) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return false;
        }
        return last >= 0 && last >= manager.getItemCount() - 1;
    }

    private void loadMore() {
        if (!loadMoreEnabled || onLoadMoreListener == null || loadingMore || refreshing || noMore
                || wrapAdapter.getInnerAdapter().getItemCount() == 0) {
            return;
        }
        loadingMore = true;
        showFooterState();
        onLoadMoreListener.onLoadMore();
    }
}
