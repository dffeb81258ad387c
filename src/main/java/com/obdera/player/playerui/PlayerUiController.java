/*
 * Owns the player's overlay views: toolbar, bottom bar, lock button, paper layout, start
 * container, error, loading and network-choice panels, plus a volume and brightness HUD on the
 * surface. The constructor looks all of them up in the given root, so that root must already hold
 * the inflated layout, and it wraps the three bars in fade controllers. Showing the controls
 * queues message 1 on an AutoHideHandler bound to the main looper, which hides them three seconds
 * later unless isInteracting is set. postToast, postErrorMessage, showError and
 * postStartViewUpdate go through runOnUiThread; the other methods change views directly and so
 * expect the UI thread.
 */
package com.obdera.player.playerui;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.TimeUtils;

import app.res.IdRes;
import app.animation.PlayerEvents;
import app.animation.PlayerUtils;
import app.animation.ViewFadeController;
import app.animation.ViewFadeHelper;
import app.animation.ViewFadeToggle;
import player.callback.PlaybackControls;
import player.settings.PlayerSettings;

public class PlayerUiController {
    Handler handler;
    AppCompatActivity activity;
    DLSurfaceView surfaceView;
    RelativeLayout toolbarView;
    RelativeLayout bottomBar;
    ImageView lockBar;
    public FrameLayout startViewContainer;
    View errorView;
    TextView errorMessage;
    TextView retryButton;
    TextView loadUrlButton;
    TextView repairButton;
    View loadingView;
    TextView loadingMessage;
    ViewFadeController toolbarController;
    ViewFadeToggle bottomBarController;
    ViewFadeHelper lockController;
    PlaybackControls playbackControls;
    /**
     * Read by AutoHideHandler; while it is true, each pending hide is put off by another three
     * seconds.
     */
    public boolean isInteracting = false;
    VideoTitleBarLayout panelView;
    private FrameLayout paperLayout;
    private TextView cancelButton;
    private ProgressBar loadingBar;
    private View netChooseView;
    private TextView netMessage;
    private View netOnlyButton;
    private View netAlwaysButton;
    private PlayerControlLayout controlBar;
    private VolumeBrightnessHud brightView;
    private DLStartView startView;

    public PlayerUiController(View playerRoot, DLSurfaceView surface, AppCompatActivity activity) {
        // Uses the main looper, so hide messages run on the UI thread whichever thread queues
        // them.
        handler = new AutoHideHandler(this, Looper.getMainLooper());
        this.activity = activity;
        surfaceView = surface;
        toolbarView = (RelativeLayout) playerRoot.findViewById(IdRes.toolbar_view);
        bottomBar = (RelativeLayout) playerRoot.findViewById(IdRes.bottom_bar);
        lockBar = (ImageView) playerRoot.findViewById(IdRes.lock_bar);
        paperLayout = (FrameLayout) playerRoot.findViewById(IdRes.paper_layout);
        startViewContainer = (FrameLayout) playerRoot.findViewById(IdRes.dl_start_view);
        errorView = playerRoot.findViewById(IdRes.dlplayer_error_view);
        errorMessage = (TextView) playerRoot.findViewById(IdRes.player_error_message);
        retryButton = (TextView) playerRoot.findViewById(IdRes.tv_player_re);
        cancelButton = (TextView) playerRoot.findViewById(IdRes.tv_player_cancel);
        loadUrlButton = (TextView) playerRoot.findViewById(IdRes.tv_player_loadurl);
        repairButton = (TextView) playerRoot.findViewById(IdRes.tv_player_xiufu);
        loadingView = playerRoot.findViewById(IdRes.dlplayer_loading);
        loadingBar = (ProgressBar) playerRoot.findViewById(IdRes.player_loading_bar);
        loadingMessage = (TextView) playerRoot.findViewById(IdRes.tv_loading_msg);
        netChooseView = playerRoot.findViewById(IdRes.dlplayer_netchoose);
        netMessage = (TextView) playerRoot.findViewById(IdRes.tv_net_msg);
        netOnlyButton = playerRoot.findViewById(IdRes.tv_net_only);
        netAlwaysButton = playerRoot.findViewById(IdRes.tv_net_alwayes);
        // The HUD's views are assigned after it is built; attachBrightView later hides it and
        // hands it to the surface view.
        brightView = new VolumeBrightnessHud();
        brightView.labelView = (TextView) playerRoot.findViewById(IdRes.tv_buid_tag);
        brightView.valueView = (TextView) playerRoot.findViewById(IdRes.tv_build_num);
        brightView.container = (ViewGroup) playerRoot.findViewById(IdRes.bar_right);
        toolbarController = new ViewFadeController(toolbarView, activity);
        bottomBarController = new ViewFadeToggle(bottomBar, activity);
        lockController = new ViewFadeHelper(lockBar, activity);
        // The bottom bar starts hidden. The lock bar is shown on phones and removed on pads; the
        // toolbar keeps its layout visibility.
        bottomBar.setVisibility(View.GONE);
        bindClickListeners();
        if (!PlayerUtils.isPad(activity)) {
            lockBar.setVisibility(View.VISIBLE);
        } else {
            lockBar.setVisibility(View.GONE);
        }
    }

