/*
 * An abstract title bar whose subclasses fill the public view fields. inflateLayout inflates the
 * layout, calls initViews and then binds one shared click listener to the left and right buttons.
 * Both buttons send action 10 to the PlaybackControls set by setSurfaceTouchLisener. The two show
 * methods switch between the primary and secondary panels, skipping either one if it is null.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import player.callback.PlaybackControls;

public abstract class VideoTitleBarLayout extends FrameLayout {

    public Context context;

    public View primaryPanel;
    public View leftButton;

    public TextView titleView;
    public TextView subtitleView;

    public View secondaryPanel;
    public View rightButton;

    PlaybackControls actionListener;
    /**
     * Both buttons share this listener, so they send the same action code.
     */
    private View.OnClickListener clickListener = new TitleBarClickListener(this);
    abstract public void initialize();

    public VideoTitleBarLayout(Context context) {
        super(context);
        this.context = context;
        // Runs inside this constructor, before the subclass's own field initializers.
        initialize();
    }

    public void bindListeners() {
        if (leftButton != null)
            leftButton.setOnClickListener(clickListener);
        if (rightButton != null)
            rightButton.setOnClickListener(clickListener);

    }

    public void setSurfaceTouchLisener(PlaybackControls actionListener) {
        this.actionListener = actionListener;
    }

    public void setVideoTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }

    public void inflateLayout(int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this);
        initViews();
        bindListeners();
    }

    public void showPrimaryPanel() {
        if (secondaryPanel!=null)
        secondaryPanel.setVisibility(GONE);
        if (primaryPanel!=null)
        primaryPanel.setVisibility(VISIBLE);
    }

    public void showSecondaryPanel() {
        if (secondaryPanel!=null)
        secondaryPanel.setVisibility(VISIBLE);
        if (primaryPanel!=null)
        primaryPanel.setVisibility(GONE);
    }

    public abstract void initViews();
}
