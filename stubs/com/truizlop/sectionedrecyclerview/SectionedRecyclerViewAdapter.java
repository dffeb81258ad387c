/*
 * Stand-in for the SectionedRecyclerView library (com.truizlop.sectionedrecyclerview), which no
 * registry serves. A RecyclerView adapter made of sections: each section shows a header row, its
 * items and, where hasFooterInSection says so, a footer row. Subclasses give the counts and
 * create and bind the three kinds of rows; the rows are worked out again each time RecyclerView
 * asks for the item count.
 */
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /** For each row: its section, and its index in the section (-1 header, -2 footer). */
    private int[] sectionOfRow = new int[0];
    private int[] indexOfRow = new int[0];
    private boolean laidOut;

    /** RecyclerView asks for the count at the start of each layout pass, so it is worked out there. */
    private void layoutRows() {
        int sections = getSectionCount();
        int rows = 0;
        for (int s = 0; s < sections; s++) {
            rows += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionOfRow = new int[rows];
        indexOfRow = new int[rows];
        int row = 0;
        for (int s = 0; s < sections; s++) {
            sectionOfRow[row] = s;
            indexOfRow[row++] = TYPE_SECTION_HEADER;
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                sectionOfRow[row] = s;
                indexOfRow[row++] = i;
            }
            if (hasFooterInSection(s)) {
                sectionOfRow[row] = s;
                indexOfRow[row++] = TYPE_SECTION_FOOTER;
            }
        }
        laidOut = true;
    }

    private void ensureRows() {
        if (!laidOut) {
            layoutRows();
        }
    }

    @Override
    public int getItemCount() {
        layoutRows();
        return sectionOfRow.length;
    }

    public boolean isSectionHeaderPosition(int position) {
        ensureRows();
        return indexOfRow[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        ensureRows();
        return indexOfRow[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemViewType(int position) {
        ensureRows();
        int index = indexOfRow[position];
        return index < 0 ? index : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureRows();
        int section = sectionOfRow[position];
        int index = indexOfRow[position];
        if (index == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (index == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
