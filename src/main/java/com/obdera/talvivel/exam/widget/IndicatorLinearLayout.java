/*
 * Tab strip whose child TextViews are the tabs. It draws an underline under the selected tab and a
 * grey divider in a strip of extra height below the children. Once setViewPager attaches a pager,
 * scrolling moves the underline through updateOffset and selection recolors the tabs through
 * setCurrentState. Both events are also forwarded to the listener given to
 * setOnPageChangeListener. Taps on tabs go to IndicatorClickListener instances. The tab count is
 * read once, in onFinishInflate.
 */
package com.obdera.talvivel.exam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeColor;
import com.obdera.framework.util.DensityUtil;
import com.talrivel.talvivel.R;

public class IndicatorLinearLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Paint indicatorPaint;
    private Paint dividerPaint;// 底部分割线
    /**
     * Height in pixels of the strip added below the children.
     */
    private int indicatorHeight = 2;// 下面横线的高度
    /**
     * Top of the added strip, equal to the children's measured height.
     */
    private int baseY;
    private int indicatorInset = 0;// 下面横线距离两边条目的距离--padding
    /**
     * Width of one tab slot: the measured width divided by tabCount.
     */
    private int itemWidth;
    /**
     * Left edge of the underline's slot in pixels, following the page scroll.
     */
    private int offsetX = 0;// 滑动偏移量
    /**
     * Starts at -1 so the first setCurrentState call, made from onFinishInflate, always applies.
     */
    private int currentIndex = -1;
    private int tabCount;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Context context;
    private int indicatorColor;

    public IndicatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A background also stops the ViewGroup from skipping onDraw, where the underline is
        // painted.
        setBackgroundColor(Color.WHITE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLinearLayout, 0, 0);
        // Falls back to the theme's primary color when the attribute is absent.
        indicatorColor = a.getColor(R.styleable.IndicatorLinearLayout_indicatorColor, ThemeColor.primaryColor);
        a.recycle();
        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setAntiAlias(true);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.parseColor("#ebebeb"));

    }

    final void setCurrentState(int currentState) {
        // Selecting the current tab again does nothing.
        if (currentIndex == currentState) {
            return;
        }
        currentIndex = currentState;
        resetTextColors();
        ((TextView) getChildAt(currentState)).setTextColor(ThemeColor.primaryColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(new Rect(offsetX + indicatorInset, baseY, offsetX + itemWidth - indicatorInset, baseY
                + indicatorHeight), indicatorPaint);
        // The divider spans the full width and is drawn after the underline, one pixel lower.
        canvas.drawRect(new Rect(0, baseY + 1, getMeasuredWidth(), baseY + indicatorHeight + 1), dividerPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation count as tabs.
        tabCount = getChildCount();
        // Needs at least one child. E.g. 1080 px wide, 3 tabs, 50 dp = 150 px: (360 - 150) / 2 =
        // 105 px per side.
        indicatorInset = ((getResources().getDisplayMetrics().widthPixels / tabCount - DensityUtil.dpToPx(50))
                / 2);
        setCurrentState(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        baseY = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        // Adds indicatorHeight below the children so the underline and divider have room.
        int measuredHeight = getMeasuredHeight() + indicatorHeight;
        itemWidth = measuredWidth / tabCount;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateOffset(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are recolored before the outside listener hears of the selection.
        setCurrentState(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Stores a listener that receives each page event this view gets from the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        for (int i = 0; i < tabCount; i++) {
            // Each tab gets its own listener carrying its index.
            getChildAt(i).setOnClickListener(new IndicatorClickListener(this, i, onSwitchListener));
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Attaching the same pager again has no effect.
        if (this.viewPager == viewPager) {
            return;
        }

        if (this.viewPager != null) {
            // Detaches from the previous pager so it stops driving this strip.
            this.viewPager.setOnPageChangeListener(null);
        }

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            // Thrown after the old pager was detached but before the new one is stored.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        // Titles are copied only from a FragmentPagerAdapter, for the first tabCount pages; the
        // padding is 8 px, not dp.
        if (adapter instanceof FragmentPagerAdapter) {
            for (int i = 0; i < tabCount; i++) {
                TextView textView = ((TextView) getChildAt(i));
                textView.setText(((FragmentPagerAdapter) adapter).getPageTitle(i));
                textView.setPadding(0, 8, 0, 8);
            }
        }
        viewPager.setOnPageChangeListener(this);
        // Replaces any switch listener set earlier on the tabs.
        setOnSwitchListener(new IndicatorStateListener(this));
    }

    public void updateOffset(int position, float positionOffset) {
        // E.g. position 1, offset 0.5 and itemWidth 360 give offsetX 540, halfway between tabs 1
        // and 2.
        offsetX = (int) ((position + positionOffset) * itemWidth);
        invalidate();
    }

    private void resetTextColors() {
        for (int i = 0; i < tabCount; i++) {
            ((TextView) getChildAt(i)).setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * Passed with each tab index to IndicatorClickListener by setOnSwitchListener.
     */
    public interface OnSwitchListener {
        public void onSwitch(int position);
    }

}
