/*
 * Formats dates with a new SimpleDateFormat on each call, so the static methods share no formatter
 * between threads; the other method names only delegate to format or getCurrentTime.
 */
package com.obdera.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date texts the requests carry: "yyyy-MM-dd HH:mm:ss" for a time, "yyyy-MM-dd" for a day.
 */
public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String format(Date date) {
        // Locale.US keeps the output independent of the device locale, so the digits and
        // separators are always the same.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(date);
    }

    public static String formatDateTime(Date date) {
        return format(date);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    public static String getCurrentTime() {
        return format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }
}
