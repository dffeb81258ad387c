/*
 * Declares fixed int codes and two string keys for notification buttons, refresh, cancel, service
 * stop and headphone unplug events. No value in this class is shared by two int constants.
 */
package com.talrivel.service;

public class ServiceConstant {
	public final static int BUTTON_PREV_ID = 1;
	// 播放按钮ID
	public final static int BUTTON_PALY_ID = 2;
	// 下一首按钮ID
	public final static int BUTTON_NEXT_ID = 3;
	// Notification按钮点击通知
	public static final String ACTION_BUTTON = "com.notifications.intent.action.ButtonClick";
	// Notification数据更新通知
	public final static int NOTIFY_REFRESH = 4;
	public final static int CANCEL_NOTIFY = 5;
	public final static int STOP_SERVICE = 6;
	public final static String INTENT_BUTTONID_TAG = "ButtonId";
	public final static int PULL_OUT_HEARPHONE = 7;


	// 播放按钮ID 本地
	public final static int LOCAL_BUTTON_PREV_ID = 11;
	public final static int LOCAL_BUTTON_PALY_ID = 22;
	public final static int LOCAL_BUTTON_NEXT_ID = 33;
	public final static int LOCAL_NOTIFY_REFRESH = 44;
}
