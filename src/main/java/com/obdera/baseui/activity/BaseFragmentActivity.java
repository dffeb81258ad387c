/*
 * FragmentActivity counterpart of the plain activity base: it builds the same title, content,
 * error and loading frame in setContentView, registers with the application's activity manager and
 * tracks visible time in onPause and onResume. Its onCreate runs parseArguments first, then sets
 * the tag and context, loads config and calls initPresenters, initData, initViews, initExtras and
 * initListeners in that order. onDestroy clears the context, lets the subclass release resources,
 * then unregisters.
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
import com.obdera.framework.util.AppConfig;

import java.util.Properties;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected String TAG = "BaseFragmentActivity";

	public TitleBar titleBar;
	private FrameLayout titleContainer;//视图--头部

	public LoadingView loadingView;
	private FrameLayout contentContainer;//视图--主体

	public ErrorView errorView;

	protected Properties config;// 配置文件

	protected long pageStartTime = 0;// 页面启动时间
	public Context context;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareResultHandler.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before TAG and context are set, so inside parseArguments context is still null and
		// TAG holds the default.
		parseArguments();
		TAG = this.getClass().getName();
		context = this;
		ActivityHelper.init(this);
		// 程序内 activity 列表管理
		final BaseApplication app = (BaseApplication) getApplication();
		app.getActivityManager().addActivity(this);

		config = AppConfig.getInstance().getProperties();
		initPresenters();
		initData();
		initViews();
		initExtras();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Context is cleared before releaseResources, so subclass cleanup must not rely on it.
		context = null;
		releaseResources();
		BaseApplication app = (BaseApplication) getApplication();
		app.getActivityManager().removeActivity(this);
		Logger.info(TAG, "销毁");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.info(TAG, "暂停");
		PageTracker.onPause(context);
		long totalShowTime = PreferenceHelper.getInstance().getTotalShowTime();
		long pageEndTime = System.currentTimeMillis();
		// Truncates to whole seconds: 4,500 ms visible adds 4.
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

	@Override
	public void setContentView(int layoutResID) {
		// The base frame always becomes the window content; layoutResID is inflated into its
		// content container by setupLayout.
		super.setContentView(BaseUiLayouts.activity_base);
		titleContainer = (FrameLayout) findViewById(BaseUiIds.base_title);
		contentContainer = (FrameLayout) findViewById(BaseUiIds.base_content);
		setupLayout(layoutResID);
	}

	/**
	 * 设置布局
	 * 
	 * @param layoutResID
	 */
	protected void setupLayout(int layoutResID) {
		// Factories may return null to omit a part, and each setContentView call asks them again.
		titleBar = createTitleBar();
		errorView = createErrorView();
		loadingView = createLoadingView();

		if (titleBar != null) {
			titleContainer.addView(titleBar.getView());
		}

		View contentView = getLayoutInflater().inflate(layoutResID, null);
		contentContainer.addView(contentView);

		// Added after the content and hidden at once, so the loading view sits above the error
		// view, which sits above the content.
		if (errorView != null) {
			errorView.hide();
			contentContainer.addView(errorView.getView());
		}

		if (loadingView != null) {
			loadingView.hide();
			contentContainer.addView(loadingView.getView());
		}
	}

	/**
	 * 子类可重写该方法,完成启动参数解析
	 */
	protected abstract void parseArguments();

	/**
	 * 子类可重写该方法,完成数据初始化
	 */
	protected abstract void initData();

	/**
	 * Optional hook, empty by default, called between initViews and initListeners.
	 */
	protected void initExtras() {

	}

	/**
	 * 创建Presenter
	 */
	protected abstract void initPresenters();

	/**
	 * 子类可重写该方法,完成标题栏创建
	 */
	public abstract TitleBar createTitleBar();

	public abstract ErrorView createErrorView();

	public abstract LoadingView createLoadingView();

	/**
	 * 释放相关资源
	 */
	protected abstract void releaseResources();

	protected abstract void initViews();

	protected abstract void initListeners();

}
