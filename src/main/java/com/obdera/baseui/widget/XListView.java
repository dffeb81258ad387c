package com.obdera.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its {@link OnLoadListener} for the next page when the last row comes into
 * view; refresh() asks it for the first page again.
 */
public class XListView extends ListView {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnLoadListener onLoadListener;
    private boolean loading;

    public XListView(Context context) {
        super(context);
        init();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!loading && onLoadListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    onLoadListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void refresh() {
        if (onLoadListener != null) {
            loading = true;
            onLoadListener.onRefresh();
        }
    }

    /** Called by the owner when a page has arrived, so the next can be asked for. */
    public void stopLoad() {
        loading = false;
    }
}
