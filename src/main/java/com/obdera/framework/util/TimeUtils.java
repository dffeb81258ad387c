/*
 * Converts between playback times written as "mm:ss" or "hh:mm:ss" and whole seconds; the two
 * methods are independent and share no state.
 */
package com.obdera.framework.util;

import android.text.TextUtils;

public class TimeUtils {
    /**
     * 将 "00:12" 转为 12秒，或者 "01:00:23" 转为 3623秒
     *
     * @return int 以秒为单位
     */
    public static int parseDuration(String durationStr) {
        if (TextUtils.isEmpty(durationStr)) {
            return 0;
        }
        // Two parts are read as minutes and seconds, and any other count takes the first three as
        // hours, minutes and seconds. So "45" with no colon throws on times[1], and a non-numeric
        // part throws NumberFormatException.
        String[] times = durationStr.split(":");
        int hours, minutes, seconds;
        if (times.length == 2) {
            hours = 0;
            minutes = Integer.parseInt(times[0]);
            seconds = Integer.parseInt(times[1]);
        } else {
            hours = Integer.parseInt(times[0]);
            minutes = Integer.parseInt(times[1]);
            seconds = Integer.parseInt(times[2]);
        }
        return hours * 3600 + minutes * 60 + seconds;
    }

    /**
     * 格式化播放时间
     *
     * @param duration int以秒为单位
     * @return 00:12
     */
    public static String formatDuration(int duration) {
        StringBuffer buffer = new StringBuffer();
        StringBuffer hBuffer = new StringBuffer();
        StringBuffer mBuffer = new StringBuffer();
        StringBuffer sBuffer = new StringBuffer();
        int hours = 0, minutes = 0, seconds = 0;
        if (duration < 60) {
            //只有秒
            seconds = duration;
        } else {
            // Worked example: 3725 gives duration 62 and seconds 5. Since 62 is at least 60, hours
            // become 1 and minutes 2, printed as "01:02:05".
            int remainder = duration;
            duration = duration / 60;
            seconds = remainder % 60;
            if (duration < 60) {
                //只有分钟
                minutes = duration;
            } else {
                //有小时
                remainder = duration;
                hours = duration / 60;
                minutes = remainder % 60;
            }
        }
        // Each part is padded to at least two digits; hours above 99 print in full.
        if (hours < 10) {
            hBuffer.append("0");
            hBuffer.append(String.valueOf(hours));
        } else {
            hBuffer.append(String.valueOf(hours));
        }
        if (minutes < 10) {
            mBuffer.append("0");
            mBuffer.append(String.valueOf(minutes));
        } else {
            mBuffer.append(String.valueOf(minutes));
        }
        if (seconds < 10) {
            sBuffer.append("0");
            sBuffer.append(String.valueOf(seconds));
        } else {
            sBuffer.append(String.valueOf(seconds));
        }

        // Zero hours drop the hour field, so 75 seconds gives "01:15", not "00:01:15".
        if ("00".equals(hBuffer.toString())) {
            buffer.append(mBuffer);
            buffer.append(":");
            buffer.append(sBuffer);
        } else {
            buffer.append(hBuffer);
            buffer.append(":");
            buffer.append(mBuffer);
            buffer.append(":");
            buffer.append(sBuffer);
        }

        return buffer.toString();
    }
}
