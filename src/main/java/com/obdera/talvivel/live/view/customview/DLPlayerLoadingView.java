/*
 * Overlay with a progress bar and a message label, switched on and off with show and hide;
 * setLoadSpeed rewrites the same label, but only while the overlay is visible, so speed updates
 * that arrive after hide are dropped.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.talvivel.R;

public class DLPlayerLoadingView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView loadingMsg;

    public DLPlayerLoadingView(Context context) {
        super(context);
        initView();
    }

    /**
     * All three constructors call this. inflate uses this view as the root, so the layout's
     * children are attached here and the findViewById lookups below find them inside this view.
     */
    private void initView() {
        inflate(getContext(), R.layout.dlplayer_loading_view, this);
        progressBar = (ProgressBar) findViewById(R.id.player_loading_bar);
        loadingMsg = (TextView) findViewById(R.id.tv_loading_msg);
    }

    public void show(String msg) {
        setVisibility(View.VISIBLE);
        loadingMsg.setText(msg);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Ignored while the view is GONE or INVISIBLE; the next show call sets the label text again
     * anyway.
     */
    public void setLoadSpeed(String speed) {
        if (getVisibility() == VISIBLE) {
            loadingMsg.setText(speed);
        }
    }

    public DLPlayerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DLPlayerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
