/*
 * Shows the current volume as a 0–100 percentage in a popup near the top of the window, with text
 * and a progress bar. It reuses BasePlayerDialog's sizing and styling.
 */
package com.obdera.talvivel.live.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import app.live.view.ViewUtils;

public class VolumeDialog extends BasePlayerDialog {
    protected ImageView volumeImage;
    protected TextView volumeText;
    protected ProgressBar volumeProgress;


    public VolumeDialog(Context ctx) {
        super(ctx);
    }

    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.live_replayer_dialog_volume, null);
        volumeImage = contentView.findViewById(R.id.volume_image_tip);
        volumeText = contentView.findViewById(R.id.tv_volume);
        volumeProgress = contentView.findViewById(R.id.volume_progressbar);
    }

    /**
     * Expects args[0] to be the current volume and args[1] to be the maximum, both boxed Integers.
     * The popup is shown before the arguments are read, so it appears even if they turn out to be
     * bad.
     */
    public void updateVolume(Object... args) {
        if (args == null)
            return;
        // 显示窗口
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.TOP, 0, ViewUtils.dpToPx(getContentView().getContext(), 25));
        }

        int volumeCurrent = (int) args[0];
        int volumeMax = (int) args[1];
        // Integer percent, truncated. For example, current 7 and max 15 gives 700/15 = 46. A
        // maximum of 0 throws ArithmeticException.
        int volumePercent = volumeCurrent * 100 / volumeMax;
        // Caps the value at 100 when the current volume exceeds the maximum. There is no lower
        // bound.
        if (volumePercent > 100)
            volumePercent = 100;
        // 更新音量信息
        volumeText.setText(volumePercent + "");
        volumeProgress.setProgress(volumePercent);
    }
}
