/*
 * Forms an abstract base activity for playback screens. onCreate makes the window fullscreen and
 * keeps the screen on. It calls the subclass hooks initViews, initData, initPlayer and
 * initPlayerControls in that order, then attaches listeners to whichever views the subclass
 * assigned and registers headset and connectivity receivers. Helper listener and callback objects
 * hold this activity and route touch, click, seek, network, headset and shake events to the
 * abstract on* hooks, reading and changing shared state through the getters and setters. onResume
 * and onPause pair a screen wake lock, and onDestroy unregisters the receivers, releases the
 * player and clears pending handler messages.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obdera.baseplayer.animation.AnimationController;
import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.HeadsetPlugCallback;
import com.obdera.baseplayer.listener.NetReceiverCallback;
import com.obdera.baseplayer.listener.NetStateCallback;
import com.obdera.baseplayer.listener.ShakeDetector;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.util.Properties;

/**
 * 播放界面的activity基类 1.负责播放器的组织 2.负责播放器事件的监听
 */
public abstract class BasePlayerActivity extends Activity implements SurfaceHolder.Callback {
	private String tag = "BasePlayerActivity";
	protected Activity activity;

	/** 播放器 */
	protected PlayerBase player;

	/** 播放器的SurfaceView */
	protected SurfaceView surfaceView;
	/** 播放器的SurfaceHolder */
	protected SurfaceHolder surfaceHolder;
	protected Dialog dialog;
	/** 播放工具的容器 */
	protected ViewGroup leftContainer;
	protected ViewGroup rightContainer;
	protected ViewGroup bottomContainer;
	protected AnimationController animationController;
	/** 网络状态变化 */
	protected boolean hasNet = true;

	/** 屏幕是否点亮 */
	protected boolean screenOn = true;
	/** 工具栏是否显示 */
	protected boolean toolbarShowing = true;
	protected View topToolbar;
	protected View playButton;
	protected View lockView;
	protected ImageView coverImage;
	protected SeekBar seekBar;
	protected View volumeView;
	protected View brightnessView;
	/** 音量调节 */
	protected AudioManager audioManager;
	protected boolean volumeChanging = false;
	protected int maxVolume;
	/**
	 * Set to -1 for no captured base volume; onVolumeSlide fills it on the first move of a slide.
	 */
	protected int startVolume = -1;
	protected float startVolumeLevel = 0;
	/**
	 * Holds -1 until onBrightSlide first reads the system brightness, after which it keeps the
	 * last value read, on the 0 to 255 scale of that setting.
	 */
	protected float brightness = -1;
	protected float startBrightness = 0;
	/** 锁屏 */
	protected KeyguardManager.KeyguardLock keyguardLock;
	protected boolean sensorEnabled = true;
	protected int playSpeed = 1;
	protected boolean lock = false;
	protected boolean touchEnabled = true;
	protected boolean seekEnabled = true;
	protected boolean seeking = false;
	// 电话管理器
	protected TelephonyManager telephonyManager;
	/** 是否支持耳机插拔 */
	protected boolean misSupportPlugin = true;
	ShakeDetector shakeDetector;
	// 是否处于锁屏状态
	protected boolean lockIsShow = false;
	/**
	 * Created in acquireWakeLock and released and cleared in releaseWakeLock; it is non-null only
	 * between onResume and the next onPause or onDestroy.
	 */
	protected PowerManager.WakeLock wakeLock;
	/** 耳机插拔 */
	private HeadsetPlugCallback headsetCallback = new HeadsetStateCallback(this);
	private NetReceiverCallback screenListener;
	protected Properties properties;
	// 监听耳机插拔的广播接收器
	protected HeadPhonePlugReceiver headPhoneReceiver;
	// 监听网络
	protected ConnectNetReceiver connectNetReceiver;

	// 是否处于锁定状态
	protected boolean whetherLock = false;

	// 触摸操作的模式
	public static enum TouchMode {
		/**
		 * Each mode carries a numeric value, and the constants are what onTouchModeChanged
		 * receives.
		 */
		None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);
		private int value;

