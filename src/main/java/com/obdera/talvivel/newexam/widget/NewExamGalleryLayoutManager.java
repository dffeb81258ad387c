/*
 * Horizontal gallery layout manager: each item gets a fixed rectangle in a long content strip, and
 * a scroll offset slides a screen-wide window over that strip. onLayoutChildren first computes all
 * rectangles. fillVisibleItems then scraps the attached views and adds, scales, fades and places
 * only the items whose rectangle meets the window. scrollHorizontallyBy clamps the offset to the
 * strip, shifts the children and refills. Items shrink and fade as they move away from the middle
 * of the screen.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.baseui.widget.DLLinearLayoutManager;

public class NewExamGalleryLayoutManager extends DLLinearLayoutManager {

    /**
     * Item rectangles in content coordinates, keyed by adapter position and reused across layouts.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    private int scrollOffset;// 偏移值
    /**
     * Width of the content strip: the summed item widths plus 10% of the view width on each side.
     */
    private int totalWidth;

    public NewExamGalleryLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        computeItemRects(recycler);
        fillVisibleItems(recycler, state);
    }

    /**
     * 确定item 所在的位置
     *
     * @param recycler
     */
    private void computeItemRects(RecyclerView.Recycler recycler) {
        int offsetX = (int) (0.1 * getWidth());//第一个item相对与父布局的left间距
        totalWidth = offsetX;//初始值
        for (int i = 0; i < getItemCount(); i++) {
            // Every item is fetched and added here only to be measured; fillVisibleItems later
            // detaches them all and keeps just the visible ones.
            View child = recycler.getViewForPosition(i);
            addView(child);
            // The used-space arguments leave each child at most 70% of the width and 90% of the
            // height.
            measureChildWithMargins(child, (int) (getWidth() * 0.3), (int) (getHeight() * 0.1));
            Rect decorRect = new Rect();
            calculateItemDecorationsForChild(child, decorRect);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            Rect rect = itemRects.get(i);
            if (rect == null) {
                rect = new Rect();
            }
            // Items sit edge to edge and are centred vertically.
            rect.set(offsetX, (getHeight() - h) / 2, offsetX + w, (getHeight() + h) / 2);
            offsetX += w;
            itemRects.put(i, rect);
        }
        //拓展内容宽度
        totalWidth = (int) (offsetX + 0.1 * getWidth());
    }

    /**
     * 处理视图回收和卸载，依赖滑动
     *
     * @param recycler
     * @param dx       正值为手指左滑,向数据尾部靠拢
     * @return
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the offset to [0, max(totalWidth - width, 0)]. Example: totalWidth 1500, width
        // 1000, offset 450, dx 100 gives 550, which passes 500, so dx becomes 50. Returning 50
        // tells RecyclerView that the rest was not consumed.
        if (scrollOffset + dx < 0) {
            //手动滑动 到最左边
            dx = -scrollOffset;
        } else if (scrollOffset + dx > Math.max(totalWidth - getWidth(), 0)) {
            //手动滑动到最右边
            dx = Math.max(totalWidth - getWidth(), 0) - scrollOffset;
        }

        offsetChildrenHorizontal(-dx);

        fillVisibleItems(recycler, state);
        scrollOffset += dx;
        return dx;
    }

    private void fillVisibleItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Empty adapters and pre-layout passes leave the views as they are.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int parentWidth = getWidth();
        int parentHeight = getHeight();
        //将已有的View从RecyclerView中detach(分离)，并根据需要将这些View缓存到Recycler中.
        detachAndScrapAttachedViews(recycler);
        // Visible window in content coordinates, to match itemRects.
        Rect displayRect = new Rect(scrollOffset, 0, scrollOffset + parentWidth, parentHeight);
        for (int i = 0; i < getItemCount(); i++) {
            if (Rect.intersects(displayRect, itemRects.get(i))) {
                //循环利用回收站中的view
                View child = recycler.getViewForPosition(i);
                measureChildWithMargins(child, (int) (getWidth() * 0.3), (int) (getHeight() * 0.1));
                addView(child);//先添加后布局：addView与layoutDecorated联合使用
                Rect rect = itemRects.get(i);
                // midScale is the distance from the screen middle to a point 0.35 of the width
                // past the item's left edge, counted in units of 0.7 of the width. Example, width
                // 1000, offset 0, left 100: (100 + 350 - 500) / 700 ≈ -0.07, so alpha ≈ 0.96 and
                // scale ≈ 0.98. At one unit away, alpha is 0.5 and scale about 0.78.
                float midScale = (float) (rect.left + 0.35 * getWidth() - 0.5 * getWidth() - scrollOffset)
                        / getScaleDistance();
                float absScale = Math.abs(midScale);
                child.setAlpha(1 - 0.5f * absScale);
                float scale = 1 - (0.22222222f) * absScale;
                child.setScaleX(scale);
                child.setScaleY(scale);
                // Moves the stored rectangle into screen coordinates by subtracting the scroll
                // offset.
                layoutDecorated(child, rect.left - scrollOffset, rect.top, rect.right - scrollOffset, rect.bottom);
            }
        }
    }

    private float getScaleDistance() {
        return (float) (0.7 * getWidth());
    }

}
