package com.obdera.baseui.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.baseui.activity.view.AdView;
import com.obdera.framework.log.Logger;

/**
 * Reacts to update-check and ad results for the splash activity, first cancelling any pending
 * launch. Code 1 sets DELAY_TIME to delaySeconds times 1000, so "5" gives 5000 ms and an
 * unparsable value such as "" falls back to 3000, then shows an AdView for adUrl. Code 7 (forced
 * upgrade) stops there; codes 0, 1, 8 and any other code schedule the launch and run the upgrade
 * check.
 */
class SplashHandler extends Handler{
	
	final BaseSplashActivity splashActivity;
	
	SplashHandler(BaseSplashActivity splashActivity) {
		super();
		this.splashActivity = splashActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		try {
			splashActivity.mHandler.removeCallbacks(splashActivity.delayedLaunchTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (msg.what) {
		case 0:
			splashActivity.scheduleLaunch();
			splashActivity.checkUpgrade();
			Logger.info(splashActivity.TAG,
					"广告页加载失败");
			break;
		case 1:
			try {
				// 播放时间
				BaseSplashActivity.DELAY_TIME = Integer.parseInt(splashActivity.delaySeconds) * 1000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				BaseSplashActivity.DELAY_TIME = 3000;
			}
			splashActivity.adView = new AdView(splashActivity.context,
					splashActivity.adUrl);
			splashActivity.adView.display();
			splashActivity.scheduleLaunch();
			splashActivity.checkUpgrade();
			Logger.info(splashActivity.TAG,
					"广告页加载成功");
			break;
		case 7:
			Logger.info(splashActivity.TAG ,
					"强制升级，不走后面流程");
			break;
		case 8:
			Logger.info(splashActivity.TAG,
					"非强制升级，继续后面流程");
			splashActivity.scheduleLaunch();
			splashActivity.checkUpgrade();
			break;
		default:
			splashActivity.scheduleLaunch();
			splashActivity.checkUpgrade();
			break;
		}
	}
};
