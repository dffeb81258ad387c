/*
 * Holds shared player UI state behind one lazily created instance: layout mode, playback state,
 * audio and power managers, the volume, brightness and seek dialogs, and a progress timer.
 * startProgressTimer schedules a ProgressTimerTask that reads the IjkMediaPlayer on the Timer's
 * thread. Through updateProgress, that task posts a ProgressUpdateRunnable to the Activity's UI
 * thread to refresh the time text and seek bar. Dialogs are created on first show and reused after
 * that; release() drops them together with the timer and the static instance. Static helpers find
 * the host Activity, switch full screen and format times.
 */
package app.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import com.obdera.talvivel.live.view.customview.ReplayMediaPlayer;
import com.obdera.talvivel.live.view.dialog.BrightnessDialog;
import com.obdera.talvivel.live.view.dialog.SeekProgressDialog;
import com.obdera.talvivel.live.view.dialog.VolumeDialog;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayerController {

    private static PlayerController instance;

    protected int mode = 10;
    protected boolean locked = false;
    /**
     * Set through setState. isUnknownState treats any value other than 0, 1 and -1 as unknown.
     */
    protected int state = 0;
    protected AudioManager audioManager;
    protected PowerManager powerManager;
    protected VolumeDialog volumeDialog;
    protected BrightnessDialog brightnessDialog;
    private SeekProgressDialog seekDialog;
    private TimerTask progressTimerTask;
    private Timer timer;
    private boolean fullScreen = false;

    private PlayerController() {
    }

    /**
     * exitFullScreen clears the same FLAG_FULLSCREEN bit set here. Does nothing when no Activity is found in
     * the context chain.
     */
    public static void enterFullScreen(Context context) {
        if(context == null) return;
        if(getActivity(context) != null) {
            getActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until it reaches an Activity. It returns
     * null when the chain ends in a context that is neither, so callers must check the result.
     */
    public static Activity getActivity(Context context) {
        if(context == null) return null;
        if(context instanceof Activity) {
            return (Activity)context;
        } else {
            return context instanceof ContextWrapper?getActivity(((ContextWrapper)context).getBaseContext()):null;
        }
    }

    public static void exitFullScreen(Context context) {
        if(context == null) return;
        if(getActivity(context) != null) {
            getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Lazily creates the single instance with double-checked locking. After release() clears it,
     * the next call builds a new controller with default field values.
     */
    public static PlayerController getInstance() {
        if (instance == null) {
            synchronized (PlayerController.class) {
                if (instance == null) {
                    instance = new PlayerController();
                }
            }
        }
        return instance;
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public boolean isUnknownState() {
        // True for any state other than 0, 1 and -1, for example 2 or -2.
        return (state != 0) & (state != 1) & (state != -1) ? true : false;
    }

    public boolean isPortraitMode() {
        // This parses as (fullScreen | mode == 11) ? !locked : false. It is true only when full
        // screen or mode 11 holds and the controller is not locked.
        return fullScreen | mode == 11 ? !locked : false;
    }

    /**
     * 释放
     */
    public void release() {
        // Clearing the static reference means getInstance hands out a new controller afterwards,
        // while this one goes on to drop its own dialogs and timer.
        if (instance != null) {
            instance = null;
        }
        if (volumeDialog != null) {
            volumeDialog = null;
        }

        if (brightnessDialog != null) {
            brightnessDialog = null;
        }

        if (seekDialog != null) {
            seekDialog = null;
        }

        // A cancelled TimerTask or Timer cannot be scheduled again, so both references are dropped
        // rather than kept.
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void cancelProgressTimer() {
        if (this.progressTimerTask != null) {
            this.progressTimerTask.cancel();

        }

    }

    /**
     * 转换时间
     */
    public static String formatTime(long time) {
        // Formats an elapsed millisecond count in GMT so that no zone offset is added; for
        // example, 3723000 gives 01:02:03. HH wraps after 24 hours, so 90000000 shows 01:00:00.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return simpleDateFormat.format(time);
    }

    public int getPlayerPosition(IjkMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 关闭音量弹框
     */
    public boolean dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        return true;
    }

    /**
     * 音量弹框
     *
     * @param volumeControl 音量控制值
     * @param maxVolume     最大音量控制值
     */
    public boolean showVolumeDialog(int volumeControl, int maxVolume, Context context) {
        if (context == null) return false;
        // Created with the first non-null context and then reused; later calls only update its
        // values.
        if (volumeDialog == null) {
            volumeDialog = new VolumeDialog(context);
        }
        volumeDialog.updateVolume(volumeControl, maxVolume);
        return true;
    }

    /**
     * 开始进度条计时器
     */
    public void startProgressTimer(Context context, IjkMediaPlayer ijkMediaPlayer, ImageView imagePlay, TextView textCurrentTime, SeekBar seekBarProgress) {
        // The earlier task and timer are cancelled first, because a cancelled Timer cannot take
        // new tasks and two live timers would both push updates.
        cancelProgressTimer();
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        progressTimerTask = new ProgressTimerTask(this, ijkMediaPlayer, context, textCurrentTime, seekBarProgress, imagePlay);
        // Runs at once and then every 1000 ms on the Timer's own background thread.
        timer.schedule(progressTimerTask, 0, 1000);

    }

    /**
     * 关闭拖动进度弹框
     */
    public boolean dismissSeekDialog() {
        if (seekDialog != null) {
            seekDialog.dismiss();
        }
        return true;
    }

    public void updateProgress(Activity activity, long duration, TextView textCurrentTime, SeekBar progressSeekBar) {
        // Called from the timer thread. Widget updates have to run on the UI thread, so the work
        // is posted through the Activity.
        activity.runOnUiThread(new ProgressUpdateRunnable(this, duration, textCurrentTime, progressSeekBar));
    }

    /**
     * 设置模式
     */
    public void setLayoutMode(boolean enterFullScreen, int mode) {
        this.fullScreen = enterFullScreen;
        this.mode = mode;
    }

    /**
     * 设置状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 初始化系统服务
     */
    public void initSystemServices(Context context, boolean enable) {
        if (context == null) return;
        // Passing false clears both managers, so getAudioManager returns null afterwards.
        if (enable) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        } else {
            audioManager = null;
            powerManager = null;
        }
    }

    public boolean showSeekDialog(RelativeLayout rootView, SeekBar seekProgress, int duration, int currentPosition, int seekSeconds, Context context) {
        // Unlike the volume and brightness dialogs, a null context is accepted once the dialog
        // exists. False is returned only when there is no dialog and no context to create one.
        if (seekDialog == null && context != null) {
            seekDialog = new SeekProgressDialog(context);

        }
        if (seekDialog == null) return false;
        seekDialog.updateProgress(rootView, seekProgress, duration, currentPosition, seekSeconds);
        return true;
    }


    /**
     * 亮度弹框
     */
    public boolean showBrightnessDialog(int value, int maxValue, Context context) {
        if (context == null) return false;
        if (brightnessDialog == null) {
            brightnessDialog = new BrightnessDialog(context);
        }
        brightnessDialog.updateBrightness(value, maxValue);
        return true;
    }

    public boolean dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
        return true;
    }

    public int getPlayerDuration(IjkMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            return (int) mediaPlayer.getDuration();
        }
        return 0;
    }

    public void togglePlayPause(ReplayMediaPlayer mjPlayer, ImageView imagePlay) {

        if (mjPlayer == null) return;
        // The icon's selected state follows the new playing state: selected while playing, cleared
        // when paused. imagePlay must be non-null whenever the player is.
        if (mjPlayer.isPlaying()) {
            setPlaying(false,mjPlayer);
            imagePlay.setSelected(false);
        } else {
            setPlaying(true,mjPlayer);
            imagePlay.setSelected(true);
        }
    }

    public void setPlaying(boolean state,ReplayMediaPlayer mjPlayerView) {

        if (mjPlayerView == null) {
            return;
        }
        if (state) {
            mjPlayerView.startPlayback();
        } else {
            mjPlayerView.pausePlayback();
        }
    }
}