		private TouchMode(int value) {
			this.value = value;
		}
	}

	protected boolean autoBrightnessOn = false;
	// 触摸操作的模式
	TouchMode touchMode;
	/**
	 * Delay in milliseconds, 10 s, after which showToolbar's posted PLAYER_HIDE_TOOLBAR message
	 * reaches the handler.
	 */
	public final static int TOOLBAR_DELAYED_TIME = 10 * 1000;
	/** 隐藏工具 */
	public final static int PLAYER_HIDE_TOOLBAR = 0x00020000;
	/** 暂停 */
	public final static int PALYER_UPDATE_BUTTON_PAUSE = 0x00020001;
	/** 去到登录界面 */
	public final static int PLAYER_TO_LOGIN = 0x00020002;
	/** 登录成功 */
	public final static int LOGIN_SUCCEED_TO_PLAYER = 0x00020003;
	/** 隐藏锁定按钮 */
	public final static int PLAYER_HIDE_LOCKBUTTON = 0x00020004;
	ContentResolver contentResolver;

	/**
	 * Returns false when the brightness mode setting does not exist, as well as when it is set to
	 * manual.
	 */
	public static boolean isAutoBrightness(ContentResolver aContentResolver) {
		boolean automicBrightness = false;
		try {
			automicBrightness = Settings.System.getInt(aContentResolver,
					Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return automicBrightness;
	}

	/**
	 * Writes the device-wide brightness mode, not just this window's; onDestroy uses it to put
	 * automatic mode back after onBrightSlide switched to manual.
	 */
	public static void startAutoBrightness(Activity mActivity) {
		Settings.System.putInt(mActivity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}

	public static void stopAutoBrightness(Activity mActivity) {
		Settings.System.putInt(mActivity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	@SuppressWarnings("deprecation")
	private void acquireWakeLock() {
		Logger.info("", "屏幕唤醒打开");
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = ((PowerManager) this.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, getLocalClassName());
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		Logger.info("", "屏幕唤醒关闭");
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	// 取消监听网络
	private void unregisterNetReceiver() {
		unregisterReceiver(connectNetReceiver);
	}

	// 取消监听耳机插拔
	private void unregisterHeadsetReceiver() {
		// The callback is cleared after unregistering, so a broadcast already being delivered
		// finds no target.
		unregisterReceiver(headPhoneReceiver);
		headPhoneReceiver.setCallback(null);
	}

	// 检测手机摇动的方向
	public void addShakeListener() {
		// Uses the activity reference assigned in onCreate, so this must be called after onCreate.
		shakeDetector = ShakeDetector.getInstance(activity);
		shakeDetector.setCallback(shakeCallback);
		shakeDetector.start();
	}

	protected void dismissDialog() {
		if (dialog != null) {
			// Calls dismiss and then cancel on the same dialog; both run whenever a dialog has
			// been set.
			dialog.dismiss();
			dialog.cancel();
		}
	}

	// 隐藏工具条
	protected void hideToolbar() {
		// Does nothing with no player, when already hidden, when not playing, or when
		// player.isPrepared() returns false. The cover image stays visible while the lock is shown.
		if (player == null || !toolbarShowing || !player.isPlaying()
				|| !player.isPrepared()) {
			return;
		}
		// The flag is cleared before the slide-out, so a second call during the animation returns
		// at the guard above.
		toolbarShowing = false;
		if (animationController != null) {
			animationController.slideOut();
		}
		if (!lockIsShow) {
			if (coverImage != null) {
				coverImage.setVisibility(View.GONE);
			}
		}
	}

	// 初始化数据
	protected abstract void initData();

	// 初始化控件
	protected abstract void initViews();

	protected abstract void initPlayerControls();

	protected abstract void initPlayer();

	public boolean isLock() {
		return lock;
	}

	public boolean isLockIsShow() {
		return lockIsShow;
	}

	public boolean isMisSupportPlugin() {
		return misSupportPlugin;
	}

	public boolean isWhetherLock() {
		return whetherLock;
	}

	public boolean ismHasNet() {
		return hasNet;
	}

	public boolean ismIsSeeking() {
		return seeking;
	}

	public boolean ismIsShowingTool() {
		return toolbarShowing;
	}

	public boolean ismIsVolume() {
		return volumeChanging;
	}

	protected void registerHeadsetReceiver() {
		headPhoneReceiver = new HeadPhonePlugReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		// The receiver is registered before its callback is attached, so unregisterHeadsetReceiver
		// can detach the callback in the reverse order.
		registerReceiver(headPhoneReceiver, filter);
		headPhoneReceiver.setCallback(headsetCallback);
	}

	protected void registerNetReceiver() {
		// 注册一个监听连接状态的listener
		connectNetReceiver = new ConnectNetReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectNetReceiver, filter);
		connectNetReceiver.setCallback(netStateCallback);
	}

	/**
	 * Switches the device to manual brightness the first time a slide happens while automatic mode
	 * was on at creation and is still on. The window brightness then becomes percent plus the
	 * system brightness scaled to 0 to 1, clamped to the range 0.005 to 1.
	 */
	public void onBrightSlide(float percent) {
		if (autoBrightnessOn && isAutoBrightness(contentResolver)) {
			stopAutoBrightness(activity);
		}
		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		try {
			// Falls back to 200 when the setting is absent.
			brightness = Settings.System.getInt(contentResolver,
					Settings.System.SCREEN_BRIGHTNESS, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.d("slide", "percent is " + percent + "____" + brightness);
		// For example, a system brightness of 102 gives 0.4, and percent 0.3 raises it to 0.7;
		// percent -0.5 gives -0.1, which is clamped to 0.005.
		lpa.screenBrightness = percent + (brightness / 255);
		if (lpa.screenBrightness > 1) {
			lpa.screenBrightness = 1;
		}

		if (lpa.screenBrightness < 0.005) {
			lpa.screenBrightness = (float) 0.005;
		}

		getWindow().setAttributes(lpa);
		// The 0 to 1 window brightness is shown on a 15-step scale, truncated: 0.7 becomes level
		// 10 and 0.005 becomes level 0.
		showBrightnessLevel((int) (lpa.screenBrightness * 15), 15);

	}

	// 改变音量大小
	public void onVolumeSlide(float percent) {
		if (audioManager == null) {
			// initialize all the Volume variables
			audioManager = (AudioManager) activity
					.getSystemService(Context.AUDIO_SERVICE);
			// The audio service and the maximum music volume are fetched lazily on the first slide
			// and reused afterwards.
			maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		}

		// The starting volume is captured on a slide's first move and used as the base until the
		// next down sets it back to -1. Example: max 15, start 7, percent 0.4 gives 13; percent 1.0 gives 22,
		// which is clamped to 15.
		if (startVolume == -1) {
			startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (startVolume < 0) {
				startVolume = 0;
			}
		}

		// calculate the new volume level that we want to set it to
		int newVolume = startVolume + (int) (percent * maxVolume);
		// make sure we don't set a new volume that is too big
		if (newVolume > maxVolume) {
			newVolume = maxVolume;
		} else if (newVolume < 0) {
			newVolume = 0;
		}
		// 更新当前的音量值
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
		updateVolumeLevel(newVolume, maxVolume);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.info(tag, newConfig.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.info(tag, "onCreate");
		// 设置添加屏幕常亮标志
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		activity = this;
		// initViews runs before the other hooks so that initData, initPlayer, initPlayerControls
		// and initListeners find the views and containers it assigns.
		initViews();
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏无标题
		try {
			((BaseApplication) getApplication()).getActivityManager().addActivity(this);
		} catch (Exception e) {
			Logger.error(tag, e.toString());
		}

		// Loaded before initData and initPlayer so the subclass hooks can read the configuration.
		properties = AppConfig.getInstance().getProperties();

		// 此处注意顺序
		// 设定初始界面
		initData();
		// 初始化播放器
		initPlayer();
		// initListeners must follow these hooks, because it binds only the views that are non-null
		// at this point and creates the animation controller from the containers.
		initPlayerControls();
		// 设定播放器监听
		initListeners();

		// 注册耳机插拔监听
		registerHeadsetReceiver();
		// 注册网络变化监听
		registerNetReceiver();
		contentResolver = activity.getContentResolver();
		// 判断是否设置了自动亮度模式
		autoBrightnessOn = isAutoBrightness(contentResolver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消耳机监听
		unregisterHeadsetReceiver();
		// 取消网络监听
		unregisterNetReceiver();
		// release wake lock if it is currently acquired
		releaseWakeLock();
		dismissDialog();
		// 当自动亮度开启时，当退出该界面时亮度调节的属性会一直保存，所以这里在退出时设置为自动调节属性
		if (autoBrightnessOn) {
			// Restores automatic mode only when it was on at creation, undoing the switch to
			// manual made by onBrightSlide.
			startAutoBrightness(activity);
		}
		if (screenListener != null) {
			screenListener.setListener(null);
		}
		// 消除重力感应
		if (shakeDetector != null) {
			shakeDetector.stop();
		}
		if (player != null) {
			// Both releasePlayer and release are called before the reference is dropped.
			player.releasePlayer();
			player.release();
			player = null;
		}
		// remove all pending messages from handler
		if (handler != null) {
			// Passing null removes every pending message and callback, including the delayed
			// PLAYER_HIDE_TOOLBAR.
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
		player = null;
		telephonyManager = null;
		keyguardLock = null;
		headPhoneReceiver = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissDialog();
		// release wake lock
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 多次进入此监听器方法时也应该进行唤醒锁控制
		acquireWakeLock();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.info(tag, "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 显示亮度的控制
	protected abstract void showBrightnessLevel(int level, int maxLevel);

	// 显示音量的控制
	protected abstract void updateVolumeLevel(int level, int maxLevel);

	public void setAnimation(AnimationController animationController) {
		this.animationController = animationController;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public void setLockIsShow(boolean lockIsShow) {
		this.lockIsShow = lockIsShow;
	}

	public void setMisSupportPlugin(boolean misSupportPlugin) {
		this.misSupportPlugin = misSupportPlugin;
	}

	public void setPlayer(PlayerBase player) {
		this.player = player;
	}

	public void setWhetherLock(boolean whetherLock) {
		this.whetherLock = whetherLock;
	}

	// 设定播放器相关事件监听
	protected void initListeners() {
		if (topToolbar != null) {
			// Each helper listener receives this activity, and the activity forwards their events
			// to the abstract on* hooks.
			topToolbar.setOnClickListener(new TopToolbarClickListener(this));
		}
		if (lockView != null) {
			lockView.setOnClickListener(new LockClickListener(this));
		}
		if (playButton != null) {
			playButton.setOnClickListener(new PlayButtonClickListener(this));
		}

		if (seekBar != null) {
			seekBar.setOnSeekBarChangeListener(new ProgressBarListener(this));
		}

		if (volumeView != null) {
			volumeView.setOnClickListener(new VolumeClickListener(this));
		}

		if (brightnessView != null) {
			brightnessView
					.setOnClickListener(new BrightnessClickListener(this));
		}
		if (surfaceView != null) {
			surfaceHolder = surfaceView.getHolder();
			// The touch listener and the surface callback are attached only when the subclass set
			// surfaceView in initViews; the surface callbacks then forward to onSurfaceReady,
			// onSurfaceSizeChanged and onSurfaceDestroyed.
			surfaceView.setOnTouchListener(onTouchListener);
			surfaceHolder.addCallback(this);
		}

		// A new controller replaces any controller set through setAnimation whenever a left or
		// right container exists, or when a bottom container exists together with an already set
		// controller.
		if (leftContainer != null || rightContainer != null
				|| (bottomContainer != null && animationController != null)) {
			animationController = new AnimationController();
			animationController.bindViews(leftContainer, bottomContainer, rightContainer);
		}

	}

	// 显示工具条
	protected void showToolbar() {
		// Does nothing when there is no player or when the toolbar is already showing. Otherwise
		// it shows the toolbar, then removes any pending hide message and posts a new one, so
		// every show restarts the 10 s timer.
		if (player == null || toolbarShowing) {
			return;
		}
		toolbarShowing = true;
		if (animationController != null) {
			animationController.slideIn();
		}
		if (coverImage != null) {
			coverImage.setVisibility(View.VISIBLE);
		}
		handler.removeMessages(PLAYER_HIDE_TOOLBAR);
		handler.sendEmptyMessageDelayed(PLAYER_HIDE_TOOLBAR, TOOLBAR_DELAYED_TIME);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger.info(tag, "surfaceChanged..........");
		onSurfaceSizeChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger.info(tag, "surfaceCreated..........");
		onSurfaceReady(holder);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger.info(tag, "surfaceDestroyed..........");
		onSurfaceDestroyed(holder);
	}

	/**
	 * Dispatches on toolbarShowing, so hideToolbar's extra guards can leave the toolbar showing,
	 * for example while the player is paused.
	 */
	protected void toggleToolbar() {
		if (toolbarShowing) {
			hideToolbar();
		} else {
			showToolbar();
		}
	}

	/**
	 * Created with the field initialisers, before onCreate, and attached to surfaceView in
	 * initListeners.
	 */
	public View.OnTouchListener onTouchListener = new PlayerTouchListener(this);

	/**
	 * Receives the message codes defined above; onDestroy clears its queue and then sets it to
	 * null.
	 */
	protected Handler handler = new PlayerHandler(this);

	/**
	 * Subclasses implement these hooks; the helper listeners and callbacks created in this class
	 * call them.
	 */
	protected abstract void onPlayClick();

	protected abstract void onProgressSlide(float percent);

	protected abstract void onLockChanged();

	protected abstract void onNetChanged();

	protected abstract void onHeadsetUnplugged();

	protected abstract void onTopToolbarClick();

	protected abstract void onBrightnessClick();

	protected abstract void onVolumeClick();

	protected abstract void onLockClick();

	protected abstract void onProgressChanged(SeekBar bar, int progress, boolean fromUser);

	protected abstract void onSeekStart(SeekBar bar);

	protected abstract void onSeekStop(SeekBar bar);

	protected abstract void onHeadsetPlugged();

	protected abstract void onSurfaceDestroyed(SurfaceHolder holder);

	protected abstract void onSurfaceReady(SurfaceHolder holder);

	protected abstract void onSurfaceSizeChanged(SurfaceHolder holder, int format, int width,
			int height);

	protected abstract void onTouchModeChanged(BasePlayerActivity.TouchMode mode);

	// 网络变化的监听
	private NetStateCallback netStateCallback = new PlayerNetCallback(this);

	// 手机摇晃感应的监听
	ShakeDetector.ShakeCallback shakeCallback = new ShakeOrientationCallback(this);

}
