/*
 * Static helpers for screen metrics, dp-to-pixel conversion, a lowercase hex MD5 digest and a
 * themed progress dialog. The dialog helpers work as a pair: showProgressDialog returns the dialog
 * it shows, and the caller keeps that reference to reuse on the next show and to pass to
 * dismissProgressDialog.
 */
package com.obdera.talvivel.exam.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

import com.obdera.baseui.widget.DialogUtils;
import com.obdera.framework.log.Logger;

import java.security.MessageDigest;

public class DisplayUtils {
    public static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }

    /**
     * Encodes with the platform default charset and returns the 32-character lowercase hex of the
     * 16-byte digest, or null if any exception occurs.
     */
    public static String md5(String string) {
        byte[] bytes = string.getBytes();
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String result = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] hash = digest.digest();
            char[] hex = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = hash[i];
                // The byte widens to a sign-extended int, so the mask keeps only the high nibble:
                // b = -1 gives 0x0fffffff & 0xf = 15, written as 'f'.
                hex[k++] = hexDigits[b >>> 4 & 0xf];
                hex[k++] = hexDigits[b & 0xf];
            }
            result = new String(hex);
        } catch (Exception e) {
        }
        return result;
    }

    public static int[] getScreenSize(Context context) {

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int widthPix = dm.widthPixels;
        int heightPix = dm.heightPixels;

        // Returned as {width, height} in pixels.
        return new int[]{widthPix, heightPix};
    }

    public static boolean isValidString(String s) {
        // Rejects null, the empty string and the literal text "null".
        return s != null && !"".equals(s) && !"null".equals(s);
    }

    /**
     * 30%的比例缩放
     */
    public static float scaleToThirtyPercent(float dimen) {
        return 0.3f * dimen;
    }

    /**
     * dip转pix
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String prompt) {
        // With no context, the passed dialog, possibly null, is returned without being shown.
        if (context == null) {
            Logger.debug("showProgressDialog", "context is null");
            return dialog;
        }

        // An existing dialog is shown again as is, so a new prompt has no effect on it.
        if (dialog == null) {
            if (prompt == null) {
                prompt = "正在处理数据...";
            }
            dialog = DialogUtils.createProgressDialog(wrapDialogContext(context), prompt);
        }
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        // Cancels only a dialog that is currently showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public static int getThemeColor(Context context, int resId) {
        return ResourcesCompat.getColor(context.getResources(), resId, context.getTheme());
    }

    public static Context wrapDialogContext(Context context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
    }

}
