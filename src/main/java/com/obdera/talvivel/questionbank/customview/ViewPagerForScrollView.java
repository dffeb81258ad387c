/*
 * A ScrollView that stops intercepting a touch gesture once it has moved further horizontally than
 * vertically. Horizontal swipes then reach children such as a pager, while vertical drags still
 * scroll. The down position is remembered on each ACTION_DOWN and every move is compared against
 * it.
 */
package com.obdera.talvivel.questionbank.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义scrollview 解决与viewpager的滑动冲突
 */
public class ViewPagerForScrollView extends ScrollView
{
	private float downX;
	private float downY;

	public ViewPagerForScrollView(Context context)
	{
		super(context);
		downX = downY = 0f;
	}

	public ViewPagerForScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		downX = downY = 0f;
	}

	public ViewPagerForScrollView(Context context, AttributeSet attrs,
								  int defStyle)
	{
		super(context, attrs, defStyle);
		downX = downY = 0f;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ViewPagerForScrollView(Context context, AttributeSet attrs,
								  int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		float curX = ev.getX();
		float curY = ev.getY();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = curX;
				downY = curY;
				break;

			case MotionEvent.ACTION_MOVE:
				// 横向滑动
				if (Math.abs(curX-downX) > Math.abs(curY-downY)) {
					return false;
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}


}
