/*
 * Exposes the layout resource IDs from R.layout as constants under the same names.
 */
package app.res2;

/**
 * 资源ID的外观模式类. 统一存放, 统一读取.
 * 
 */
public final class LayoutRes {

	public static final int activity_base = R.layout.activity_base;
	public static final int update_layout = R.layout.update_layout;
}
