/*
 * Resolves a string resource through the application context held by BaseApplication.
 */
package com.obdera.talvivel.exam.utils;

import com.obdera.baseui.activity.BaseApplication;

public class ResourceStringUtils {
	public static String getStringById(int resId){
		return BaseApplication.mContext.getResources().getString(resId);
	}
}
