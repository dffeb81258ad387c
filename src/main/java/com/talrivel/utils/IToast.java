/*
 * Shows a message as a short-duration Android toast from any context.
 */
package com.talrivel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast.
 */
public class IToast {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
