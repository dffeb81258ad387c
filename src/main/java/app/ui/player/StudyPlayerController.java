/*
 * Draws and drives the on-screen controls of a course video player: it inflates the controller
 * layout, sends taps and seek-bar drags to the inherited player, and redraws its overlays when the
 * base view reports changes in play state, play mode, progress, volume, brightness or position.
 * Playback starts indirectly: setResult stores the course's video info, a tap on start or replay
 * calls getHlsUrl to request a play address, and HlsUrlCallback then sets up and starts the
 * player. The top and bottom bars share one auto-hide HideControllerTimer, which is restarted
 * whenever they should fade after 8 seconds and cancelled while paused.
 */
package app.ui.player;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdera.framework.log.Logger;
import com.obdera.talvivel.app.helper.GlideUtil;
import com.obdera.talvivel.course.util.HlsUrlBuilder;
import com.obdera.talvivel.estudy.model.entity.HlsBean;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;
import app.common.util.HlsUrlRequest;
import study.contract.ReceiverCallback;
import lib.video.player.base.api.VideoPlayer;
import lib.video.player.base.util.TimeFormatter;
import accmobile.cdel.com.smallscreenplayer.view.BaseVideoPlayerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StudyPlayerController extends BaseVideoPlayerView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private String tag = StudyPlayerController.class.getSimpleName();
    private TextView centerStartButton;
    private ImageView coverImage;
    private RelativeLayout topLayout;

    private ImageView backButton;
    private TextView titleText;

    private LinearLayout batteryTimeLayout;
    private ImageView batteryImage;
    private TextView timeText;
    private LinearLayout bottomLayout;
    private ImageView restartOrPauseImage;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    private TextView clarityText;
    private TextView lengthText;
    private LinearLayout loadingLayout;
    private TextView loadText;
    private LinearLayout changePositionLayout;
    private TextView changePositionCurrentText;
    private ProgressBar changePositionProgress;
    private LinearLayout changeBrightnessLayout;
    private ProgressBar changeBrightnessProgress;

    private LinearLayout changeVolumeLayout;
    private ProgressBar changeVolumeProgress;

    private LinearLayout errorLayout;
    private TextView retryText;

    private LinearLayout completedLayout;
    private TextView replayText;
    private TextView shareText;
    /**
     * Mirrors whether the top and bottom bars are shown, so a tap on the controller can flip them.
     */
    private boolean topBottomVisible;
    /**
     * Created lazily by startHideTimer and reused; null until the bars are first scheduled to
     * hide.
     */
    private CountDownTimer hideTimer;
    /**
     * Package-private so HlsUrlCallback can use it for its error toast.
     */
    Context context;//上下文

    public StudyPlayerController(Context context) {
        super(context);
        // Must be assigned before initViews, which inflates the layout with this context.
        this.context = context;

        initViews();

    }


    /**
     * Does nothing if no timer has been created yet, so it is safe to call from resetView and
     * pause states at any time.
     */
    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout children of this view, which is what
        // lets the findViewById calls below find them; some ids come from a library's R class
        // rather than the app's.
        LayoutInflater.from(context).inflate(R.layout.study_palyer_controller, this, true);

        centerStartButton = (TextView) findViewById(R.id.center_start);
        coverImage = (ImageView) findViewById(com.arialyy.aria.R.id.image);
        topLayout = (RelativeLayout) findViewById(com.arialyy.aria.R.id.top);
        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(com.arialyy.aria.R.id.title);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time);
        batteryImage = (ImageView) findViewById(R.id.battery);
        timeText = (TextView) findViewById(com.arialyy.aria.R.id.time);
        bottomLayout = (LinearLayout) findViewById(com.arialyy.aria.R.id.bottom);
        restartOrPauseImage = (ImageView) findViewById(R.id.restart_or_pause);
        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        clarityText = (TextView) findViewById(R.id.clarity);
        lengthText = (TextView) findViewById(R.id.length);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadText = (TextView) findViewById(R.id.load_text);
        changePositionLayout = (LinearLayout) findViewById(R.id.change_position);
        changePositionCurrentText = (TextView) findViewById(R.id.change_position_current);
        changePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);
        changeBrightnessLayout = (LinearLayout) findViewById(R.id.change_brightness);
        changeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);
        changeVolumeLayout = (LinearLayout) findViewById(R.id.change_volume);
        changeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        retryText = (TextView) findViewById(R.id.retry);
        completedLayout = (LinearLayout) findViewById(R.id.completed);
        replayText = (TextView) findViewById(R.id.replay);
        shareText = (TextView) findViewById(R.id.share);

        centerStartButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        restartOrPauseImage.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        retryText.setOnClickListener(this);
        replayText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // The controller listens to its own clicks too; onClick uses this to toggle the bars on a
        // tap anywhere in the view.
        setOnClickListener(this);


    }

    /**
     * Cancelling first and then calling start again restarts the full 8-second countdown, so every
     * call pushes the auto-hide back rather than stacking timers.
     */
    private void startHideTimer() {
        cancelHideTimer();
        if (hideTimer == null) {
            hideTimer = new HideControllerTimer(this, 8000, 8000);
        }
        hideTimer.start();
    }

    /**
     * Package-private so HideControllerTimer can call it when its countdown ends.
     */
    final void setTopBottomVisible(boolean visible) {
        topLayout.setVisibility(visible ? VISIBLE : GONE);
        bottomLayout.setVisibility(visible ? VISIBLE : GONE);
        topBottomVisible = visible;
        if (visible) {
            // While paused or paused in buffering the bars stay up, so no hide timer is started.
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    /**
     * Requires setResult to have been called; with no stored info it only shows a toast and logs.
     * Otherwise it builds the request URL from the stored course and video IDs and hands it with
     * the title to HlsUrlRequest, whose answer arrives in hlsUrlCallback.
     */
    public void getHlsUrl() {//获取hls视频播放地址
        if (hlsBean == null) {
            ToastUtils.show(context, "播放地址获取失败,hlsBean == null");
            Logger.log(tag, "播放地址获取失败,hlsBean == null");
            return;
        }
        String hlsUrl = HlsUrlBuilder.buildHlsUrl(hlsBean.getCwareID(), hlsBean.getVideoID(), "1", "flash_g");
        HlsUrlRequest.fetchPlayUrl(hlsUrl, hlsBean.getVideoTitle(), hlsUrlCallback);

    }

    /**
     * Set by setResult and read by getHlsUrl each time playback is requested, so a new value takes
     * effect on the next start or replay.
     */
    private HlsBean hlsBean;

    public void setResult(HlsBean hlsBean) {//存储视频的课程信息，在播放的时候使用
        this.hlsBean = hlsBean;
    }

    /**
     * Built in a field initializer, which runs before the constructor body; the callback only
     * stores the reference and touches the controller when a result comes back.
     */
    private ReceiverCallback hlsUrlCallback = new HlsUrlCallback(this);

    @Override
    protected void updateProgress() {//更新播放进度
        long position = player.getCurrentPosition();//当前播放位置
        long duration = player.getDuration();//视频总时长
        int bufferPercentage = player.getBufferPercentage();//缓冲百分比
        seekBar.setSecondaryProgress(bufferPercentage);//缓冲百分比
        // The seek bar is used as a 0–100 percentage; the float factor keeps the division from
        // truncating, e.g. position 30000 ms of 120000 ms gives 25.
        int progress = (int) (100f * position / duration);//播放进度百分比
        seekBar.setProgress(progress);//播放进度
        positionText.setText(TimeFormatter.format(position));//播放时间
        durationText.setText(TimeFormatter.format(duration));//播放总时长
        // The clock text shows the wall time, refreshed on every progress update.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        timeText.setText(dateFormat.format(new Date()));
    }

    @Override
    public void onClick(View v) {//点击事件
        // Each branch compares the clicked view by identity with the views found in initViews.
        if (v == centerStartButton) {//中间播放按钮
            // The start button does not call the player directly; it fetches a fresh play address
            // and the callback starts playback.
            getHlsUrl();
        } else if (v == backButton) {//返回按钮
            // Back steps out of full screen first, then out of the tiny window, and only from
            // normal mode closes the hosting Activity; a non-Activity context makes it a no-op.
            if (player.isFullScreen()) {//全屏时，左上角返回按钮显示，点击按钮退出全屏
                player.exitFullScreen();
            } else if (player.isTinyWindow()) {//小窗口时，点击关闭小窗口
                player.exitTinyWindow();
            } else {
                if (context instanceof Activity) {//点击返回按钮的时候退出界面
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        } else if (v == restartOrPauseImage) {//判断播放和暂停
            // In any other state, such as idle or error, this button does nothing.
            if (player.isPlaying() || player.isBufferingPlaying()) {//暂停
                player.pause();
            } else if (player.isPaused() || player.isBufferingPaused()) {//开始播放
                player.restart();
            }
        } else if (v == fullScreenButton) {
            // Tiny window also goes straight to full screen rather than back to normal.
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            } else if (player.isFullScreen()) {
                player.exitFullScreen();
            }
        } else if (v == clarityText) {
            setTopBottomVisible(false);
        } else if (v == retryText) {
            player.restart();
        } else if (v == replayText) {
            // Replay requests the play address again instead of restarting the current player.
            getHlsUrl();
        } else if (v == shareText) {
        } else if (v == this) {
            // Taps only toggle the bars while media is playing or paused, so they stay hidden
            // during preparing, error or completion.
            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused player is restarted before seeking so the drag also resumes playback.
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }
        // Converts the bar percentage back to milliseconds: with a 200000 ms duration and progress
        // 40, the long product 8000000 divided by 100 gives 80000 ms.
        long position = (long) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
        // After a drag the bars stay up another full 8 seconds.
        startHideTimer();
    }

    @Override
    public void setImage(int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void setLenght(long length) {
        // The long overload formats the time with TimeFormatter; the String overload below shows
        // its text unchanged.
        lengthText.setText(TimeFormatter.format(length));
    }

    public void setNetImage(String imgurl) {
        GlideUtil.loadImage(context, coverImage, imgurl, R.drawable.bg_default);
    }

    @Override
    public void setNiceVideoPlayer(VideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }

    public void setPlayerName(String playname) {
        // Guards against a null button before touching it; it swaps the button's background and
        // puts the given text on it.
        if (centerStartButton != null) {
            centerStartButton.setBackgroundResource(R.drawable.vedio_btn_sk);
            centerStartButton.setText(playname);
        }

    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    protected void onPlayStateChanged(int playState) {//播放状态
        switch (playState) {
            // The bars are hidden first (which also cancels the hide timer) and only then is the
            // top bar shown again, so the back button and error layout stay reachable; reversing
            // the order would leave the top bar hidden.
            case -1:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                topLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            // Hides the cover, start button, length, bars and any error or completed overlay and
            // shows the loading overlay with its preparing text.
            case 1:
                coverImage.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadText.setText("正在准备...");
                errorLayout.setVisibility(View.GONE);
                completedLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                centerStartButton.setVisibility(View.GONE);
                lengthText.setVisibility(View.GONE);
                break;
            // Only this state starts the periodic progress timer that drives updateProgress.
            case 2:
                startUpdateProgressTimer();
                break;
            case 3://正在播放
                loadingLayout.setVisibility(View.GONE);
                restartOrPauseImage.setImageResource(R.drawable.ic_player_pause);
                startHideTimer();
                break;
            // The hide timer is cancelled so the bars stay visible while paused.
            case 4://暂停
                loadingLayout.setVisibility(View.GONE);
                restartOrPauseImage.setImageResource(R.drawable.ic_player_start);
                cancelHideTimer();
                break;
            // Shows the loading overlay with buffering text, keeps the pause icon and lets the
            // bars auto-hide, as while playing.
            case 5:
                loadingLayout.setVisibility(View.VISIBLE);
                restartOrPauseImage.setImageResource(R.drawable.ic_player_pause);
                loadText.setText("正在缓冲...");
                startHideTimer();
                break;
            // Same buffering overlay, but with the start icon and no auto-hide, matching the
            // paused state.
            case 6:
                loadingLayout.setVisibility(View.VISIBLE);
                restartOrPauseImage.setImageResource(R.drawable.ic_player_start);
                loadText.setText("正在缓冲...");
                cancelHideTimer();
                break;
            // Stops progress updates, hides the bars, shows the cover and completed overlay, and
            // then tells the player to handle completion.
            case 7:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                coverImage.setVisibility(View.VISIBLE);
                completedLayout.setVisibility(View.VISIBLE);
                player.handleCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPlayModeChanged(int playMode) {
        switch (playMode) {
            // Normal mode shows the enlarge icon and hides the clarity text and the battery/time
            // row.
            case 10://正常模式
                backButton.setVisibility(VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(View.VISIBLE);
                clarityText.setVisibility(GONE);
                batteryTimeLayout.setVisibility(View.GONE);
                break;
            // Full screen swaps to the shrink icon; the battery/time row stays hidden here too.
            case 11://全屏模式
                backButton.setVisibility(VISIBLE);
                fullScreenButton.setVisibility(View.VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                batteryTimeLayout.setVisibility(View.GONE);
                break;
            // Only the back button and clarity text are touched in this mode; the full-screen icon
            // keeps its previous state.
            case 12:
                backButton.setVisibility(VISIBLE);
                clarityText.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void hideChangePositionLayout() {
        changePositionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void resetView() {
        // Returns the controls to their initial layout: both timers stopped, progress cleared,
        // start button, cover and top bar with back button shown, and the bottom bar and every
        // overlay hidden.
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelHideTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        centerStartButton.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);

        bottomLayout.setVisibility(GONE);
        fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
        lengthText.setVisibility(GONE);

        topLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        completedLayout.setVisibility(GONE);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void setLenght(String len) {
        lengthText.setText(len);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        changeBrightnessLayout.setVisibility(VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideChangeVolume() {
        changeVolumeLayout.setVisibility(GONE);
    }

    /**
     * Only previews the position during a gesture; it does not seek. With a 600000 ms duration and
     * 25 percent, newPosition is 150000 ms, shown in the overlay, the main seek bar and the
     * position text.
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        changePositionLayout.setVisibility(VISIBLE);
        long newPosition = (long) (duration * newPositionProgress / 100f);
        changePositionCurrentText.setText(TimeFormatter.format(newPosition));
        changePositionProgress.setProgress(newPositionProgress);
        seekBar.setProgress(newPositionProgress);
        positionText.setText(TimeFormatter.format(newPosition));
    }

    @Override
    protected void hideChangeBrightness() {
        changeBrightnessLayout.setVisibility(GONE);
    }
}
