/*
 * Shows a short toast, and does nothing for a null context or a null or empty message.
 */
package app.lib.framework.ui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toast; empty messages show nothing.
 */
public class ToastHelper {

    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
