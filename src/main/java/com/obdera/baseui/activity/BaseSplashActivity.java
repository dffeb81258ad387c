/*
 * Splash screen base that waits on an update check, optionally shows an ad, then opens the main
 * page after a delay. onStart creates an UpdateChecker holding mHandler, whose SplashHandler
 * reacts to result codes; when offline it goes straight to scheduling the launch. scheduleLaunch
 * posts delayedLaunchTask after DELAY_TIME, and checkUpgrade submits device run info when the
 * upgrade flag is "1". The back key is ignored and no title, error or loading views are created.
 */
package com.obdera.baseui.activity;

import android.os.Handler;

import app.preference.PreferenceHelper;
import app.request.PhoneMessageProvider;
import app.runtime.AppRunInfo;
import app.runtime.PlatformType;
import app.update.UpdateChecker;
import app.base.core.util.RunInfoSerializer;

import com.obdera.baseui.activity.view.AdView;
import com.obdera.baseui.activity.view.ErrorView;
import com.obdera.baseui.activity.view.LoadingView;
import com.obdera.baseui.activity.view.TitleBar;
import com.obdera.framework.util.DateUtils;
import com.obdera.framework.util.DeviceUtils;
import com.obdera.framework.util.NetworkUtils2;

import java.util.Date;

public abstract class BaseSplashActivity extends BaseFragmentActivity {

	/**
	 * Milliseconds before launch; static, so a duration set by the handler for one ad carries over
	 * to later splash instances.
	 */
	public static int DELAY_TIME = 3000;

	/** 广告地址 */
	String adUrl = "";

	/** 播放时长 */
	String delaySeconds = "";

	AdView adView;

	/** 检查升级工具 */
	private UpdateChecker splashRequest;

	private PhoneMessageProvider upgradeChecker;

	/** 是否要执行软件升级 */
	private String upgradeFlag = "";

	// handler与runable用于延迟时间，在延迟后进入主页面
	Handler mHandler = new SplashHandler(this);

	public boolean isLaunch = false;

	/**
	 * 记录启动时间
	 */
	private void recordLaunch() {
		// Appends device info and the current date, joined by "#", to the stored run history on
		// every onCreate.
		String info = DeviceUtils.getDeviceInfo(context) + "#"
				+ DateUtils.formatDate(new Date());
		PreferenceHelper.getInstance().appendAppRun(info);
	}

	/**
	 * 检测升级
	 */
	final void checkUpgrade() {
		// Only the exact string "1" triggers submission; initPresenters sets it during onCreate.
		if ("1".equals(upgradeFlag)) {
			AppRunInfo info = new AppRunInfo(this,
					PlatformType.ANDROID_MOBILE);
			String data = RunInfoSerializer.serialize(info);
			// The provider submits the phone info from its constructor.
			upgradeChecker = new PhoneMessageProvider(data, context);
		}
	};

	Runnable delayedLaunchTask = new SplashDelayTask(this);

	protected void scheduleLaunch() {
		// 启动以xx秒后进入主页面
		if (null != mHandler) {
			// Removing first keeps a single pending launch even when several paths or repeated
			// onStart calls schedule it.
			mHandler.removeCallbacks(delayedLaunchTask);
			mHandler.postDelayed(delayedLaunchTask, DELAY_TIME);
		} else {
			launchMainPage();
		}
	}

	protected abstract void launchMainPage();

	/**
	 * 禁止启动页用户点击返回键
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		splashRequest = new UpdateChecker(context, mHandler,
				"SPLASH");
		if (NetworkUtils2.isConnected(context)) {
			splashRequest.checkUpdate();
		} else {
			scheduleLaunch();
			checkUpgrade();
		}
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	protected void initPresenters() {
		setUpgradeFlag("1");
		recordLaunch();
	}

	/**
	 * 设置升级标识
	 * 
	 * @param upgradeFlag
	 */
	protected void setUpgradeFlag(String upgradeFlag) {
		this.upgradeFlag = upgradeFlag;
	}

	@Override
	protected void releaseResources() {
		if (null != mHandler) {
			// Clearing all callbacks and messages keeps the launch task and handler messages from
			// firing after destruction.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public ErrorView createErrorView() {
		return null;
	}

	@Override
	public LoadingView createLoadingView() {
		return null;
	}
}
