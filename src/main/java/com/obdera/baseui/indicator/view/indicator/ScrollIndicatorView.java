/*
 * Wraps a FixedIndicatorView inside a HorizontalScrollView, with split off so tabs keep their own
 * widths, and forwards every Indicator call to it. When a tab is selected, by a click or by
 * setCurrentItem, it also scrolls that tab toward the centre of the visible area.
 */
package com.obdera.baseui.indicator.view.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.obdera.baseui.indicator.view.indicator.slidebar.ScrollBar;

/**
 * Tabs of their own width in a row that scrolls sideways; the current tab is scrolled into view.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;
    private Drawable shadow;
    private int shadowWidth;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the row to at least the view's width when the tabs are narrower
        // than the view.
        setFillViewport(true);
        tabs = new FixedIndicatorView(context);
        // Split is turned off before any adapter is set, so tabs are created with wrap-content
        // widths.
        tabs.setSplitAuto(false);
        addView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A shadow drawn at the edges; null for none. */
    public void setShadow(Drawable shadow, int width) {
        this.shadow = shadow;
        this.shadowWidth = width;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return tabs.getIndicatorAdapter();
    }

    @Override
    public void setOnItemSelectListener(final OnItemSelectListener listener) {
        // The listener passed in is wrapped so that a click also scrolls to the tab, and null
        // clears it. getOnItemSelectListener returns this wrapper, not the listener passed in.
        tabs.setOnItemSelectListener(listener == null ? null : new OnItemSelectListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                scrollToTab(select);
                listener.onItemSelected(selectItemView, select, preSelect);
            }
        });
    }

    @Override
    public OnItemSelectListener getOnItemSelectListener() {
        return tabs.getOnItemSelectListener();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        tabs.setOnTransitionListener(listener);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        tabs.setCurrentItem(item, anim);
        // This scrolls to the row's current item rather than to item, because the row ignores an
        // out-of-range item.
        scrollToTab(tabs.getCurrentItem());
    }

    private void scrollToTab(int item) {
        final View tab = tabs.getItemView(item);
        if (tab == null) {
            return;
        }
        // The scroll is posted so it runs after pending layout, when the tab's left edge and width
        // are known. The target centres the tab: a tab 100 wide at left 500 in a view 400 wide
        // gives scroll x 350.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
    }

    @Override
    public int getCurrentItem() {
        return tabs.getCurrentItem();
    }

    @Override
    public int getPreSelectItem() {
        return tabs.getPreSelectItem();
    }

    @Override
    public View getItemView(int item) {
        return tabs.getItemView(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
