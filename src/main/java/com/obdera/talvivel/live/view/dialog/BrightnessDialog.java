/*
 * Shows the current screen brightness in a popup near the top of the window. It uses a number and
 * a progress bar, and reuses the sizing and styling from BasePlayerDialog.
 */
package com.obdera.talvivel.live.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrivel.talvivel.R;

import app.live.view.ViewUtils;

public class BrightnessDialog extends BasePlayerDialog {
    protected ProgressBar brightnessProgress;
    protected TextView brightnessText;

    public BrightnessDialog(Context context) {
        super(context);
    }

    @Override
    protected void createContentView() {
        contentView = inflater.inflate(R.layout.live_replayer_dialog_brightness, null);
        brightnessText = contentView.findViewById(R.id.tv_brightness);
        brightnessProgress = contentView.findViewById(R.id.brightness_progressbar);
    }

    /**
     * Expects args[0] to be the current brightness and args[1] to be the maximum, both boxed
     * Integers. Fewer elements throw ArrayIndexOutOfBoundsException, and a non-Integer throws
     * ClassCastException.
     */
    public void updateBrightness(Object... args) {
        if (args == null)
            return;
        int brightnessValue = (int) args[0];
        int maxBrightness = (int) args[1];
        // 设置progressbar
        brightnessProgress.setMax(maxBrightness);
        // 显示窗口
        if (!isShowing()) {
            // The popup is shown only on the first update, so repeated calls during a gesture only
            // refresh the values. It sits 25 dp below the top, converted to pixels for the screen
            // density.
            showAtLocation(getContentView(), Gravity.TOP, 0, ViewUtils.dpToPx(getContentView().getContext(), 25));
        }

        // Shows the raw brightness value, not a percentage of the maximum.
        brightnessText.setText(brightnessValue + "");
        brightnessProgress.setProgress(brightnessValue);
    }
}
