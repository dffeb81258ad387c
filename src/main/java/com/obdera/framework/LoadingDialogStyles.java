/*
 * Exposes the loading dialog style resource id as a constant.
 */
package com.obdera.framework;

/**
 * dialog style 样式配置
 *
 */
public final class LoadingDialogStyles {
	public final static int LoadingDialogStyle = R.style.LoadingDialogStyle;
}
