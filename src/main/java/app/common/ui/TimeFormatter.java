/*
 * Formats a duration given as a numeric string into Chinese minute/second or hour/minute/second
 * text with two-digit fields. The input is treated as milliseconds unless secPlay is true.
 */
package app.common.ui;

public class TimeFormatter {

    /**
     * @return String
     * @param:raw 格式化时间 secPlay 输入的时间是否是秒
     */
    public static String formatTime(String raw, boolean secPlay) {
        String playTime = null;

        try {
            // Any failure, including null or non-numeric raw, gives "--".
            playTime = formatTime(Integer.valueOf(raw), secPlay);
        } catch (Exception e) {
            playTime = "--";
        }

        return playTime;
    }

    /**
     * @return String
     * @param:raw 格式化时间 secPlay 输入的时间是否是秒
     */
    private static String formatTime(int raw, boolean secPlay) {
        if (!secPlay) {
            // Milliseconds are truncated to whole seconds, so anything under 1000 ms reaches the
            // zero case.
            raw = raw / 1000;
        }
        if (raw <= 0) {
            return "00分" + "00秒";

        }
        int hour = 0;
        int minute = 0;
        int second = 0;

        // Under one hour shows minutes and seconds only. For example, 3725 s is 62 minutes, so it
        // takes the hour branch: 1 hour, 2 minutes, 5 seconds.
        if (raw / 60 < 60) {

            minute = Integer.valueOf(raw / 60);
            second = Integer.valueOf(raw % 60);
            return padTwoDigits(minute) + "分" + padTwoDigits(second)
                    + "秒";
        } else {
            hour = Integer.valueOf(raw / 60 / 60);
            // More than 99 hours is capped to a fixed maximum string.
            if (hour > 99) {
                return "99小时59分59秒";
            }
            minute = Integer.valueOf(raw / 60 % 60);
            second = raw - (hour * 3600) - (minute * 60);

            return padTwoDigits(hour) + "小时" + padTwoDigits(minute) + "分"
                    + padTwoDigits(second) + "秒";
        }
    }

    private static String padTwoDigits(int num) {
        return num >= 0 && num < 10 ? "0" + Integer.toString(num) : num + "";
    }
}
