/*
 * Formats durations as zero-padded clock text.
 */
package com.talrivel.utils;

import java.util.Locale;

public class TimeFormatUtil {

    /** Seconds as text ("125") to "00:02:05". */
    public static String formatSecond(String second) {
        long total = Long.parseLong(second.trim());
        // e.g. "3725": 3725/3600 = 1, 125/60 = 2, 3725%60 = 5, giving 01:02:05. Text that is not a
        // number throws NumberFormatException.
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }

    /** Milliseconds to "mm:ss". */
    public static String millsecondsToSencond(int millseconds) {
        int total = millseconds / 1000;
        // Minutes are not capped, so 3,725,000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}
