/*
 * Exposes drawable resource IDs from R.drawable as public constants, so the app reads them through
 * this one class instead of R. Each field takes the same int value as the R entry of the same name
 * when the class is initialized.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class DrawableRes {

	public static final int dialog_loading = R.drawable.dialog_loading;
	public static final int loading_background = R.drawable.loading_background;
	public static final int progress_blue = R.drawable.progress_blue;
	public static final int progress_xlistview = R.drawable.progress_xlistview;
	public static final int shenji_bg_bottom = R.drawable.shenji_bg_bottom;
	public static final int shenji_bg_top = R.drawable.shenji_bg_top;
	public static final int shenji_btn_closed = R.drawable.shenji_btn_closed;
	public static final int update_btn_bg = R.drawable.update_btn_bg;
	public static final int update_version_bg = R.drawable.update_version_bg;
}
