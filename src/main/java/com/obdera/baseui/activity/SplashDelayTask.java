package com.obdera.baseui.activity;

/**
 * Launch step posted by the splash activity: marks it launched, dismisses any ad view shown, then
 * opens the main page.
 */
class SplashDelayTask implements Runnable{
	
	final BaseSplashActivity splashActivity;
	
	SplashDelayTask(BaseSplashActivity splashActivity) {
		super();
		this.splashActivity = splashActivity;
	}
	
	@Override
	public void run() {
		splashActivity.isLaunch = true;
		if (splashActivity.adView != null) {
			splashActivity.adView.dismiss();
		}
		splashActivity.launchMainPage();
	}

}
