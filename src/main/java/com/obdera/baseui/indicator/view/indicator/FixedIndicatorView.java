/*
 * Lays out one tab view per adapter position in a horizontal row, tracks which tab is current, and
 * draws the ScrollBar mark under, over or behind that tab. The tabs are rebuilt whenever the
 * adapter reports a change, and child views are reused where the adapter hands them back. Clicks
 * go through onTabClick to the click and select listeners. A pager feeds onPageScrolled, which
 * slides the mark between two tabs and gives each tab a blend percent; setCurrentItem snaps the
 * mark back to the current tab.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;

/**
 * Tabs side by side in one row. With split on (the default) every tab gets an equal share of
 * the width; ScrollIndicatorView turns it off so tabs keep their own width.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    /** Told of every click on a tab, also when the tab is already current. */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private IndicatorAdapter adapter;
    private OnItemSelectListener onItemSelectListener;
    private OnItemClickListener onItemClickListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private boolean split = true;
    private int currentItem;
    private int preSelectItem = -1;
    /**
     * -1 means no drag is in progress, so the mark sits on the current tab. Otherwise this is the
     * left page of the drag and scrollOffset is its fraction.
     */
    private int scrollPosition = -1;
    private float scrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setSplitAuto(boolean split) {
        this.split = split;
        rebuildTabs();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        // Unregistering from the previous adapter stops its later changes from rebuilding this
        // row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    private void rebuildTabs() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Extra children are removed from the end first, so in the loop below each index i is
        // either an existing view to offer for reuse or past the end.
        for (int i = getChildCount() - 1; i >= count; i--) {
            removeViewAt(i);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View tab = adapter.getView(i, old, this);
            LayoutParams params = split
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // When the adapter returns the view it was offered, that view stays in place and only
            // gets new layout params; any other view replaces the child at i.
            if (tab != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(tab, i, params);
            } else {
                tab.setLayoutParams(params);
            }
            // The listener is attached again on each rebuild so that it carries the tab's current
            // position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(v, position);
                }
            });
        }
        // Keeps the current item in range after the count shrinks: with 3 tabs a current item of 5
        // becomes 2, and with no tabs it becomes 0.
        if (currentItem >= count) {
            currentItem = count > 0 ? count - 1 : 0;
        }
        updateTabs();
    }

    private void onTabClick(View tab, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(tab, position);
        }
        if (position != currentItem) {
            // The click listener above hears every click, the select listener only a change of
            // tab; pre is read before setCurrentItem overwrites currentItem.
            int pre = currentItem;
            setCurrentItem(position);
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected(tab, position, pre);
            }
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    @Override
    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemRefreshLisenter(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        // An empty row or an out-of-range item is ignored, and currentItem stays as it was.
        if (count == 0 || item < 0 || item >= count) {
            return;
        }
        if (item != currentItem) {
            preSelectItem = currentItem;
            currentItem = item;
        }
        // Clearing the drag state makes the mark snap to the new current tab on the next draw.
        scrollPosition = -1;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public int getPreSelectItem() {
        return preSelectItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                // For example, at position 2 with offset 0.3, tab 2 gets 0.7, tab 3 gets 0.3 and
                // every other tab gets 0.
                float percent = 0;
                if (i == position) {
                    percent = 1 - positionOffset;
                } else if (i == position + 1) {
                    percent = positionOffset;
                }
                onTransitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A CENTENT_BACKGROUND mark is drawn before the children, so it appears behind them; every
        // other gravity is drawn after them, on top.
        boolean behind = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (behind) {
            drawScrollBar(canvas);
        }
        super.dispatchDraw(canvas);
        if (scrollBar != null && !behind) {
            drawScrollBar(canvas);
        }
    }

    private void drawScrollBar(Canvas canvas) {
        View tab = getItemView(currentItem);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float tabWidth = tab.getWidth();
        // During a drag the left edge and the width are interpolated between the two tabs. Tab 1
        // at left 100, width 80 and tab 2 at left 180, width 120 with offset 0.25 give left 120
        // and width 90. The last tab interpolates with itself.
        if (scrollPosition >= 0 && scrollPosition < getChildCount()) {
            View from = getChildAt(scrollPosition);
            View to = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : from;
            left = from.getLeft() + (to.getLeft() - from.getLeft()) * scrollOffset;
            tabWidth = from.getWidth() + (to.getWidth() - from.getWidth()) * scrollOffset;
        }
        int tabHeight = getHeight();
        // The bar takes its size from the tab's width and the row's height. The slide view is
        // measured and laid out at that size by hand because it is drawn directly onto the canvas
        // rather than laid out as a child.
        int width = scrollBar.getWidth((int) tabWidth);
        int height = scrollBar.getHeight(tabHeight);
        View slide = scrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        float top;
        // BOTTOM and BOTTOM_FLOAT fall to the default case and sit at the bottom edge.
        switch (scrollBar.getGravity()) {
            case TOP:
            case TOP_FLOAT:
                top = 0;
                break;
            case CENTENT:
            case CENTENT_BACKGROUND:
                top = (tabHeight - height) / 2f;
                break;
            default:
                top = tabHeight - height;
                break;
        }
        int save = canvas.save();
        // The bar is centred on the tab: a bar 40 wide on the span at left 120, width 90 starts at
        // x 145.
        canvas.translate(left + (tabWidth - width) / 2f, top);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
