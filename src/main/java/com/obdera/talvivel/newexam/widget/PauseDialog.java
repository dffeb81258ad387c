/*
 * Builds a white card in code and shows it as a dialog in the theme the caller passes: a message
 * line above a full-width blue continue button. The message starts blank and is filled by
 * setMessage. The button only forwards to the PauseCallback, so restarting the clock and closing
 * the dialog are both left to whoever sets the callback.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 暂停对话框: shows where the user stands on the paper while the clock is paused, with one
 * button to go on answering.
 */
public class PauseDialog extends Dialog {

    public interface PauseCallback {
        void onContinue();
    }

    /**
     * Made in the constructor, so it is never null and setMessage can be called before or after
     * show.
     */
    private final TextView messageView;
    private PauseCallback callback;

    public PauseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 20dp in pixels, truncated toward zero: at density 2.0 it is 40px, and the button uses
        // half of that (20px) above and below its text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView continueButton = new TextView(context);
        continueButton.setGravity(Gravity.CENTER);
        continueButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        continueButton.setTextColor(Color.WHITE);
        continueButton.setBackgroundColor(Color.rgb(0x2f, 0x80, 0xed));
        continueButton.setPadding(padding, padding / 2, padding, padding / 2);
        continueButton.setText("继续做题");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set the button does nothing at all; it never dismisses the
                // dialog itself.
                if (callback != null) {
                    callback.onContinue();
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        layout.addView(continueButton, buttonParams);

        setContentView(layout);
        // Taps outside are ignored, but nothing here turns off cancel on back, so the dialog can
        // still close without onContinue being called.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCallback(PauseCallback callback) {
        this.callback = callback;
    }
}
