/*
 * Fragment-activity base for pages with a navigation bar holding a title and left and right
 * buttons. It gives empty defaults for the argument, data, presenter, view and listener hooks, and
 * setTitle writes only to the title view, skipping it when null, without calling the Activity
 * version.
 */
package com.obdera.baseui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class BaseTitleActivity extends BaseFragmentActivity {

	private View navigationBar;// 头
	private Button rightButton;// 右按钮
	private TextView titleView;// 标题
	private Button leftButton;// 左按钮

	public TextView getLeftTextView() {
		return leftButton;
	}

	public View getNavigationBar() {
		return navigationBar;
	}

	public TextView getRightTextView() {
		return rightButton;
	}

	public TextView getTitleTextView() {
		return titleView;
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	@Override
	protected void parseArguments() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initPresenters() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

}
