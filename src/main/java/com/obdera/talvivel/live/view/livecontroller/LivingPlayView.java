/*
 * Hosts the player surface, the document view and a controller overlay, and turns slide gestures
 * into seek, brightness, volume and play/pause actions. onModeChanged records the starting value
 * for the chosen mode. onProgressChanged adds the gesture's fractional progress to that start and
 * shows a dialog through PlayerController. onProgressEnded applies a seek or dismisses the dialog.
 * All three callbacks return early unless PlayerController reports portrait mode.
 * setRePlayController supplies the player, play button and seek bar, so it has to run before seek
 * or play/pause gestures.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.talvivel.live.view.customview.ReplayMediaPlayer;

import app.live.view.PlayerController;
import app.live.view.SlideGestureHandler;
import app.live.view.ViewUtils;

public class LivingPlayView extends RelativeLayout implements SlideGestureHandler.SlideListener {
  SlideGestureHandler gestureHelper;
  /**
   * True from onModeChanged until onProgressEnded, and set only while in portrait mode.
   */
  boolean gestureActive = false;
  private Context context;
  /**
   * 暂停按钮
   */
  private ImageView playIv;
  /**
   * 进度拖动条
   */
  private SeekBar seekBar;
  private Activity activity;
  /**
   * 视频播放
   */
  private ReplayMediaPlayer progressView;
  /**
   * Playback position captured when a seek gesture starts. It is reset to 0 after the seek is
   * applied.
   */
  private int seekStart;
  /**
   * 音量滑动
   */
  private int volumeStart;
  /**
   * 亮度滑动
   */
  private int brightnessStart;
  private TextureView textureView;
  private DocView docView;


  public LivingPlayView(Context context) {
    super(context);
    initView(context);
  }

  public LivingPlayView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public LivingPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void adjustBrightness(int mode, float progress) {
    if (mode == 2) {
      WindowManager.LayoutParams lpa = null;
      if (activity != null) {
        lpa = activity.getWindow().getAttributes();
      }
      // Example: brightnessStart 100 and progress 0.2 give 100 + 51 = 151, which is inside 0..255.
      // The dialog then shows 59% and window brightness becomes about 0.59.
      int total = (int) (progress * 255);
      int adjustValue = brightnessStart + total;
      if (adjustValue < 0) {
        adjustValue = 0;
      }
      adjustValue = adjustValue > 255 ? 255 : adjustValue;
      float finalValue = adjustValue / 255.0f;
      int percentage = (int) (finalValue * 100);
      boolean shouldSet = PlayerController.getInstance().showBrightnessDialog(percentage, 100, getContext());
      // Applied only when showBrightnessDialog returns true and the window attributes were read.
      if (shouldSet && null != lpa && activity != null) {
        lpa.screenBrightness = finalValue;
        activity.getWindow().setAttributes(lpa);
      }
    }
  }

  private void adjustProgress(int mode, float progress) {
    if (mode == 1 & PlayerController.getInstance().isUnknownState()) {
      int duration = PlayerController.getInstance().getPlayerDuration(progressView);
      // Durations of 0 or 1 are skipped.
      if (duration <= 1) {
        return;
      }
      // Example: duration 100000, seekStart 90000 and progress 0.2 give 20000, which is capped at
      // 100000 - 90000 = 10000 so the target cannot pass the end. Negative offsets are capped at
      // -seekStart.
      int adjustValue = (int) (progress * duration);
      if (adjustValue < -seekStart) {
        adjustValue = -seekStart;
      }
      if (adjustValue > duration - seekStart) {
        adjustValue = duration - seekStart;
      }
      PlayerController.getInstance().showSeekDialog(this, seekBar, adjustValue, seekStart, duration, getContext());
    }
  }

  private void adjustVolume(int mode, float progress) {
    if (mode == 3) {
      AudioManager manager = PlayerController.getInstance().getAudioManager();
      int streamMaxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      // Example: a maximum of 15, progress 0.5 and a start of 4 give 4 + 7 = 11, clamped to 0..15.
      int adjustValue = (int) (streamMaxVolume * progress);
      int targetValue = volumeStart + adjustValue;
      if (targetValue < 0) {
        targetValue = 0;
      }
      if (targetValue > streamMaxVolume) {
        targetValue = streamMaxVolume;
      }
      boolean shouldSet = PlayerController.getInstance().showVolumeDialog(targetValue, streamMaxVolume, getContext());
      if (shouldSet) {
        // Flags are 0, so no system volume UI is shown.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, targetValue, 0);
      }
    }
  }

  /**
   * 设置竖屏模式
   */
  public void setPortraitLayout() {
    // Needs layout params to be already set. It fixes the height at 220 dp across the full width.
    ViewGroup.LayoutParams lps = getLayoutParams();
    lps.height = ViewUtils.dpToPx(getContext(), 220);
    lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
    setLayoutParams(lps);
  }

  public void setPlayController(LivingPlayController playController) {
    addView(playController);
  }

  public void setRePlayController(LiveReplayController controller) {
    // Keeps the replay player, play button and seek bar used by the gesture handlers, then adds
    // the controller above the views already added.
    progressView = controller.getPlayer();
    playIv = controller.getIvPlay();
    seekBar = controller.getSeekBar();
    addView(controller);
  }

  public void addTextureView(TextureView mTextureView) {
    this.textureView = mTextureView;
    // The child reuses this view's own layout params object.
    this.textureView.setLayoutParams(getLayoutParams());
    addView(textureView);
  }

  public void addDocView(DocView mDocView) {
    this.docView = mDocView;
    this.docView.setLayoutParams(getLayoutParams());
    addView(docView);
  }

  // scroll modes: 1 seek, 2 brightness, 3 volume, 4 toggle play
  @Override
  public void onModeChanged(int scrollMode) {
    if (!PlayerController.getInstance().isPortraitMode()) {
      return;
    }
    gestureActive = true;
    if (scrollMode == 1 & PlayerController.getInstance().isUnknownState()) {
      seekStart = PlayerController.getInstance().getPlayerPosition(progressView);
    }

    if (scrollMode == 2) {
      if (activity != null) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        brightnessStart = (int) (params.screenBrightness * 255.0f);
      }
      // A negative window brightness means no override is set (screenBrightness -1 gives -255
      // here), so the system brightness setting, 0..255, is read instead. It falls back to 0 if
      // that setting is missing.
      if (brightnessStart < 0) {
        try {
          if (activity != null) {
            brightnessStart = Settings.System.getInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS);
          }
        } catch (Settings.SettingNotFoundException e) {
          e.printStackTrace();
          brightnessStart = 0;
        }
      }
    }

    if (scrollMode == 3) {
      volumeStart =
          PlayerController.getInstance().getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
    }
  }

  @Override
  public void onProgressChanged(int scrollMode, float progress) {
    if (!PlayerController.getInstance().isPortraitMode()) {
      return;
    }
    adjustProgress(scrollMode, progress);
    adjustBrightness(scrollMode, progress);
    adjustVolume(scrollMode, progress);
  }

  @Override
  public void onProgressEnded(int scrollMode, float progress) {
    if (!PlayerController.getInstance().isPortraitMode()) {
      return;
    }
    gestureActive = false;
    if (scrollMode == 4) {
      PlayerController.getInstance().togglePlayPause(progressView, playIv);
    }

    if (scrollMode == 1 & PlayerController.getInstance().isUnknownState()) {
      int duration = PlayerController.getInstance().getPlayerDuration(progressView);
      // Example: seekStart 30000, progress 0.1 and duration 100000 give 40000, clamped to
      // 0..duration. The seek happens only if dismissSeekDialog returns true.
      if (duration <= 0) {
        return;
      }
      boolean shouldSet = PlayerController.getInstance().dismissSeekDialog();
      if (!shouldSet) {
        return;
      }
      seekStart += (int) (progress * duration);
      if (seekStart > duration) {
        seekStart = duration;
      }
      if (seekStart < 0) {
        seekStart = 0;
      }
      if (progressView != null) {
        progressView.seekPlayback(seekStart);
      }
      seekStart = 0;
    }

    if (scrollMode == 2) {
      PlayerController.getInstance().dismissBrightnessDialog();
    }

    if (scrollMode == 3) {
      PlayerController.getInstance().dismissVolumeDialog();
    }
  }

  /**
   * 初始化
   */
  private void initView(Context context) {
    this.context = context;
    if (this.context instanceof Activity) {
      this.activity = (Activity) this.context;
    }
    // The gesture handler reports to this view as its SlideListener, and touches reach it through
    // LivingTouchListener.
    gestureHelper = new SlideGestureHandler(this);
    setOnTouchListener(new LivingTouchListener(this));
    // Paired with the call with false in LiveReplayViewHelper.destroy.
    PlayerController.getInstance().initSystemServices(this.context, true);
  }

  /**
   * 设置全屏模式
   */
  public void setFullScreenLayout() {
    ViewGroup.LayoutParams lps = getLayoutParams();
    lps.height = ViewGroup.LayoutParams.MATCH_PARENT;
    lps.width = ViewGroup.LayoutParams.MATCH_PARENT;
    setLayoutParams(lps);
  }
}
