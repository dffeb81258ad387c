/*
 * Holds a global flag for automatically moving to the next question, true by default.
 */
package com.obdera.talvivel.exam.utils;

/**
 * 配置系统
 */
public class ExamSettings {

	public static boolean autoSkipToNext;

	// 设置默认值
	static {
		autoSkipToNext = true;
	}
}
