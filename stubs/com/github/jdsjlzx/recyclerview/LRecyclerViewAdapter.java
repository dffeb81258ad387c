/*
 * Stand-in for the LRecyclerView library (com.github.jdsjlzx), which no registry serves.
 * Wraps the project's adapter and shows, in this order: the pull-to-refresh header of the
 * LRecyclerView it is set on, the added header views, the wrapped adapter's items, the added
 * footer views and the load-more footer. Changes of the wrapped adapter are passed on shifted
 * by the rows above its items; item clicks report the wrapped adapter's own position.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers no long-click listener, unlike the LRecyclerView library's LRecyclerViewAdapter, which
 * also has setOnItemLongClickListener for long presses on the wrapped adapter's items; in this
 * stub, only a plain tap is reported, through setOnItemClickListener.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_REFRESH_HEADER = 10000;
    static final int TYPE_LOAD_MORE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;
    private static final int TYPE_FOOTER_BASE = 20002;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private View refreshHeader;
    private View loadMoreFooter;
    private OnItemClickListener onItemClickListener;

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getRowsAboveItems(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getRowsAboveItems(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getRowsAboveItems(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getRowsAboveItems(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = getRowsAboveItems();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + offset + i, toPosition + offset + i);
            }
        }
    };

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        setHasStableIds(innerAdapter.hasStableIds());
        innerAdapter.registerAdapterDataObserver(innerObserver);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Set by LRecyclerView.setAdapter: the pull-to-refresh row (null when none). */
    void setRefreshHeader(View view) {
        refreshHeader = view;
        notifyDataSetChanged();
    }

    /** Set by LRecyclerView.setAdapter: the load-more row (null when none). */
    void setLoadMoreFooter(View view) {
        loadMoreFooter = view;
        notifyDataSetChanged();
    }

    private int refreshRows() {
        return refreshHeader != null ? 1 : 0;
    }

    private int loadMoreRows() {
        return loadMoreFooter != null ? 1 : 0;
    }

    int getRowsAboveItems() {
        return refreshRows() + headerViews.size();
    }

    /** The wrapped adapter's position for an adapter position, or -1 for header and footer rows. */
    public int toInnerPosition(int position) {
        int inner = position - getRowsAboveItems();
        return inner >= 0 && inner < innerAdapter.getItemCount() ? inner : -1;
    }

    /** True for the refresh row, the header and footer views and the load-more row. */
    public boolean isFixedRow(int position) {
        return toInnerPosition(position) < 0;
    }

    @Override
    public int getItemCount() {
        return getRowsAboveItems() + innerAdapter.getItemCount() + footerViews.size() + loadMoreRows();
    }

    @Override
    public int getItemViewType(int position) {
        int refresh = refreshRows();
        if (position < refresh) {
            return TYPE_REFRESH_HEADER;
        }
        int p = position - refresh;
        if (p < headerViews.size()) {
            return TYPE_HEADER_BASE + p;
        }
        p -= headerViews.size();
        int items = innerAdapter.getItemCount();
        if (p < items) {
            int type = innerAdapter.getItemViewType(p);
            if (type >= TYPE_REFRESH_HEADER && type < TYPE_FOOTER_BASE + 10000) {
                throw new IllegalStateException("view types 10000-30001 are kept for LRecyclerViewAdapter");
            }
            return type;
        }
        p -= items;
        if (p < footerViews.size()) {
            return TYPE_FOOTER_BASE + p;
        }
        return TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public long getItemId(int position) {
        int inner = toInnerPosition(position);
        // Fixed rows get an id of their own, apart from the wrapped adapter's ids.
        return inner >= 0 ? innerAdapter.getItemId(inner) : -2L - getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(detach(refreshHeader));
        }
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            return new FixedViewHolder(detach(loadMoreFooter));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedViewHolder(detach(footerViews.get(viewType - TYPE_FOOTER_BASE)));
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new FixedViewHolder(detach(headerViews.get(viewType - TYPE_HEADER_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** A fixed row may still sit in an old parent after a data reset; it can have one only. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int inner = toInnerPosition(position);
        if (inner < 0) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, inner);
        bindClick(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int inner = toInnerPosition(position);
        if (inner < 0) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, inner, payloads);
        bindClick(holder);
    }

    private void bindClick(final RecyclerView.ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int inner = toInnerPosition(holder.getAdapterPosition());
                if (inner >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, inner);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isFixedRow(holder.getLayoutPosition())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!isFixedRow(holder.getLayoutPosition())) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        applySpanSizes(recyclerView.getLayoutManager());
    }

    /** In a grid, the rows that are not the wrapped adapter's items take the whole width. */
    void applySpanSizes(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
            if (current instanceof WholeRowLookup) {
                current = ((WholeRowLookup) current).innerLookup;
            }
            grid.setSpanSizeLookup(new WholeRowLookup(grid, current));
        }
    }

    private final class WholeRowLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager grid;
        final GridLayoutManager.SpanSizeLookup innerLookup;

        WholeRowLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup innerLookup) {
            this.grid = grid;
            this.innerLookup = innerLookup;
        }

        @Override
        public int getSpanSize(int position) {
            int inner = toInnerPosition(position);
            if (inner < 0) {
                return grid.getSpanCount();
            }
            return innerLookup != null ? innerLookup.getSpanSize(inner) : 1;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }
}
