package com.talrivel.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Message shown to the user after a server answer.
 */
public class ConstantUtils {

    public static void showMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
