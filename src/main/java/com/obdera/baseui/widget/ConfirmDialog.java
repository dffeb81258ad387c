package com.obdera.baseui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with a title, a message, a second content line and cancel / confirm buttons.
 * Its views exist from the constructor on, so callers may fill them before or after show().
 */
public class ConfirmDialog extends CommonDialog {

    /** The views of the dialog, to set texts, visibility and listeners directly. */
    public static class ViewHolder {
        public TextView titleView;
        public TextView messageView;
        public TextView contentView;
        public Button cancelView;
        public Button confirmView;
    }

    private final ViewHolder views = new ViewHolder();
    private final LinearLayout root;

    public ConfirmDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        root.setPadding(pad, pad, pad, pad);

        views.titleView = text(context, 18);
        views.messageView = text(context, 16);
        views.contentView = text(context, 14);
        root.addView(views.titleView);
        root.addView(views.messageView);
        root.addView(views.contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        views.cancelView = new Button(context);
        views.confirmView = new Button(context);
        buttons.addView(views.cancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(views.confirmView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        // Cancel closes the dialog unless a caller gives it another listener.
        views.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public ViewHolder getViews() {
        return views;
    }

    public void setTitle(String title) {
        views.titleView.setText(title);
    }

    public void setMessage(String message) {
        views.messageView.setText(message);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        views.confirmView.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        views.cancelView.setOnClickListener(listener);
    }

    /** Sizes the window to four fifths of the screen width, centred. */
    public void applyLayout() {
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setWindowParams(width * 4 / 5, Gravity.CENTER);
    }
}
