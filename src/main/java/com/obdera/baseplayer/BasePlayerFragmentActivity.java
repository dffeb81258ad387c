/*
 * Base for a video player activity whose subclasses supply the views, a PlayerBase and the
 * abstract hooks. initViews routes button, seek bar and surface events to those hooks and builds
 * an AnimationController. Toolbar visibility is kept in isShowingTool and driven by delayed
 * mHandler messages, so a shown toolbar hides itself after TOOLBAR_DELAYED_TIME. onVolumeSlide and
 * onBrightSlide change the music volume and the window brightness, then report the level through
 * showVolumeLevel and showBrightnessLevel. onCreate registers headset and connectivity receivers,
 * onResume and onPause take and drop a screen wake lock, and onDestroy unregisters the receivers,
 * restores auto brightness and releases the player.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.obdera.baseplayer.listener.HeadsetPlugCallback;
import com.obdera.baseplayer.listener.NetReceiverCallback;
import com.obdera.baseplayer.listener.NetStateCallback;
import com.obdera.baseplayer.listener.ShakeDetector;
import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Android播放器基类，实现了常用的播放器操作，Activity需要继承该类，并实现其中的抽象方法
 */
public abstract class BasePlayerFragmentActivity extends BaseFragmentActivity implements
        SurfaceHolder.Callback {

    /**
     * Message codes for mHandler.
     */
    public static final int LOGIN_SUCCEED_TO_PLAYER = 131075;
    /**
     * Of these codes, only PLAYER_HIDE_TOOLBAR and PLAYER_HIDE_LOCKBUTTON change anything in
     * mHandler's handleMessage; the others reach a case or the default branch that does nothing.
     */
    public static final int PALYER_UPDATE_BUTTON_PAUSE = 131073;
    public static final int PLAYER_HIDE_LOCKBUTTON = 131076;
    public static final int PLAYER_HIDE_SEEKBAR = 131077;
    public static final int PLAYER_HIDE_TOOLBAR = 131072;
    public static final int PLAYER_TO_LOGIN = 131074;
    /**
     * Delay in milliseconds, since showToolbar passes it to sendEmptyMessageDelayed, so 10000
     * gives a shown toolbar ten seconds before PLAYER_HIDE_TOOLBAR fires.
     */
    public static final int TOOLBAR_DELAYED_TIME = 10000;

    private String TAG = "BasePlayerActivity";
    /**
     * Assigned at the end of onCreate; onBrightSlide reads the brightness mode and level through
     * it.
     */
    ContentResolver contentResolver;
    /** 滑动方式 **/
    TouchMode touchMode;
    protected Dialog loadingDialog;
    protected View backButton;
    protected TelephonyManager telephonyManager;
    protected PowerManager.WakeLock wakeLock;
    protected KeyguardManager.KeyguardLock keyguardLock;
    protected AudioManager audioManager;
    protected HeadPhonePlugReceiver headPhoneReceiver;
    protected ConnectNetReceiver connectNetReceiver;
    /** 最大音量 **/
    protected int maxVolume;
    protected SurfaceHolder surfaceHolder;
    protected SurfaceView surfaceView;
    protected ImageView coverImage;
    protected Properties properties;
    /** 是否有网络 **/
    protected boolean hasNet = true;
    /** 联网监听 **/
    private NetReceiverCallback netListener;
    /** 部分布局控件 **/
    protected View playButton, fullscreenButton, shareButton, lockButton;
    /** 是否正在显示工具栏 **/
    protected boolean isShowingTool = true;
    /** 拖动进度条中的播放进度提示 **/
    protected SeekBar seekBar, progressSeekBar;
    protected boolean isSeeking = false, isVolume = false;
    /** 音量调控手势 **/
    protected int volumeStart = -1;
    /** 亮度调控手势 **/
    protected float brightness = -1;
    /** 是否开启亮度自动调节功能 **/
    protected boolean isAutoBrightnessOn = false;
    /** 手势开始时的亮度 **/
    protected float brightnessStart = 0;
    /** 手势开始时的进度 **/
    protected float seekStart = 0;
    protected ViewGroup topView, bottomView, sideView;
    protected AnimationController animationController;

    /** 是否可以调节亮度手势 **/
    protected boolean allowBrightness = true;
    /** 是否可以调节音量手势 **/
    protected boolean allowVolume = true;
    /** 是否可以调整进度 **/
    protected boolean allowSeek = true;
    /** 是否允许耳机插拔处理 **/
    protected boolean allowPlugin = true;
    /** 耳机插拔被支持 **/
    protected boolean misSupportPlugin = true;
    /** 屏幕锁定按钮是否显示出来了 **/
    protected boolean lockIsShow = false;
    /** 是否允许按下显示工具条 **/
    protected boolean allowTouch = false;
    protected int orientation = 1;
    protected Activity activity;
    /*** 是否锁定屏幕 **/
    protected boolean isLock = false;

    public boolean ismIsVolume() {
        return isVolume;
    }

    public boolean ismIsShowingTool() {
        return isShowingTool;
    }

    public boolean ismIsSeeking() {
        return isSeeking;
    }

    public boolean isMisSupportPlugin() {
        return misSupportPlugin;
    }

    public void setMisSupportPlugin(boolean misSupportPlugin) {
        this.misSupportPlugin = misSupportPlugin;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public boolean isLockIsShow() {
        return lockIsShow;
    }

    public void setLockIsShow(boolean lockIsShow) {
        this.lockIsShow = lockIsShow;
    }

    public boolean ismHasNet() {
        return hasNet;
    }

    /** 是否锁屏，锁屏后不能进行操作 **/
    protected boolean whetherLock = false;

    public boolean isWhetherLock() {
        return whetherLock;
    }

    /** 设置是否锁屏 **/
    public void setWhetherLock(boolean whetherLock) {
        this.whetherLock = whetherLock;
    }

    /** 播放器控制接口 **/
    protected PlayerBase player;

    public void setPlayer(PlayerBase player) {
        this.player = player;
    }

    /** 隐藏OnTouch事件处理器 **/
    public View.OnTouchListener onTouchListener = new FragmentPlayerTouchListener(this);

    /** Handler **/
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the Looper of the thread that constructs the
            // activity, which on Android is the main thread, so these cases may touch views.
            switch (msg.what) {
                // 隐藏工具栏
                case PLAYER_HIDE_TOOLBAR:
                    hideToolbar();
                    break;
                // These three codes are accepted but have no effect here.
                case PALYER_UPDATE_BUTTON_PAUSE:
                    break;
                case PLAYER_TO_LOGIN:
                    break;
                case LOGIN_SUCCEED_TO_PLAYER:
                    break;
                case PLAYER_HIDE_LOCKBUTTON:
                    // The cover is hidden only while lockIsShow is false, so a lock button that is
                    // marked as shown keeps the cover visible when this timer fires.
                    if (!lockIsShow && coverImage != null) {
                        coverImage.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 隐藏工具栏
     **/
    protected void hideToolbar() {
        // Returning when already hidden makes a PLAYER_HIDE_TOOLBAR message left pending after an
        // earlier hide harmless when it fires.
        if (player == null || !isShowingTool) {
            return;
        }
        // The toolbar stays up until player.isPrepared() returns true.
        if (!player.isPrepared()) {
            return;
        }
        // The flag changes before the slide-out starts, so a toggleToolbar call during the
        // animation goes to showToolbar.
        isShowingTool = false;
        if (animationController != null) {
            animationController.slideOut();
        }
        if (!lockIsShow && coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        // Removing first keeps a single PLAYER_HIDE_SEEKBAR message queued 500 ms after the latest
        // hide.
        if (seekBar != null && !allowTouch) {
            mHandler.removeMessages(PLAYER_HIDE_SEEKBAR);
            mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_SEEKBAR, 500);
        }
    }

    /**
     * 显示工具栏
     **/
    protected void showToolbar() {
        if (player == null || isShowingTool) {
            return;
        }
        isShowingTool = true;
        if (animationController != null) {
            animationController.slideIn();
        }
        // The cover is shown only with allowTouch false; initViews also passes allowTouch to the
        // controller as its animation-suppression flag.
        if (coverImage != null && !allowTouch) {
            coverImage.setVisibility(View.VISIBLE);
        }
        // The small seek bar is kept hidden while the full toolbar is up.
        if (seekBar != null) {
            seekBar.setVisibility(View.GONE);
        }
        // Removing the pending message first restarts the countdown, so the toolbar hides ten
        // seconds after the latest show, not the first.
        mHandler.removeMessages(PLAYER_HIDE_TOOLBAR);
        mHandler.sendEmptyMessageDelayed(PLAYER_HIDE_TOOLBAR,
                TOOLBAR_DELAYED_TIME);
    }

    /** 切换工具栏显示状态 **/
    protected void toggleToolbar() {
        if (isShowingTool) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    /**
     * 初始化布局控件
     **/
    @Override
    protected void initViews() {
        // Listeners attach only to views already assigned when this runs; a view that is still
        // null gets no handler, and each click goes to the matching abstract hook.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
        if (playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayClick();
                }
            });
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFullscreenClick();
                }
            });
        }
        // onSeekProgress receives fromUser, which SeekBar sets to false for progress changed by
        // setProgress in code.
        if (progressSeekBar != null) {
            progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    onSeekStop(seekBar);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    onSeekStart(seekBar);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    onSeekProgress(seekBar, progress, fromUser);
                }
            });
        }
        if (lockButton != null) {
            lockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLockClick();
                }
            });
        }
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });
        }
        // Registering this activity as the holder callback sends surfaceCreated, surfaceChanged
        // and surfaceDestroyed to onSurfaceReady, onSurfaceSized and onSurfaceGone, and touches on
        // the video go to onTouchListener.
        if (surfaceView != null) {
            surfaceHolder = surfaceView.getHolder();
            surfaceView.setOnTouchListener(onTouchListener);
            surfaceHolder.addCallback(this);
        }
        /** 顶部、底部布局都不存在，且侧边布局或动画控制器不存在时退出 **/
        if (topView == null && bottomView == null
                && (sideView == null || animationController == null)) {
            return;
        }
        // Reached when topView or bottomView exists, or when sideView and a controller both exist.
        // A new controller then replaces any earlier one and is bound to all three views,
        // including any that are null.
        animationController = new AnimationController();
        animationController.setAnimationSuppressed(allowTouch);
        animationController.bindViews(topView, bottomView, sideView);
    }

    /**
     * 关闭加载对话框
     **/
    protected void dismissDialog() {
        // cancel also runs any cancel listener set on the dialog, which dismiss alone does not.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /** 注册耳机插拔监听 **/
    protected void registerHeadsetReceiver() {
        // A new receiver is made on each call, and onDestroy unregisters only the one held in
        // headPhoneReceiver, so a second call would leave the first one registered.
        headPhoneReceiver = new HeadPhonePlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headPhoneReceiver, intentFilter);
        // headsetCallback forwards plug and unplug events to the abstract onHeadsetPlugged and
        // onHeadsetUnplugged.
        headPhoneReceiver.setCallback(headsetCallback);
    }

    /** 耳机插入 **/
    protected abstract void onHeadsetPlugged();

    /** 注销耳机插拔监听 **/
    private void unregisterHeadsetReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on registerHeadsetReceiver having run.
        unregisterReceiver(headPhoneReceiver);
        headPhoneReceiver.setCallback(null);
    }

    /** 耳机拔出 **/
    protected abstract void onHeadsetUnplugged();

    /** 音量改变 **/
    public void onVolumeSlide(float percent) {
        // The AudioManager and maxVolume are fetched on the first slide and reused after that.
        if (audioManager == null) {
            // 获取streamtype类型为music
            audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            // 获取系统最大音量
            maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // 音量的初始位置
        if (volumeStart == -1) {
            // 获取当前媒体音量
            volumeStart = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            // -1 means the start volume has not been captured yet in this slide (each down sets it
            // back). Once it is set, the slide's moves are offsets from that level.
            if (volumeStart < 0) {
                volumeStart = 0;
            }
        }
        // The percent is scaled by maxVolume and added to the start level, and the cast truncates
        // toward zero. Example: maxVolume 15, volumeStart 5 and percent 0.3 give 4 + 5 = 9;
        // percent -0.5 gives -7 + 5 = -2, which is clamped to 0.
        int index = (int) (percent * maxVolume) + volumeStart;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        // 设置媒体音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        // setStreamVolume above passes flags 0, so no system volume panel appears; showVolumeLevel
        // gets the clamped level and the maximum for the player's own display.
        showVolumeLevel(index, maxVolume);
    }

    /** 屏幕亮度变化 **/
    public void onBrightSlide(float percent) {
        // 最好将其关闭，否则会出现设置好进度条后，又自动弹回原来的设置
        if (isAutoBrightnessOn && isAutoBrightness(contentResolver)) {
            // Auto mode is turned off only if it was on when onCreate checked and is still on;
            // onDestroy turns it back on in that case.
            stopAutoBrightness(activity);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 获得当前屏幕亮度值 0--255
        try {
            // The system brightness is read on every move. Only the window attribute is written,
            // so the system value does not change, and percent acts as an offset from it for the
            // whole slide. A missing setting yields 200.
            brightness = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("slide", "percent is " + percent + "____" + brightness);
        // 设置当前窗口的属性
        lp.screenBrightness = brightness / 255.0F
                + percent;
        // Window brightness runs from 0 to 1, so the 0–255 system value is scaled. Example:
        // brightness 102 and percent 0.2 give 0.4 + 0.2 = 0.6. The result is clamped to 0.005–1,
        // and the floor keeps it above zero.
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        }
        if (lp.screenBrightness < 0.005F) {
            lp.screenBrightness = 0.005F;
        }
        getWindow().setAttributes(lp);
        // The level is shown on a 15-step scale: 0.6 becomes (int) 9.0 = 9 of 15, and the 0.005
        // floor becomes 0.
        showBrightnessLevel(
                (int) (lp.screenBrightness * 15.0F),
                15);
    }

    /**
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(ContentResolver aContentResolver) {
        // getInt without a default throws SettingNotFoundException when the mode is missing; that
        // and any other exception leave the result false.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return automicBrightness;
    }

    /**
     * 启动屏幕自动调节亮度
     */
    public static void startAutoBrightness(Activity aActivity) {
        // Writing Settings.System needs the write-settings permission; any exception, such as a
        // SecurityException, is printed and the mode is left as it was.
        try {
            Settings.System.putInt(aActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 停止屏幕自动调整亮度功能
     */
    public static void stopAutoBrightness(Activity aActivity) {
        // Failures are handled as in startAutoBrightness: printed, with the mode left unchanged.
        try {
            Settings.System.putInt(aActivity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 进度条滑动 **/
    protected abstract void onSeekSlide(float percent);

    /** 开始拖动 **/
    protected abstract void onSeekStart(SeekBar seekBar);

    /** 进度改变 **/
    protected abstract void onSeekProgress(SeekBar seekBar, int progress,
                                           boolean fromUser);

    /** 停止拖动 **/
    protected abstract void onSeekStop(SeekBar seekBar);

    /** 显示音量 **/
    protected abstract void showVolumeLevel(int index, int maxVolume);

    /** 显示亮度 **/
    protected abstract void showBrightnessLevel(int index, int maxLevel);

    /** 全屏点击 **/
    protected abstract void onFullscreenClick();

    /** 播放点击 **/
    protected abstract void onPlayClick();

    /** 暂停点击 **/
    protected abstract void onPauseClick();

    /** 锁定屏幕 **/
    protected abstract void onLockClick();

    /** 分享点击 **/
    protected abstract void onShareClick();

    protected abstract void onTouchModeChanged(TouchMode touchMode);

    /** 下一个节点点击 **/
    protected abstract void onNextClick();

    /** 返回点击 **/
    protected abstract void onBackClick();

    /** 播放器停顿 **/
    protected abstract void onPlayerStall();

    /** 应用生命周期事件回调 **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Set first because onVolumeSlide, onBrightSlide, the shake callback and the brightness
        // calls in onDestroy use activity.
        activity = this;

        parseArguments();

        // 播放时保持常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // If the application is not a BaseApplication, the cast throws ClassCastException; that
        // and any other failure here is only logged, and creation continues.
        try {
            // 加入Activity管理
            ((BaseApplication) getApplication()).getActivityManager().addActivity(this);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }

        properties = AppConfig.getInstance().getProperties();
        // onPlayClick and onPauseClick run once here, before initViews attaches listeners and
        // before the receivers exist, so overrides are called during creation.
        onPlayClick();
        onPauseClick();
        initViews();
        registerHeadsetReceiver();
        // 联网监听
        registerConnectReceiver();

        // 获取亮度调节模式
        contentResolver = activity.getContentResolver();
        // Records whether auto brightness was on at creation, which is the condition onBrightSlide
        // and onDestroy test.
        isAutoBrightnessOn = isAutoBrightness(contentResolver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate; unregistering them here depends on onCreate
        // having completed.
        unregisterHeadsetReceiver();
        unregisterConnectReceiver();
        // 释放屏幕
        releaseWakeLock();
        dismissDialog();
        // 打开自动调节亮度功能
        if (isAutoBrightnessOn) {
            // Puts back the auto mode that onBrightSlide may have switched to manual, and only
            // when it was on at creation.
            startAutoBrightness(activity);
        }
        // 释放网络连接监听器
        if (netListener != null) {
            netListener.setListener(null);
            throw null;
        }
        // 释放摇一摇监听器
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        // 释放播放器
        if (player != null) {
            // With player set to null, later hideToolbar and showToolbar calls return at their
            // first check.
            player.releasePlayer();
            player.release();
            player = null;
        }
        if (mHandler != null) {
            // Clears every pending toolbar and lock message so none runs after destruction; the
            // handler reference is then dropped.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        player = null;
        telephonyManager = null;
        keyguardLock = null;
        headPhoneReceiver = null;
    }

    /**
     * PAUSED
     */
    @Override
    protected void onPause() {
        // The loading dialog and the wake lock last only while the activity is in the foreground;
        // onResume takes a fresh lock.
        super.onPause();
        dismissDialog();
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /** 横竖屏切换 **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, newConfig.toString());
    }

    /** 屏幕亮屏 **/
    private void acquireWakeLock() {
        Logger.info("", "屏幕唤醒打开");
        // Any lock still held is released first, so repeated onResume calls never stack locks. The
        // new lock keeps the screen bright with no timeout, and ON_AFTER_RELEASE resets the
        // user-activity timer when the lock is released.
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.ON_AFTER_RELEASE
                        | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getLocalClassName());
        wakeLock.acquire();
    }

    /** 释放屏幕 **/
    private void releaseWakeLock() {
        Logger.info("", "屏幕唤醒关闭");
        // Setting the field to null makes the second call, from onPause and then onDestroy, a
        // no-op.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * initViews replaces a controller set beforehand unless topView, bottomView and sideView are
     * all null; a controller set after initViews stays in place.
     */
    public void setAnimation(AnimationController animation) {
        this.animationController = animation;
    }

    /** 联网监听 **/
    protected void registerConnectReceiver() {
        // Same pattern as the headset receiver: a new receiver on each call, with netCallback
        // forwarding connectivity events to onNetChanged and onLockChanged.
        connectNetReceiver = new ConnectNetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(connectNetReceiver, intentFilter);
        connectNetReceiver.setCallback(netCallback);
    }

    /** 连接状态改变 **/
    protected abstract void onNetChanged();

    protected abstract void onLockChanged();

    /** 注销联网监听 **/
    private void unregisterConnectReceiver() {
        // Throws IllegalArgumentException if registerConnectReceiver never ran.
        unregisterReceiver(connectNetReceiver);
    }

    /**
     * Field initializers run before onCreate, so this callback and headsetCallback exist by the
     * time the register methods attach them.
     */
    private NetStateCallback netCallback = new NetStateCallback() {

        @Override
        public void onNetChanged() {
            BasePlayerFragmentActivity.this.onNetChanged();
        }

        @Override
        public void onLockChanged() {
            BasePlayerFragmentActivity.this.onLockChanged();
        }

    };

    /** 耳机状态监听 **/
    private HeadsetPlugCallback headsetCallback = new HeadsetPlugCallback() {

        @Override
        public void onHeadsetUnplugged() {
            BasePlayerFragmentActivity.this.onHeadsetUnplugged();
        }

        @Override
        public void onHeadsetPlugged() {
            BasePlayerFragmentActivity.this.onHeadsetPlugged();
        }

    };
    /**
     * Null until addShakeListener runs; onDestroy stops it only if it was set.
     */
    ShakeDetector shakeDetector;

    /** 添加摇一摇监听 **/
    public void addShakeListener() {
        // Shake handling starts only when this is called, and the callback is attached before
        // start so every detected shake has a handler.
        shakeDetector = ShakeDetector.getInstance(activity);
        shakeDetector.setCallback(touchCallback);
        shakeDetector.start();
    }

    ShakeDetector.ShakeCallback touchCallback = new ShakeDetector.ShakeCallback() {

        @Override
        public void onShakeBackward() {
            // Checking the requested orientation first means repeated backward shakes make no
            // further setRequestedOrientation call.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                // 设置反向横屏显示
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                File file = new File("");
                try {
                    file.getCanonicalPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onShakeForward() {
            // Forward shakes follow the same rule for normal landscape.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // 选择横屏显示
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

    /** 在Surface销毁时触发 **/
    protected abstract void onSurfaceGone(SurfaceHolder holder);

    /** 在Surface完成初始化时触发 **/
    protected abstract void onSurfaceReady(SurfaceHolder holder);

    /** 在Surface大小改变时触发 Size会在初始化后改变一次 **/
    protected abstract void onSurfaceSized(SurfaceHolder holder, int format, int width,
                                           int height);

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.info(TAG, "surfaceChanged..........");
        onSurfaceSized(holder, format, width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceCreated..........");
        // Under the SurfaceHolder contract, the surface can be drawn to only between
        // onSurfaceReady and the return of onSurfaceGone.
        onSurfaceReady(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.info(TAG, "surfaceDestroyed..........");
        onSurfaceGone(holder);
    }


    /**
     * Gesture kinds with fixed codes 0 to 3; onTouchModeChanged takes one of these constants.
     */
    public enum TouchMode {
        None(0), VolumeTouch(1), BrightTouch(2), SpeedTouch(3);
        private int code;

        TouchMode(int code) {
            this.code = code;
        }
    }
}
