/*
 * An overlay that inflates the replay control menu and owns the ReplayMediaPlayer. It connects the
 * player to a TextureView surface and the DWLiveReplay SDK, and routes menu clicks for play/pause,
 * speed, full screen, screen cut and back. Call setDocView before attachPlayer, because
 * attachPlayer passes docView to the SDK. The first available surface starts the SDK, and
 * onPrepared then starts playback, seeks to the saved position and starts the progress timer.
 * Switching between full screen and portrait saves the position and sets resumeOnSurface, so the
 * next surface rebinds and seeks instead of restarting. release tears everything down.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.live.model.entity.LastPlayPosition;
import com.obdera.talvivel.live.model.entity.RePlayRecordDataInfo;
import com.obdera.talvivel.live.view.customview.DLPlayerLoadingView;
import com.obdera.talvivel.live.view.customview.ReplayMediaPlayer;
import com.obdera.talvivel.live.view.customview.ReplaySpeedController;
import com.talrivel.talvivel.R;

import base.core.framework.common.date.DateFormatter;
import live.callback.SpeedStepListener;
import live.storage.PlayerRecordDao;
import player.view.FullScreenControl;
import player.view.LiveUploadView;
import player.view.PlayPositionProvider;
import player.view.PlayerStateListener;
import app.live.view.PlayProgressRecorder;
import app.live.view.PlayerController;
import app.live.view.ViewUtils;

import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class LiveReplayController extends RelativeLayout implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, View.OnClickListener, SpeedStepListener {
    private Surface surface;
    ReplayMediaPlayer player;
    private View menuView;
    private RelativeLayout menuLayout;
    private ImageView playButton;
    TextView nowTimeView;
    private TextView videoCutView;
    private TextView allTimeView;
    private TextView speedView;
    private TextView portraitCutView;
    private ImageView backButton;
    private SeekBar seekBar;
    private ReplaySpeedController speedMenu;
    boolean seeking;
    /**
     * Set when playback finishes. setSeekPosition clears it and restarts playback.
     */
    private boolean completed = false;
    private Context context;
    private FullScreenControl replayCallback;
    /**
     * Set just before a layout switch. The next onSurfaceTextureAvailable uses it to rebind and
     * seek to lastPosition, or onPrepared clears it.
     */
    private boolean resumeOnSurface = false;

    private DLPlayerLoadingView loadingView;
    private PlayerController playerHelper;
    private PlayProgressRecorder replayRequest;


    /**
     * Position in ms, captured before a full-screen switch and used for the seek once the new
     * surface arrives.
     */
    private long lastPosition;

    /**
     * Given to replayRequest.start in restoreLastPosition. release drops it.
     */
    private PlayPositionProvider requestListener = new ReplayPositionProvider(this);

    /**
     * Registered with DWLiveReplay in attachPlayer. release drops it.
     */
    private DWLiveReplayListener replayListener = new ReplayListenerAdapter(this);

    private DocView docView;

    public LiveReplayController(Context context) {
        super(context);
        initView(context);
    }


    public LiveReplayController(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public LiveReplayController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new ReplaySeekListener(this));
    }

    /**
     * Each call creates a new player and registers this controller for prepared, info, size and
     * completion events, plus surface callbacks from the TextureView. If the SDK call throws, the
     * error is printed and the player is left unregistered with the SDK.
     */
    public void attachPlayer(TextureView textureView, LiveUploadView uploadView) {
        player = new ReplayMediaPlayer(uploadView);
        textureView.setSurfaceTextureListener(this);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnBufferingUpdateListener(new PlaybackBufferListener(this));
        try {
            if (DWLiveReplay.getInstance() != null)
                DWLiveReplay.getInstance().setReplayParams(replayListener, context, player, docView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * In full screen, back saves the position, sets resumeOnSurface and leaves full screen.
     * Otherwise, when the context is an Activity, it shows the finish-confirmation dialog.
     */
    public void handleBack() {
        if (replayCallback != null && replayCallback.isFullScreen()) {
            resumeOnSurface = true;
            if (player != null)
                lastPosition = player.getCurrentPosition();
            replayCallback.exitFullScreen();
            PlayerController.exitFullScreen(context);
        } else if (context != null && context instanceof Activity) {
            ViewUtils.showFinishDialog((Activity) context, ((Activity) context).getString(R.string.living_dialog_finish_tips));
        }
    }


    /**
     * Order matters: the player is paused if playing, then stopped, released and dropped before
     * the SDK is destroyed and the surface is released. Any exception is swallowed, which skips
     * the remaining steps. After this runs, context is null, so handleBack and the full-screen
     * clicks no longer reach PlayerController with a valid context.
     */
    public void release() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.pausePlayback();
                }
                player.stopPlayback();
                player.release();
                player = null;
            }
            if (DWLiveReplay.getInstance() != null)
                DWLiveReplay.getInstance().onDestroy();
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (replayListener != null)
                replayListener = null;
            if (context != null)
                context = null;
            if (requestListener != null)
                requestListener = null;
            if (replayRequest != null)
                replayRequest.stop();
        } catch (Exception e) {
        }
    }


    public void pausePlayer() {
        if (player != null)
            player.pausePlayback();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_tv_video_cut:
                // The cut action runs only while the player is playing. It picks the full-screen
                // or portrait variant from the current mode.
                if (replayCallback != null && player != null && player.isPlaying()) {
                    if (replayCallback.isFullScreen()) {
                        replayCallback.cutFullScreenScreen();
                    } else {
                        replayCallback.cutPortraitScreen();
                    }
                }
                break;
            case R.id.replay_speed_tv:
                // Returning here has the same effect as break, because nothing follows the switch.
                if (speedMenu == null)
                    return;

                if (speedMenu.isShowing()) {
                    speedMenu.hide();
                } else {
                    speedMenu.show();
                }
                break;
            case R.id.full_tv_portrait_cut:
                if (replayCallback == null)
                    return;
                // Set before the layout changes so the surface that arrives after the switch
                // resumes at lastPosition.
                resumeOnSurface = true;
                if (player != null)
                    lastPosition = player.getCurrentPosition();
                if (replayCallback.isFullScreen()) {
                    replayCallback.exitFullScreen();
                    PlayerController.exitFullScreen(context);
                } else {
                    PlayerController.enterFullScreen(context);
                    replayCallback.enterFullScreen();
                }
                break;
            case R.id.replay_on_off_iv:
                if (replayCallback == null)
                    return;
                // The button's selected state means "playing". Pausing also calls toggleScreen,
                // which starting does not.
                if (playButton.isSelected()) {
                    playButton.setSelected(false);
                    replayCallback.toggleScreen();
                    if (player != null)
                        player.pausePlayback();
                } else {
                    playButton.setSelected(true);
                    if (player != null)
                        player.startPlayback();
                }
                break;
            case R.id.live_replay_back_iv:
                handleBack();
                break;
            default:
                break;
        }

    }


    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        completed = true;
        if (player != null) {
            player.handleCompletion();
            player.notifyCompletion();
        }
    }


    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (loadingView != null) {
                    loadingView.setVisibility(VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (loadingView != null) {
                    loadingView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if (player != null)
            player.startPlayback();
        if (playButton != null)
            playButton.setSelected(true);
        restoreLastPosition();
        resumeOnSurface = false;
        loadingView.setVisibility(GONE);
        setDurationTextView(player.getDuration());
        playerHelper.startProgressTimer(context, player, playButton, nowTimeView, seekBar);
        PlayerController.getInstance().setState(2);
        ViewUtils.dismissLoadingDialog();
    }


    /**
     * Seeks to the first stored begin time, which is in seconds: 95 becomes seekPlayback(95000).
     * With no stored time, playback starts from the beginning. In either case it starts the
     * progress recorder with a new record at position 0, stamped with the current date.
     */
    public void restoreLastPosition() {
        if (player == null)
            return;
        List<Integer> times = PlayerRecordDao.getNextBeginTimes(PageExtra.getUid(),
                RePlayRecordDataInfo.getInstances().getCwareID(), RePlayRecordDataInfo.getInstances().getVideoID());
        if (times != null && times.size() > 0) {
            int position = times.get(0);
            player.seekPlayback(position * 1000);
        }

        replayRequest.start(new LastPlayPosition(RePlayRecordDataInfo.getInstances().getCwareID(),
                RePlayRecordDataInfo.getInstances().getVideoID(), 0,
                DateFormatter.format(new Date()), PageExtra.getUid(), RePlayRecordDataInfo.getInstances().getEduSubjectId()), requestListener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (surface != null)
            surface.release();
        surface = new Surface(texture);
        if (player != null && player.getCurrentPosition() > 0 && player.isPlaying()) {
            player.setSurface(surface);
        } else if (player != null && resumeOnSurface) {
            player.setSurface(surface);
            player.seekPlayback(lastPosition);
            resumeOnSurface = false;
        } else {
            try {
                if (DWLiveReplay.getInstance() != null)
                    DWLiveReplay.getInstance().start(surface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Keeps the screen awake while a surface exists. onSurfaceTextureDestroyed clears this.
        this.setKeepScreenOn(true);
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }


    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.setKeepScreenOn(false);
        // Returning true lets the TextureView release the SurfaceTexture; a new one arrives when
        // the texture becomes available again.
        return true;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }


    public void setBufferPercent(int percent) {
        // Scales the buffer percent to the seek bar's range, which is in ms. With max 600000 and
        // 25 percent, the result is 150000. It uses double so max*percent cannot overflow an int.
        seekBar.setSecondaryProgress((int) ((double) seekBar.getMax() * percent / 100.0));
    }


    public void setDocView(DocView docView) {
        this.docView = docView;
    }


    public void setDurationTextView(long duration) {
        // Rounds to the nearest whole second: 125499 becomes 125000 and 125500 becomes 126000. The
        // seek bar's maximum is then in ms, so its progress values are ms positions.
        duration = Math.round((double) duration / 1000.0) * 1000;
        allTimeView.setText(PlayerController.formatTime(duration));
        seekBar.setMax((int) duration);
    }


    /**
     * Only hides the cut button. No value here shows it again.
     */
    public void setIsShowDoc(String text) {
        if (TextUtils.equals(text, "noDoc")) {
            videoCutView.setVisibility(GONE);
        }
    }


    public void setLiveRePlayerCallBack(FullScreenControl callback) {
        replayCallback = callback;
    }


    public void showMenu() {
        menuLayout.setVisibility(VISIBLE);
    }


    /**
     * Has an effect only after attachPlayer has created the player.
     */
    public void setPlayStatusView(PlayerStateListener playStatusView) {
        if (player != null) {
            player.setPlayerListener(playStatusView);
        }
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {

    }

    /**
     * 定位直播时间
     *
     * @param postion
     */
    public void setSeekPosition(int postion) {
        player.seekPlayback(postion);
        if (completed) {
            player.startPlayback();
            completed = false;
            playButton.setSelected(true);
        }
    }

    public void hideMenu() {
        // INVISIBLE keeps the menu's layout space, unlike GONE.
        menuLayout.setVisibility(INVISIBLE);
    }

    /**
     * Inflates the menu with no parent and adds it as this layout's child. It binds the speed menu
     * to its layout and routes all five buttons to onClick. It also shows a loading dialog that
     * onPrepared dismisses.
     */
    private void initView(Context context) {
        this.context = context;
        replayRequest = new PlayProgressRecorder();
        menuView = inflate(this.context, R.layout.live_replay_menu_controller_layout, null);
        menuLayout = menuView.findViewById(R.id.replay_menu_layout);
        loadingView = menuView.findViewById(R.id.live_replay_portrait_progressBar);
        LinearLayout speedlayout = menuView.findViewById(R.id.live_replay_speed_layout);
        speedMenu = new ReplaySpeedController();
        speedMenu.bindView(speedlayout);
        playButton = menuView.findViewById(R.id.replay_on_off_iv);
        nowTimeView = menuView.findViewById(R.id.tv_replay_now_time);
        seekBar = menuView.findViewById(R.id.replay_SeekBar);
        allTimeView = menuView.findViewById(R.id.tv_all_time);
        videoCutView = menuView.findViewById(R.id.full_tv_video_cut);
        speedView = menuView.findViewById(R.id.replay_speed_tv);
        portraitCutView = menuView.findViewById(R.id.full_tv_portrait_cut);
        backButton = menuView.findViewById(R.id.live_replay_back_iv);
        addView(menuView);
        playButton.setOnClickListener(this);
        videoCutView.setOnClickListener(this);
        speedView.setOnClickListener(this);
        portraitCutView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        speedMenu.setSpeedListener(this);
        playerHelper = PlayerController.getInstance();
        setupSeekBar();
        ViewUtils.showLoadingDialog(context);
    }


    @Override
    public void onSpeedDown() {
        // This calls changeSpeed with false; onSpeedUp calls it with true.
        if (speedMenu != null)
            speedMenu.changeSpeed(player, context, false);
    }


    /**
     * The play button's selected state stands for "playing". Returns false before the button
     * exists.
     */
    public boolean getPlayState() {
        if (playButton != null)
            return playButton.isSelected();
        return false;
    }


    public ImageView getIvPlay() {
        return playButton;
    }


    @Override
    public void onSpeedUp() {
        if (speedMenu != null)
            speedMenu.changeSpeed(player, context, true);
    }


    public void startPlayer() {
        if (player != null) {
            player.startPlayback();
        }
    }


    public ReplayMediaPlayer getPlayer() {
        return player;
    }


    public SeekBar getSeekBar() {
        return seekBar;
    }
}