    final void hideNetChoose() {
        netChooseView.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        lockBar.setOnClickListener(new LockToggleListener(this));
        netAlwaysButton.setOnClickListener(new ReplayClickListener(this));
        netOnlyButton.setOnClickListener(new ContinueClickListener(this));
        retryButton.setOnClickListener(new ReloadClickListener(this));
        loadUrlButton.setOnClickListener(new LoadUrlClickListener(this));
        repairButton.setOnClickListener(new RepairClickListener(this));
    }

    public void setTouchListener(PlaybackControls listener) {
        playbackControls = listener;
    }

    public void toggleBrightView(boolean visible) {
        brightView.setContainerVisible(visible);
    }

    public void setControlBarPlaying(boolean playing) {
        if (controlBar != null) {
            if (playing) {
                controlBar.showPlayIcons();
            } else {
                controlBar.showPauseIcons();
            }
        }
    }

    public void attachBrightView() {
        brightView.setContainerVisible(false);
        surfaceView.setBrightView(brightView);
    }

    /**
     * The lock argument only affects the lock bar: it fades in when true and is removed at once
     * when false.
     */
    public void showControls(boolean lock) {
        if (lock) {
            lockController.show();
        } else {
            lockBar.setVisibility(View.GONE);
        }
        // If both bars are already visible they are not shown again, but a new hide is still
        // queued three seconds out.
        if (toolbarView.getVisibility() == View.VISIBLE && bottomBar.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(1, 3000L);
            return;
        }
        toolbarController.show();
        bottomBarController.show();
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * On phones this toggles the lock bar: a visible bar fades out, and a hidden one fades in with
     * message 2 queued for three seconds. On pads the bar is always gone.
     */
    public void updateLockState() {
        if (!PlayerUtils.isPad(activity)) {
            if (lockBar.getVisibility() == View.VISIBLE) {
                lockController.hide();
                return;
            }
            handler.sendEmptyMessageDelayed(2, 3000L);
            lockController.show();
            return;
        }
        lockBar.setVisibility(View.GONE);
    }

    public void showPaperLayout() {
        paperLayout.setVisibility(View.VISIBLE);
    }

    public void showStartView() {
        if (startView != null) {
            startViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public void postStartViewUpdate() {
        activity.runOnUiThread(new LocalPlayFailedTask(this));
    }

    public void setPanelView(VideoTitleBarLayout panel) {
        panelView = panel;
        // Hands over the current playbackControls, so setTouchListener must be called first. The
        // toolbar gets top padding equal to the status bar height before the panel is added.
        panelView.setSurfaceTouchLisener(playbackControls);
        if (toolbarView != null) {
            toolbarView.setPadding(0, PlayerUtils.getStatusBarHeight(activity), 0, 0);
            toolbarView.addView(panelView);
        }
    }

    public void postToast(String text) {
        activity.runOnUiThread(new TextUpdateTask(this, text));
    }

    public void setPlayPosition(int position) {
        if (controlBar != null) {
            controlBar.setPosition(position);
            controlBar.setSeekBarProgress(position);
        }
    }

    public void checkMobileNetwork(boolean mobileAllowed) {
        // Acts only when neither the 4G setting nor the caller allows mobile playback. In that
        // case playback pauses and the chooser replaces the loading and error views.
        if (!PlayerSettings.getInstance().isDetect4G() && !mobileAllowed) {
            PlayerEvents.postPause();
            showNetChooser("正在使用非wifi网络播放");
            hideLoading();
            hideErrorView();
        }
    }

    public void hidePaperLayout() {
        paperLayout.setVisibility(View.GONE);
    }

    public void setSeekBarProgress(int progress) {
        if (controlBar != null) {
            controlBar.setSeekBarProgress(progress);
        }
    }

    public void hideLoading() {
        // Any exception from the visibility change is printed and swallowed.
        try {
            loadingView.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setControlBar(PlayerControlLayout controlLayout) {
        // A null layout is ignored, so any earlier control bar stays in place.
        if (controlLayout != null) {
            controlBar = controlLayout;
            controlBar.setSurfaceTouchLisener(playbackControls);
            bottomBar.addView(controlLayout);
        }
    }

    public void postErrorMessage(String text) {
        try {
            activity.runOnUiThread(new ErrorMessageTask(this, text));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showNetChooser(String text) {
        PlayerEvents.postPause();
        hideLoading();
        hideErrorView();
        netChooseView.setVisibility(View.VISIBLE);
        netMessage.setText(text);
    }

    /**
     * Uses the same labels as togglePaperLayout: one text while the paper layout is visible, the
     * other while it is hidden.
     */
    public void updatePaperItem() {
        if (controlBar != null) {
            if (paperLayout.getVisibility() == View.VISIBLE) {
                controlBar.setPaperItem("视频");
            } else {
                controlBar.setPaperItem("讲义");
            }
        }
    }

    public void setStartView(DLStartView view) {
        if (view != null) {
            startView = view;
            startViewContainer.addView(startView);
        }
    }

    /**
     * Clears the surface touch lock. The same flag decides whether the lock bar shows, which
     * control-bar state appears and which panel appears.
     */
    public void setControlsVisible(boolean visible) {
        if (surfaceView != null) {
            surfaceView.touchLocked = false;
        }
        showControls(visible);
        if (visible) {
            if (controlBar != null) {
                controlBar.showPlayState();
            }
            if (panelView != null) {
                panelView.showPrimaryPanel();
            }
        } else {
            if (controlBar != null) {
                controlBar.showPauseState();
            }
            if (panelView != null) {
                panelView.showSecondaryPanel();
            }
        }
    }

    /**
     * The sign of step × total picks the label: positive gives 快进, and zero or negative gives 快退.
     * The text sets the first argument against total, each divided by 1000; 160000 and 600000.0
     * format as 160 and 600. An OutOfMemoryError while setting the label is printed, and the
     * update continues. The first argument also becomes the control bar's position and progress.
     */
    public void onSeekGesture(int duration, float step, float total) {
        float direction = step * total;
        try {
            if (direction > 0.0f) {
                brightView.setLabelText("快进");
            } else {
                brightView.setLabelText("快退");
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        String formatted = "<font color='#249ff6'>" + TimeUtils.formatDuration(duration / 1000) + "</font>/" +
                TimeUtils.formatDuration((int) (total / 1000.0f));
        brightView.setValueHtml(formatted);
        brightView.setContainerVisible(true);
        setPlayPosition(duration);
    }

    public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    public void showError(String message, boolean retryEnabled) {
        activity.runOnUiThread(new ShowErrorRunnable(this, message, retryEnabled));
    }

    /**
     * Sets the shown duration and the seek bar maximum together, so the values from
     * setPlayPosition share one scale.
     */
    public void setDuration(int duration) {
        if (controlBar != null) {
            controlBar.setDuration(duration);
            controlBar.setSeekBarMax(duration);
        }
    }

    public void togglePaperLayout(String title) {
        // An empty or null title leaves the paper layout alone and only shows a toast. Otherwise
        // the layout's visibility flips and the control bar label follows it.
        if (!TextUtils.isEmpty(title)) {
            if (paperLayout.getVisibility() == View.VISIBLE) {
                paperLayout.setVisibility(View.GONE);
                if (controlBar != null) {
                    controlBar.setPaperItem("视频");
                }
            } else {
                paperLayout.setVisibility(View.VISIBLE);
                if (controlBar != null) {
                    controlBar.setPaperItem("讲义");
                }
            }
        } else {
            new MessageToast(activity).showMessage("暂时还没有视频，认真看讲义吧！");
        }
    }
}
