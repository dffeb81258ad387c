/*
 * FragmentActivity base that creates its title, loading and error views in onCreate before any
 * hook runs, so setContentView can place them in the base layout. onCreate then runs initManagers,
 * initPresenters, parseArguments, initViews, initData and initListeners in that order. Unlike the
 * other bases, it does not register with the application's activity manager or load config.
 * Visible time is tracked across onResume and onPause, and the show and hide methods toggle the
 * error and loading overlays.
 */
package com.obdera.baseui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import app.preference.PreferenceHelper;
import app.stat.agent.PageTracker;

import com.obdera.baseui.BaseUiIds;
import com.obdera.baseui.BaseUiLayouts;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.baseui.share.ShareResultHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ActivityHelper;

public abstract class BaseViewFragmentActivity extends FragmentActivity {
	protected String TAG = "BaseViewFragmentActivity";

	protected TitleBar titleBar;
	protected LoadingView loadingView;
	protected ErrorView errorView;

	private FrameLayout contentContainer;
	private FrameLayout titleContainer;

	protected Context context;
	protected long pageStartTime = 0;// 页面启动时间

	@Override
	public void setContentView(int layoutResID) {
		// Uses base_activity_layout; the title bar is added only if createTitleBar already ran,
		// which onCreate does before any hook.
		super.setContentView(BaseUiLayouts.base_activity_layout);
		titleContainer = (FrameLayout) findViewById(BaseUiIds.base_title);
		contentContainer = (FrameLayout) findViewById(BaseUiIds.base_content);
		if (titleBar != null) {
			titleContainer.addView(titleBar.getView());
		}
		View view = getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(view);

		// Overlays go on after the content so they draw above it; the loading view is added last
		// and is topmost.
		if (errorView != null) {
			contentContainer.addView(errorView.getView());
			errorView.hide();
		}

		if (loadingView != null) {
			contentContainer.addView(loadingView.getView());
			loadingView.hide();
		}
	}

	protected abstract void parseArguments();

	protected abstract void initData();

	/**
	 * 创建Presenter
	 */
	protected abstract void initPresenters();

	/**
	 * 创建标题栏
	 */
	protected abstract TitleBar createTitleBar();

	/**
	 * 创建错误信息栏
	 */
	protected abstract ErrorView createErrorView();

	/**
	 * 创建正在加载视图
	 */
	protected abstract LoadingView createLoadingView();

	/**
	 * 释放相关资源
	 */
	protected abstract void releaseResources();

	/**
	 * 初始化管理器
	 */
	protected abstract void initManagers();

	protected abstract void initViews();

	/**
	 * 初始化监听
	 */
	protected abstract void initListeners();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareResultHandler.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		ActivityHelper.init(this);
		titleBar = createTitleBar();
		loadingView = createLoadingView();
		errorView = createErrorView();
		initManagers();
		// Fixed to this base class's name, so every subclass logs under the same tag.
		TAG = BaseViewFragmentActivity.class.getName();
		// Presenters are built before parseArguments, so they cannot read parsed arguments when
		// constructed.
		initPresenters();
		parseArguments();
		initViews();
		initData();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared before releaseResources, so cleanup in subclasses sees a null context.
		context = null;
		releaseResources();
		Logger.info(TAG, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "暂停");
		PageTracker.onPause(context);
		long totalShowTime = PreferenceHelper.getInstance().getTotalShowTime();
		long pageEndTime = System.currentTimeMillis();
		// Truncated to whole seconds: 59,999 ms adds 59.
		long showTime = (pageEndTime - pageStartTime) / 1000;
		PreferenceHelper.getInstance().setTotalShowTime(totalShowTime + showTime);
		Logger.info(TAG, "界面显示时长：" + String.valueOf(showTime) + "秒");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.info(TAG, "重新显示");
		PageTracker.onResume(context);
		pageStartTime = System.currentTimeMillis();
	}

	public void hideErrorView() {
		if (errorView != null) {
			errorView.hide();
		}
	}

	public void hideLoadingView() {
		if (loadingView != null) {
			loadingView.hide();
		}

	}

	/**
	 * Showing the error hides the loading view and vice versa; the hide methods affect only their
	 * own view.
	 */
	public void showErrorView() {
		if (loadingView != null) {
			loadingView.hide();
		}
		if (errorView != null) {
			errorView.show();
		}
	}

	public void showLoadingView() {
		if (loadingView != null) {
			loadingView.show();
		}
		if (errorView != null) {
			errorView.hide();
		}
	}
}
