package com.obdera.talvivel.app.helper;

/**
 * 权限操作回调
 */
public interface PermissionCallback
{
	/**
	 * 因为系统版本低于M，因此默认为【允许】
	 */
	void onSystemVersionBelowM();

	/**
	 * 【允许】
	 */
	void onGranted();

	/**
	 * 【不允许】
	 */
	void onNotAllow();
}
