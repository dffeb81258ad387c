package com.obdera.baseui.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the app's dialogs; the caller shows them.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** An indeterminate progress dialog with the given message, not yet shown. */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }
}
