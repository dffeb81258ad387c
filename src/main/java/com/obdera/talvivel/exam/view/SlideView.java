/*
 * Draws a three-stop slider for choosing a size, with a small "A" on the left, a large "A" on the
 * right and one dot with a title for each stop. onSizeChanged works out the geometry that onDraw
 * uses, with every x measured from the view's centre. onTouchEvent follows the finger: each move
 * redraws the knob at the finger, and lifting the finger snaps to the nearest stop, tells the
 * listener and redraws. setSelectedIndex moves the knob from code without calling the listener.
 */
package com.obdera.talvivel.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdera.talvivel.exam.utils.DimensionUtils;
import com.talrivel.talvivel.R;

/**
 * 滑动view
 */
public class SlideView extends View {

    private Paint axisPaint;
    private Paint textPaint;
    private Paint dotPaint;
    private Paint selectedPaint;
    private int viewWidth;
    private int viewHeight;
    private int sidePadding;
    private int smallTextSize;
    private int mediumTextSize;
    private int largeTextSize;
    private int dotRadius;
    /**
     * stepWidth is the pixel length of the axis from the first dot to the last, and segmentWidth
     * is the gap between neighbouring dots. Both are set in onSizeChanged.
     */
    private int stepWidth;
    private int segmentWidth;
    private int centerY;
    private int selectedRadius;

    /**
     * Index into titles of the stop the knob rests on when no drag is in progress.
     */
    private int selectedIndex;

    /**
     * Raw x of the latest move event in view coordinates. onDraw reads it only while isSliding is
     * true.
     */
    private float touchX;
    private boolean isSliding = false;

    private String[] titles;

    private OnSelectIndexChangedListener listener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SlideView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        titles = new String[]{"小", "中", "大"};
        sidePadding = DimensionUtils.dpToPx(30, context);
        int axisThickness = DimensionUtils.dpToPx(2, context);
        smallTextSize = DimensionUtils.spToPx(11, context);
        mediumTextSize = DimensionUtils.spToPx(13, context);
        largeTextSize = DimensionUtils.spToPx(24, context);
        dotRadius = DimensionUtils.dpToPx(5, context);
        selectedRadius = DimensionUtils.dpToPx(11, context);

        axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(R.color.color_8d96a3));
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setStrokeWidth(axisThickness);
        axisPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(smallTextSize);
        textPaint.setColor(getResources().getColor(R.color.color_999999));
        textPaint.setTextAlign(Paint.Align.CENTER);

        dotPaint = new Paint();
        dotPaint.setColor(getResources().getColor(R.color.color_8d96a3));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(1);
        dotPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(getResources().getColor(R.color.color_3e83e5));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStrokeWidth(1);
        selectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the view's centre, so all x values below are relative to the middle
        // and centerY is an offset below the centre.
        canvas.translate(viewWidth / 2, viewHeight / 2);

        {
            // draw the small A on the left
            textPaint.setTextSize(mediumTextSize);
            textPaint.setStrokeWidth(0f);
            textPaint.setColor(getResources().getColor(R.color.color_222222));
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Gives a baseline offset that centres the glyphs vertically on the given y, using
            // half of the top-to-bottom font height minus the descent.
            int textBaseline = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
            // (sidePadding - viewWidth) / 2 equals -viewWidth/2 + sidePadding/2, the middle of the
            // left side padding.
            canvas.drawText("A", (sidePadding - viewWidth) / 2, textBaseline + centerY, textPaint);
        }
        {
            // draw the large A on the right
            textPaint.setTextSize(largeTextSize);
            textPaint.setStrokeWidth(0f);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            int textBaseline2 = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
            canvas.drawText("A", (viewWidth - sidePadding) / 2, textBaseline2 + centerY, textPaint);
        }

        // 绘制中心轴
        canvas.drawLine(0 - stepWidth / 2, centerY, stepWidth / 2, centerY, axisPaint);

        // 绘制中心小点和文本
        for (int i = 0; i < titles.length; i++) {
            // With three titles the dots sit at -stepWidth/2, 0 and +stepWidth/2, give or take
            // integer rounding in segmentWidth.
            float dotX = (segmentWidth * i - stepWidth / 2);
            canvas.drawCircle(dotX, centerY, dotRadius, dotPaint);

            textPaint.setTextSize(smallTextSize);
            textPaint.setStrokeWidth(0f);
            textPaint.setColor(getResources().getColor(R.color.color_999999));
            Paint.FontMetricsInt fontMetricsInt3 = textPaint.getFontMetricsInt();
            int textBaseline3 = (fontMetricsInt3.bottom - fontMetricsInt3.top) / 2 - fontMetricsInt3.bottom;
            // Drawing at baseline minus centerY puts the titles as far above the centre as the
            // axis is below it.
            canvas.drawText(titles[i], dotX, textBaseline3 - centerY, textPaint);

            if (!isSliding) {
                // draw a selected point
                if (selectedIndex == i) {
                    // Places the knob at (i - 1) segments from the centre. This matches the dots
                    // only while titles has three entries, which puts the middle dot at x = 0.
                    canvas.drawCircle(segmentWidth * (i - 1), centerY, selectedRadius, selectedPaint);
                }
            }
        }

        if (isSliding) {
            // The finger position is turned into centre-relative x and clamped to ±segmentWidth,
            // so the dragged knob never leaves the outer dots.
            float dotX = touchX - viewWidth / 2;
            if (dotX < -segmentWidth) {
                dotX = -segmentWidth;
            }
            if (dotX > segmentWidth) {
                dotX = segmentWidth;
            }
            canvas.drawCircle(dotX, centerY, selectedRadius, selectedPaint);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();

        // centerY is used as an offset from the centre, so the axis sits a quarter of the height
        // below the middle and the titles a quarter above it.
        centerY = viewHeight / 4;
        // Example: width 1080, no padding, dotRadius 15 and sidePadding 90 give 1080 - 30 - 180 =
        // 870 for stepWidth, and segmentWidth = 870 / 2 = 435.
        stepWidth = viewWidth - getPaddingLeft() - getPaddingRight() - dotRadius * 2 - sidePadding * 2;
        // Needs at least two titles, otherwise this divides by zero.
        segmentWidth = stepWidth / (titles.length - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        // Clamps the raw x to the span of the dots before it is turned into an index.
        float firstDotX = viewWidth / 2 - stepWidth / 2;
        if (x < firstDotX) {
            x = firstDotX;
        }
        if (x > firstDotX + segmentWidth * (titles.length - 1)) {
            x = firstDotX + segmentWidth * (titles.length - 1);
        }

        float index1 = (x - firstDotX) / segmentWidth;
        int index0 = (int) index1;
        // Takes the first decimal digit of the fraction, and only a digit above 5 rounds up. For
        // example 1.7 gives 17 - 10 = 7 and becomes 2, while 1.55 gives 5 and stays 1.
        int decimalCarry = (int) (index1 * 10) - (index0 * 10);
        if (decimalCarry > 5) {
            index0 += 1;
        }
        int newSelectedIndex = index0;

        // The index is computed for every action but is only used on ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                isSliding = true;
                // Stores the unclamped x. onDraw clamps it to the outer dots.
                touchX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                isSliding = false;
                // The listener gets the old index before selectedIndex is overwritten, and it is
                // called only when the snapped index actually changes.
                if (selectedIndex != newSelectedIndex) {
                    if (listener != null) {
                        listener.onIndexChanged(selectedIndex, newSelectedIndex);
                    }
                    selectedIndex = newSelectedIndex;
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, lets this view receive the later
        // MOVE and UP events of the gesture.
        return true;
    }

    public void setOnSelectIndexChangedListener(OnSelectIndexChangedListener l) {
        listener = l;
    }

    /**
     * Does not notify the listener and does not check the range. onDraw draws a knob only for an
     * index that matches a title.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public interface OnSelectIndexChangedListener {

        void onIndexChanged(int oldIndex, int newIndex);
    }
}
