/*
 * Formats a date as the request time stamp.
 */
package lib.core.framework.util.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The request time stamp: yyyy-MM-dd HH:mm:ss.
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static String format(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
