/*
 * Builds a fixed thank-you message above a single OK button, in a dialog with the default theme.
 * The button only forwards to the TipCallback and does not close the dialog; outside-touch and
 * back behavior are left at the Dialog defaults.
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
 * Tells the user that the error report was sent, with one confirm button.
 */
public class TipDialog extends Dialog {

    public interface TipCallback {
        void onConfirm();
    }

    private TipCallback callback;

    public TipDialog(Context context) {
        super(context);
        // 20dp in whole pixels pads the card; the button has no bottom padding because the card's
        // own padding sits below it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setText("感谢您的反馈，我们会尽快处理");
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmButton.setTextColor(Color.rgb(0x2f, 0x80, 0xed));
        confirmButton.setPadding(padding, padding, padding, 0);
        // A platform string resource, so this label follows the device language while the message
        // above is fixed text.
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set the button does nothing and the dialog stays up.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        layout.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setCallback(TipCallback callback) {
        this.callback = callback;
    }
}
