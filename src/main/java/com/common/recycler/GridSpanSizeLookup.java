package com.common.recycler;

import android.support.v7.widget.GridLayoutManager;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

/**
 * Span sizes for a sectioned adapter in a grid: section headers and footers take the whole row,
 * every item row takes one span.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (adapter.isSectionHeaderPosition(position) || adapter.isSectionFooterPosition(position)) {
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
