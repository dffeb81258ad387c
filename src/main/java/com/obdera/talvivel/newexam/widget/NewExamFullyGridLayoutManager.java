/*
 * Grid layout manager that works out its own size from its items, so a RecyclerView can wrap its
 * content. onMeasure walks every position and has measureItem write one item's size, margins
 * included, into the shared measuredSize array. It adds one item size per row when vertical, or
 * per column when horizontal, and an EXACTLY spec then replaces that sum.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.baseui.widget.DLGridLayoutManager;

public class NewExamFullyGridLayoutManager extends DLGridLayoutManager {
    /**
     * Reused for every position, with [0] as width and [1] as height, margins included. When
     * measureItem writes nothing, the previous values (zeros at first) stay and are counted again.
     */
    private int[] measuredSize = new int[2];

    final RecyclerView.State emptyState = new RecyclerView.State();

    public NewExamFullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public NewExamFullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private void measureItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[]
            measuredDimension) {
        if (index < emptyState.getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);//以第一个item的尺寸作为每个item的尺寸
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Gives the measured view back to the recycler so layout can reuse it.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();
        // Example, vertical, span 5, 12 items each 80 wide and 50 high: rows start at i = 0, 5 and
        // 10, so height is 150 and width is the first item's 80.
        for (int i = 0; i < count; i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                    (i, View.MeasureSpec.UNSPECIFIED), measuredSize);

            if (getOrientation() == HORIZONTAL) {
                if (i % span == 0) {
                    width = width + measuredSize[0];
                }
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                if (i % span == 0) {
                    height = height + measuredSize[1];
                }
                if (i == 0) {
                    width = measuredSize[0];
                }
            }

        }

        // EXACTLY falls through into empty cases, so only that mode replaces the summed value;
        // AT_MOST and UNSPECIFIED keep the sum.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
