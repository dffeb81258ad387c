/*
 * Builds a full-width, wrap-height popup in code with three centered rows (gallery, camera and
 * cancel), each forwarding to the PicPopupCallback. The popup takes focus and closes on outside
 * touches, and its transparent background drawable lets the white rows show as they are. Closing
 * it through dismiss also gives the activity window full opacity again and clears its dim flag.
 */
package com.obdera.talvivel.newexam.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet for adding a picture to a subjective answer: from the gallery, from the camera,
 * or cancel. Dismissing it gives the activity's window its full opacity back (the caller dims it
 * when showing the sheet).
 */
public class PicPopupWindow extends PopupWindow {

    public interface PicPopupCallback {
        void onGalleryClick();

        void onCameraClick();

        void onPopupCancel();
    }

    /**
     * Kept to build the rows and, on dismiss, to reach the activity window; only an Activity
     * context has a window to restore.
     */
    private final Context context;
    private PicPopupCallback picPopupCallback;

    public PicPopupWindow(Context context) {
        super(context);
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(row("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery and camera clicks leave the sheet open; the callback has to dismiss it
                // if it should close.
                if (picPopupCallback != null) {
                    picPopupCallback.onGalleryClick();
                }
            }
        }));
        layout.addView(row("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picPopupCallback != null) {
                    picPopupCallback.onCameraClick();
                }
            }
        }));
        layout.addView(row("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, cancel is left wholly to it, and the sheet stays open
                // unless the callback calls dismiss; without one, the sheet closes itself.
                if (picPopupCallback != null) {
                    picPopupCallback.onPopupCancel();
                } else {
                    dismiss();
                }
            }
        }));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView row(String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        // 15dp of padding on every side, truncated to whole pixels: at density 3.0 it is 45px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.DKGRAY);
        row.setText(text);
        row.setOnClickListener(listener);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setPicPopupCallback(PicPopupCallback callback) {
        this.picPopupCallback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A non-Activity context, or an activity with no window, skips the restore, so any dimming
        // the caller applied stays.
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // Alpha goes back to full and FLAG_DIM_BEHIND is cleared; the attributes are then set
            // again so the window applies the new alpha.
            params.alpha = 1f;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
