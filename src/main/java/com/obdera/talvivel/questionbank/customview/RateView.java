/*
 * Draws a circular progress ring with text in the centre. A full background circle comes first,
 * then a progress arc from the top, with either the raw number or a percentage in the middle.
 * setProgress stores the value and mode and redraws. onMeasure records width and height in fields
 * that onDraw reads to size the ring.
 */
package com.obdera.talvivel.questionbank.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import base.frame.app.common.util.DensityConverter;

import com.talrivel.talvivel.R;

public class RateView extends View {
	private int percent;
	private int width;
	private int height;
	private int maxValue = 100;
	private int textColor;
	private int progressColor;
	private int backgroundColor;
	private int displayMode;
	private float sweep;
	private Paint progressPaint;
	private Paint textPaint;
	private Context context;

	public RateView(Context context) {
		this(context, null);
	}

	public RateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}

	public RateView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		this.context = context;
		initPaints();
	}

	/**
	 * Adds ±0.5 before truncating so the result rounds to the nearest pixel. For example, 3dp at
	 * density 1.5 is 4.5, plus 0.5 gives 5.
	 */
	private int dpToPx(int dp) {
		return (int) (dp * getContext().getResources().getDisplayMetrics().density
				+ (dp >= 0 ? 1 : -1) * 0.5f);
	}

	private void initPaints() {
		progressPaint = new Paint();
		textPaint = new Paint();
	}

	private void applyPaintStyle() {
		textColor = getResources().getColor(R.color.color_404040);
		progressColor = getResources().getColor(R.color.point_master_circle_progresscolor);
		backgroundColor = getResources().getColor(R.color.point_master_circle_progressbg);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(DensityConverter.dip2px(context,5f));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(backgroundColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(textColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Colours are reapplied on every draw because the previous draw left progressPaint set to
		// the progress colour. The full circle must start again in the background colour.
		applyPaintStyle();
		// Oval inset 10px from each edge; the 5dp stroke is centred on it.
		RectF rectF = new RectF(10, 10, width - 10, height - 10);
		canvas.drawArc(rectF, 0, 360, false, progressPaint);
		textPaint.setTextSize(dpToPx(14));
		String s;
		// Mode 0 shows the number and a full ring. Any other mode shows "n%" with a sweep of n/100
		// of the circle; 25 gives 90 degrees clockwise from the top.
		if(displayMode == 0) {
			s = String.valueOf(percent);
			sweep = 1.0f;
		} else {
			s = percent + "%";
			sweep = percent * 1.0f / 100;
		}

		canvas.drawText(s, width/2, height/2+dpToPx(4), textPaint);
		progressPaint.setColor(progressColor);
		canvas.drawArc(rectF, -90, 360*sweep, false, progressPaint);
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST takes the full offered width and UNSPECIFIED gives 0. Height takes the offered
		// size only under EXACTLY, and 15dp otherwise.
		switch (widthMode) {
			case MeasureSpec.EXACTLY:
			case MeasureSpec.AT_MOST:
				width = widthSize;
				break;
			case MeasureSpec.UNSPECIFIED:
			default:
				width = 0;
				break;
		}
		switch (heightMode) {
			case MeasureSpec.EXACTLY:
				height = heightSize;
				break;
			case MeasureSpec.AT_MOST:
			case MeasureSpec.UNSPECIFIED:
				height = dpToPx(15);
				break;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * @param percent 进度百分比
	 * @param mode    显示模式 0显示数值和整圈，其他显示百分比进度
	 */
	public void setProgress(int percent, int mode) {
		this.percent = percent;
		this.displayMode = mode;
		invalidate();
	}

}
