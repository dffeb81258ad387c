/*
 * Draws the theme's list divider after each visible row and reserves the same space in
 * getItemOffsets, so rows never overlap it. Vertical lists get a horizontal line under each row;
 * any other orientation gets a vertical line to the right of each item. When the theme has no
 * divider, both methods do nothing.
 */
package com.talrivel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The theme's list divider between the rows of a list; orientation as LinearLayoutManager (1 = vertical). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads the divider from the context's theme; the array is recycled at once because only
        // the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A theme without listDivider yields null, and both methods then skip all work.
        if (divider == null) {
            return;
        }
        // Only attached children are visited, so dividers are drawn for visible rows, including
        // the last one.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the bottom margin, inside the space getItemOffsets added; e.g.
                // bottom 200, margin 8 and height 2 draw from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The size must match what onDraw uses, or the divider would overlap the next row or leave
        // a gap.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // Anything other than VERTICAL is treated as horizontal, so the gap goes on the right.
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
