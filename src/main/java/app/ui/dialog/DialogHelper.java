/*
 * Keeps at most one shared LoadingDialog in a static field. Showing a dialog cancels any earlier
 * one before creating a new one. Dismissing cancels it and clears the field.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.obdera.startup.ui.LoadingDialog;

public abstract class DialogHelper {
	/**
	 * dialog
	 */
	public static LoadingDialog dialog;

	/**
	 * 初始化loading
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showDialog(Context context, String msg) {
		// The context is cast to Activity, so a screen that is finishing gets no dialog.
		if (context == null || ((Activity) context).isFinishing()) {
			return;
		}
		if (dialog != null) {
			try {
				dialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dialog = new LoadingDialog(context);
		try {
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The message is set after show, and it is set even when show threw.
		dialog.setMessage(msg);
	}

	/**
	 * 关闭loading
	 * 
	 * @param context
	 */
	public static void dismissDialog(Context context) {
		if (context == null || dialog == null) {
			return;
		}
		try {
			dialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the field makes a second dismiss call return at once.
		dialog = null;
	}
}
