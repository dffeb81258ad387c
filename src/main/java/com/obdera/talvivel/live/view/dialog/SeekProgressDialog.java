/*
 * Shows the target position while the user drags to seek, centred over an anchor view. It shows
 * the offset in seconds, the target time and total time, a percent bar and a forward or backward
 * icon. It can also move an external SeekBar to match.
 */
package com.obdera.talvivel.live.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import app.live.view.PlayerController;

public class SeekProgressDialog extends BasePlayerDialog {
    private ProgressBar progressBar;
    private TextView currentTimeView;
    private TextView durationView;
    private TextView deltaView;
    private ImageView tipImage;


    public SeekProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.player_dialog_progress, null);
        progressBar = contentView.findViewById(R.id.duration_progressbar);
        currentTimeView = contentView.findViewById(R.id.tv_current);
        durationView = contentView.findViewById(R.id.tv_duration);
        deltaView = contentView.findViewById(R.id.tv_delta);
        tipImage = contentView.findViewById(R.id.duration_image_tip);
    }

    /**
     * Argument order is [0] anchor View, [1] SeekBar or null, [2] delta in ms, [3] current
     * position in ms and [4] duration in ms. A null args array or null anchor returns without
     * showing anything.
     */
    public void updateProgress(Object... args) {
        if (args == null) return;
        View anchor = (View) args[0];
        if (anchor == null) return;
        int delta = (int) args[2];
        SeekBar progressSeekBar = (SeekBar) args[1];
        int currentPosition = (int) args[3];
        int duration = (int) args[4];
        int[] location = new int[2];
        // These are the measured content size that BasePlayerDialog.setup gave the popup.
        int selfWidth = getWidth();
        int selfHeight = getHeight();
        if (anchor != null) {
            // 显示窗口
            anchor.getLocationOnScreen(location);
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            if (!isShowing()) {
                // Centres the popup on the anchor. For an anchor at (0,100) sized 1080x600 and a
                // 300x200 popup: x = 0+540-150 = 390 and y = 100+300-100 = 300.
                showAtLocation(anchor,
                        Gravity.NO_GRAVITY,
                        location[0] + (anchorWidth / 2) - (selfWidth / 2),
                        location[1] + (anchorHeight / 2) - (selfHeight / 2));
            }
        } else {
            if (!isShowing()) {
                showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
            }
        }
        // 显示具体的进度信息
        deltaView.setText((delta > 0 ? "+" : "") + delta / 1000 + anchor.getContext().getResources().getString(R.string.progress_second));
        currentTimeView.setText(PlayerController.formatTime(currentPosition + delta) + "/");
        durationView.setText(PlayerController.formatTime(duration));
        // The int percent for current 30000, delta 5000 and duration 70000 is 35000*100/70000 =
        // 50. A duration of 0 throws ArithmeticException.
        progressBar.setProgress((currentPosition + delta) * 100 / duration);
        if (progressSeekBar != null)
            progressSeekBar.setProgress((int) ((long) (currentPosition + delta) * 1000 / duration));
        // A delta of 0 shows the backward icon.
        if (delta > 0)
            tipImage.setBackgroundResource(R.drawable.new_live_replayer_forward_icon);
        else
            tipImage.setBackgroundResource(R.drawable.new_live_replayer_backward_icon);
    }
}
