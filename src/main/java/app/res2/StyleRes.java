/*
 * Exposes theme and style resource IDs from R.style as constants, so screens and dialogs can read
 * them from one place.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class StyleRes {

	public static final int AppBaseTheme = R.style.AppBaseTheme;
	public static final int AppTheme = R.style.AppTheme;
	public static final int LoadingDialogStyle = R.style.LoadingDialogStyle;
	public static final int mProgress_circle = R.style.mProgress_circle;
	public static final int titlebar_button_text = R.style.titlebar_button_text;
	public static final int titlebar_text = R.style.titlebar_text;
}
