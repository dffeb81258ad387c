/*
 * Exposes view ID constants from R.id under the same names, so layouts and code can read them from
 * one class.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class IdRes {

	public static final int base_content = R.id.base_content;
	public static final int base_title = R.id.base_title;
	public static final int top_layout = R.id.top_layout;
	public static final int update_btn = R.id.update_btn;
	public static final int update_close = R.id.update_close;
	public static final int update_message = R.id.update_message;
	public static final int update_version = R.id.update_version;
}
