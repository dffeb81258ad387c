/*
 * Placeholder shown before a live session starts. It inflates a layout with a message line and a
 * time line and adds it as a child. showPrepare fills the lines and makes the view visible, hide
 * takes it out of the layout, and setPrepareText changes the lines without touching visibility.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrivel.talvivel.R;

public class LiveNoStartView extends FrameLayout {

    private TextView tvPrepare;
    private TextView tvPrepareTime;

    public LiveNoStartView(Context context) {
        super(context);
        inflateView(context);
    }

    public LiveNoStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LiveNoStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);

    }

    /**
     * Inflated with no parent and added with addView afterwards, so the inflater does not apply
     * the layout root's own layout params. Each call adds a further copy of the layout.
     */
    public void inflateView(Context context) {
        View v = View.inflate(context, R.layout.new_live_no_start_layout, null);
        tvPrepare = (TextView) v.findViewById(R.id.new_live_tv_portrait_prepare);
        tvPrepareTime = (TextView) v.findViewById(R.id.new_live_tv_portrait_prepare_time);
        addView(v);
    }

    /**
     * Text is set before the view is made visible, so it never appears with stale text.
     */
    public void showPrepare(String text, String time, boolean isOnlyShowText) {
        setPrepareText(text, time, isOnlyShowText);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * When isOnlyShowText is true, the time argument is ignored and the time line is GONE.
     * Otherwise the time string goes into the time line, which is made visible.
     */
    public void setPrepareText(String text, String time, boolean isOnlyShowText) {
        if (tvPrepare == null && tvPrepareTime == null){
            return;
        }
        if (isOnlyShowText) {
            tvPrepare.setText(text);
            tvPrepareTime.setVisibility(View.GONE);
        } else {
            tvPrepare.setText(text);
            tvPrepareTime.setVisibility(View.VISIBLE);
            tvPrepareTime.setText(time);
        }
    }

}
