/*
 * Shows messages through one shared Toast, reused and re-texted on each call, and schedules
 * HideToastTask on a main-looper Handler to cancel it after the chosen time. The public overloads
 * go through showText, which drops empty messages, picks a context and moves to the main thread
 * before calling showToast(Context, int, String). That method maps the duration code to
 * milliseconds.
 */
package app.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.obdera.framework.BaseVolleyApplication;

public class ToastUtils {
    /**
     * Package-visible so HideToastTask can cancel it. It is created on the first showToast call
     * with the context given then, and kept in this static field afterwards.
     */
    static Toast toast;
    /**
     * Bound to the main looper.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in showToast can find and drop a pending cancel.
     */
    private static Runnable cancelToastTask = new HideToastTask();

    public static void showToast(Context context, int duration, String message) {
        // Drops the earlier pending cancel so a new message gets its full time instead of being
        // cut off by the previous timer.
        handler.removeCallbacks(cancelToastTask);

        // Code 0 becomes 1500 ms and code 1 becomes 3000 ms. Any other value is taken as
        // milliseconds, e.g. 2000 stays 2000.
        switch (duration) {
            case 0:
                duration = 1500;
                break;
            case 1:
                duration = 3000;
                break;
        }
        // Over 1500 ms selects LENGTH_LONG, so 3000 is long and 1500 is short. The posted cancel
        // ends the toast at the exact duration if it fires before the system hides it.
        final int dur = duration > 1500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // One toast is reused; later calls change its text and duration.
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(dur);
        } else {
            // Gravity is set only at creation, and the reused toast keeps it.
            toast = Toast.makeText(context, message, dur);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        handler.postDelayed(cancelToastTask, duration);
        toast.show();
    }
    /**
     * Ignores empty messages and uses the application context. Unlike showText, it calls showToast
     * on the calling thread.
     */
    public static void showToast(String message) {

        if (!TextUtils.isEmpty(message))
            showToast(BaseVolleyApplication.getInstance().getApplicationContext(), 0, message);

    }

    public static void show(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void show(Context context, int resId) {
        // textOf returns null for a null context, and showText then ignores the message.
        showText(context, 0, textOf(context, resId));
    }

    public static void show(Context context, CharSequence message, int duration) {
        showText(context, duration, message);
    }

    public static void showToast(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void showToast(Context context, int resId) {
        showText(context, 0, textOf(context, resId));
    }

    public static void showRes(Context context, int resId) {
        showText(context, 0, textOf(context, resId));
    }

    public static void showMessage(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void showText(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void showTip(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void showError(Context context, CharSequence message) {
        showText(context, 0, message);
    }

    public static void showLong(Context context, CharSequence message) {
        // Code 1 maps to 3000 ms in showToast.
        showText(context, 1, message);
    }

    public static void showLongToast(Context context, CharSequence message) {
        showText(context, 1, message);
    }

    private static String textOf(Context context, int resId) {
        return context == null ? null : context.getString(resId);
    }

    /**
     * Shows the message through showToast(Context, int, String) on the main thread; a null context
     * falls back to the application's, null and empty messages are ignored.
     */
    private static void showText(Context context, final int duration, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The application context is preferred so the static toast does not hold an Activity.
        final Context ctx = context != null ? context.getApplicationContext() != null
                ? context.getApplicationContext() : context
                : BaseVolleyApplication.getInstance().getApplicationContext();
        final String text = message.toString();
        // Calls from other threads are posted to the main looper, so the shared toast is only
        // touched on the main thread along this path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(ctx, duration, text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(ctx, duration, text);
                }
            });
        }
    }
}
