/*
 * Formats a second count as hour, minute and second text, and holds a shared static list of
 * activities.
 */
package com.obdera.talvivel.exam.utils;

import android.app.Activity;

import java.util.ArrayList;

public class TimeFormatter {
    public static ArrayList<Activity> activities = new ArrayList<Activity>();// 记录列表，用来所有activity

    public static String formatDuration(int seconds) {
        StringBuffer sb = new StringBuffer();
        int mintute = 0, hour = 0;
        if (seconds >= 60) {
            mintute = seconds / 60;
            seconds = seconds % 60;
        }
        if (mintute >= 60) {
            hour = mintute / 60;
            mintute = mintute % 60;
        }
        // Zero parts are dropped: 3725 gives "1小时2分5秒", 3600 gives "1小时", and 0 gives "".
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (mintute > 0) {
            sb.append(mintute + "分");
        }
        if (seconds > 0) {
            sb.append(seconds + "秒");
        }
        return sb.toString();
    }
}
