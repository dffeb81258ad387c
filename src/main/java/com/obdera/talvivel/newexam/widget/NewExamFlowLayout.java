/*
 * Places children left to right and wraps to a new row when the next child, margins included,
 * would pass the right padding edge. onMeasure measures the children and calls
 * layoutChildrenInRows, which works out every child's rectangle, stores it in the child's tag, and
 * returns the content width and height. onLayout later reads those tags back, so this layout owns
 * its children's tags and they must not carry anything else.
 */
package com.obdera.talvivel.newexam.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class NewExamFlowLayout extends ViewGroup {

    public NewExamFlowLayout(Context context) {
        super(context);
    }

    public NewExamFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewExamFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: no padding, allowMaxWidth 100, three 40×20 children without margins. The first two
     * fit at x 0–40 and 40–80; the third would reach 120, so it wraps to x 0–40, y 20–40. Result:
     * allChildWidth 100, since there is more than one row, and allChildHeight 20 + 20 = 40.
     */
    private Map<String, Integer> layoutChildrenInRows(int allowMaxWidth) {
        int currentChildRight = getPaddingLeft();
        int currentChildBottom = getPaddingTop();
        boolean layoutOneRow = true; //是否只布局了一行
        int childHeightMax = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Every child carries MarginLayoutParams, as the layout-param overrides below give them.
            ViewGroup.MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childAllWidth = params.leftMargin + params.rightMargin + childWidth;
            int childAllHeight = params.topMargin + params.bottomMargin + childHeight;
            // childHeightMax gathers the tallest child seen since the last wrap. On a wrap, the
            // height gathered so far is added to currentChildBottom and the count restarts from
            // the child that wrapped.
            childHeightMax = Math.max(childHeightMax, childAllHeight);
            if (currentChildRight + childAllWidth > allowMaxWidth) {
                currentChildRight = getPaddingLeft();
                layoutOneRow = false;
                currentChildBottom += childHeightMax;
                childHeightMax = childAllHeight;
            }
            currentChildRight += childAllWidth;
            // The rectangle is the child's margin box shrunk by its margins, in this view's own
            // coordinates, which is what child.layout expects.
            child.setTag(new Rect(currentChildRight - childAllWidth + params.leftMargin, currentChildBottom + params.topMargin,
                    currentChildRight - params.rightMargin, currentChildBottom + childAllHeight - params.bottomMargin));
        }
        Map<String, Integer> data = new HashMap<String, Integer>();
        // A single row reports the right edge of its last child, so an AT_MOST width hugs the
        // content; with more rows the whole allowed width is used.
        if (layoutOneRow) {
            data.put("allChildWidth", currentChildRight);
        } else {
            data.put("allChildWidth", allowMaxWidth);
        }
        // With no children this is just the top plus the bottom padding.
        data.put("allChildHeight", currentChildBottom + childHeightMax + getPaddingBottom());
        return data;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // The l, t, r and b arguments are not needed, because the stored rectangles are
            // already relative to this view.
            Rect childRect = (Rect) getChildAt(i).getTag();
            child.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //计算布局
        Map<String, Integer> layoutData = layoutChildrenInRows(parentWidth - getPaddingRight());
        //根据布局数据设置自己的大小
        int width = 0;
        // In UNSPECIFIED mode the width stays 0; the height wraps the rows, as a list's row measures it.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = parentWidth;
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = layoutData.get("allChildWidth");
        }
        int height = 0;
        // Any height mode other than EXACTLY takes the rows' height, so an AT_MOST limit is not
        // applied.
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = layoutData.get("allChildHeight");
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

}
