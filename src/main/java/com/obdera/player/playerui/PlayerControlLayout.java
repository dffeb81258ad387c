/*
 * An abstract playback control panel whose subclasses fill the public view fields; every method
 * here skips fields left null. initialize() runs inside this constructor, before the subclass's
 * own field initializers. inflateLayout inflates into the frame, then calls initViews and
 * bindListeners, so views must be found in initViews to get listeners. Clicks and seek events
 * become integer codes sent through dispatchAction to the PlaybackControls set by
 * setSurfaceTouchLisener. Seek bar updates are posted to the UI thread, while the text and icon
 * setters touch views directly and must be called on it.
 */
package com.obdera.player.playerui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.res.DrawableRes;
import com.obdera.framework.util.TimeUtils;
import player.callback.PlaybackControls;

/**
 * 抽象类-播放控制视图
 */
public abstract class PlayerControlLayout extends FrameLayout {

    /**
     * Cast from the constructor's context, so a non-Activity context throws ClassCastException;
     * runOnUiThread needs it.
     */
    public Activity activity;

    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public View playView;
    public View pauseView;
    public View optionOneView;
    public View optionTwoView;
    public View extraView;

    public SeekBar progressBar;
    public SeekBar bufferBar;

    public TextView durationView;
    public TextView durationAltView;
    public TextView positionAltView;
    public TextView positionView;
    public TextView paperView;

    PlaybackControls actionListener;
    /**
     * One listener instance serves both seek bars, so each bar sends the same codes.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarChangeListener(this);

    abstract public void initialize();

    public PlayerControlLayout(Context context) {
        super(context);
        activity = (Activity) context;
        initialize();
    }

    /**
     * Click and seek listeners in this package all route through here. Codes sent before a
     * listener is set are dropped.
     */
    final void dispatchAction(int definition) {
        if (actionListener != null) {
            actionListener.performAction(definition);
        }
    }

    /**
     * Both icons get the same drawable here, and showPauseIcons swaps both to its own drawable.
     */
    public void showPlayIcons() {
        if (primaryIcon != null)
            primaryIcon.setImageResource(DrawableRes.vd_btn_bf);
        if (secondaryIcon != null)
            secondaryIcon.setImageResource(DrawableRes.vd_btn_bf);
    }

    /**
     * The hidden view uses GONE, so it takes no space; showPauseState does the reverse.
     */
    public void showPlayState() {
        setViewVisible(playView, true);
        setViewVisible(pauseView, false);
    }

    /**
     * Fields still null now get no listener. Calling this again replaces earlier listeners with
     * new instances.
     */
    public void bindListeners() {
        if (primaryIcon != null)
            primaryIcon.setOnClickListener(new PrimaryClickListener(this));
        if (secondaryIcon != null)
            secondaryIcon.setOnClickListener(new SecondaryClickListener(this));
        if (optionOneView != null)
            optionOneView.setOnClickListener(new OptionOneClickListener(this));
        if (optionTwoView != null)
            optionTwoView.setOnClickListener(new OptionTwoClickListener(this));
        if (progressBar != null)
            progressBar.setOnSeekBarChangeListener(seekListener);
        if (bufferBar != null)
            bufferBar.setOnSeekBarChangeListener(seekListener);
        if (paperView != null)
            paperView.setOnClickListener(new PaperClickListener(this));

    }

    public void showPauseIcons() {
        if (primaryIcon != null)
            primaryIcon.setImageResource(DrawableRes.vd_btn_zt);
        if (secondaryIcon != null)
            this.secondaryIcon.setImageResource(DrawableRes.vd_btn_zt);
    }

    public void showPauseState() {
        setViewVisible(playView, false);
        setViewVisible(pauseView, true);
    }

    public void setDuration(int durationMillis) {
        if (durationAltView != null) {
            // Milliseconds are truncated to whole seconds before formatting, so 61999 ms becomes
            // 61.
            this.durationAltView.setText(TimeUtils.formatDuration(durationMillis / 1000));
        }
        if (durationView != null) {
            this.durationView.setText(TimeUtils.formatDuration(durationMillis / 1000));
        }
    }

    public void setPaperItem(String paperName) {
        if (paperView != null) {
            paperView.setText(paperName);
        }
    }

    public void setPosition(int positionMillis) {
        if (positionView != null) {
            this.positionView.setText(TimeUtils.formatDuration(positionMillis / 1000));
        }
        if (positionAltView != null) {
            this.positionAltView.setText(TimeUtils.formatDuration(positionMillis / 1000));
        }
    }

    public void setSeekBarMax(int max) {
        if (progressBar != null) {
            // Posted so that values from another thread reach the bar on the UI thread. On the UI
            // thread itself, runOnUiThread runs the updater at once.
            this.activity.runOnUiThread(new PrimarySeekBarMaxUpdater(this, max));
        }
        if (bufferBar != null) {
            this.activity.runOnUiThread(new SecondarySeekBarMaxUpdater(this, max));
        }
    }

    public void setSeekBarProgress(int progress) {
        if (progressBar != null) {
            // Both bars get the same value, and each change fires
            // SeekBarChangeListener.onProgressChanged, which passes it to setPosition whatever
            // fromUser says.
            this.activity.runOnUiThread(new PrimarySeekBarProgressUpdater(this, progress));
        }
        if (bufferBar != null) {
            this.activity.runOnUiThread(new SecondarySeekBarProgressUpdater(this, progress));
        }
    }

    public void setSurfaceTouchLisener(PlaybackControls actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * initViews must find views in the freshly inflated hierarchy before bindListeners attaches
     * handlers to them.
     */
    public void inflateLayout(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this);
        initViews();
        bindListeners();
    }

    private void setViewVisible(View v, boolean visible) {
        if (v != null) {
            if (visible) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    public abstract void initViews();

}
