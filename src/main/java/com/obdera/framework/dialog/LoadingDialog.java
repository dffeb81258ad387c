/*
 * A dialog that uses the framework's loading style. Subclasses call applyWindowLayout to set its
 * width and gravity, show it fully opaque over a half-dimmed background, and let a touch outside
 * close it.
 */
package com.obdera.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.obdera.framework.LoadingDialogStyles;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, LoadingDialogStyles.LoadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void applyWindowLayout(int width, int gravity) {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = width;
        wl.gravity = gravity;
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        // Edits to the layout params take effect only when they are written back here.
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
    }
}
