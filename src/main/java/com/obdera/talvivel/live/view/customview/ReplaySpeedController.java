/*
 * Drives a replay speed panel: bindView looks up the panel's arrows and label and makes this
 * object their click handler, after which show, hide and isShowing act on the panel's visibility.
 * Arrow taps are only forwarded to the SpeedStepListener, while changeSpeed is the separate call
 * that moves playback one 0.2 step within 0.8 to 2.0 and updates the label. bindView must run
 * first: before it isShowing returns false, show and hide do nothing, and changeSpeed needs the
 * label it sets up.
 */
package com.obdera.talvivel.live.view.customview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;
import live.callback.SpeedStepListener;

public class ReplaySpeedController implements View.OnClickListener {
    private LinearLayout container;
    private ImageView retreatButton;
    private ImageView advanceButton;
    private TextView speedText;
    private SpeedStepListener listener;

    public void bindView(LinearLayout container) {
        // A null container leaves any earlier binding in place.
        if (container == null) {
            return;
        }
        this.container = container;
        retreatButton = container.findViewById(R.id.speed_retreat_iv);
        advanceButton = container.findViewById(R.id.speed_advance_iv);
        speedText = container.findViewById(R.id.speed_Times_tv);

        container.setOnClickListener(this);
        retreatButton.setOnClickListener(this);
        advanceButton.setOnClickListener(this);
    }

    public boolean isShowing() {
        if (container != null) {
            return container.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void show() {
        if (null != container) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the background hides the panel. The arrows only notify the listener, retreat through
     * onSpeedDown and advance through onSpeedUp; nothing here changes the speed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.live_replay_speed_layout:
                hide();
                break;

            case R.id.speed_retreat_iv:
               if (listener != null){
                   listener.onSpeedDown();
               }
                break;

            case R.id.speed_advance_iv:
                if (listener != null){
                    listener.onSpeedUp();
                }
                break;
        }
    }

    public void setSpeedListener(SpeedStepListener listener) {
        this.listener = listener;
    }

    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void changeSpeed(ReplayMediaPlayer vv, Context context, boolean isAdd) {
        if (context == null) {
            return;
        }
        // Defaults to 1.0 when no DWLiveReplay instance exists, so the step then goes to 1.2 or
        // 0.8.
        float speed = 1.0f;
        if (null != DWLiveReplay.getInstance()) {
            speed = DWLiveReplay.getInstance().getSpeed();
        }

        // Only the seven exact values from 0.8 to 2.0 in 0.2 steps are matched; any other current
        // speed falls through every branch and nothing changes.
        if (speed == 0.8f) {
            // At the bottom, raising needs a player; lowering, or raising without one, shows the
            // slowest-speed toast instead.
            if (isAdd && vv != null) {
                vv.setPlaySpeed(1.0f);
                speedText.setText("1倍速");
            } else {
                ToastUtils.show(context, "已经最慢了");
            }
        } else if (speed == 1.0f) {
            // Example: at 1.0 with isAdd true the player gets 1.2 and the label reads 1.2 followed
            // by the suffix; the label changes even when vv is null.
            float crate = isAdd ? 1.2f : 0.8f;
            if (vv != null) {
                vv.setPlaySpeed(crate);
            }
            speedText.setText(crate + "倍速");
        } else if (speed == 1.2f) {
            float crate = isAdd ? 1.4f : 1.0f;
            if (vv != null) {
                vv.setPlaySpeed(crate);
            }
            speedText.setText(crate + "倍速");
        } else if (speed == 1.4f) {
            float crate = isAdd ? 1.6f : 1.2f;
            if (vv != null) {
                vv.setPlaySpeed(crate);
            }
            speedText.setText(crate + "倍速");
        } else if (speed == 1.6f) {
            float crate = isAdd ? 1.8f : 1.4f;
            if (vv != null) {
                vv.setPlaySpeed(crate);
            }
            speedText.setText(crate + "倍速");
        } else if (speed == 1.8f) {
            float crate = isAdd ? 2.0f : 1.6f;
            if (vv != null) {
                vv.setPlaySpeed(crate);
            }
            speedText.setText(crate + "倍速");
        } else if (speed == 2.0f) {
            // At the top, raising only shows a toast, while lowering steps down to 1.8.
            if (isAdd) {
                ToastUtils.show(context, "已经最快了");
            } else {
                if (vv != null) {
                    vv.setPlaySpeed(1.8f);
                }
                speedText.setText("1.8倍速");
            }
        }
    }
}
