/*
 * Formats dates as text with SimpleDateFormat under Locale.US, using one of the two pattern
 * constants or any pattern passed in. The one-argument format and formatDateTime give the same
 * result.
 */
package base.core.framework.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts as the servers and the record tables take them.
 */
public final class DateFormatter {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE = "yyyy-MM-dd";

    private DateFormatter() {
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String format(Date date) {
        return format(date, DATE_TIME);
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat on each call, so no formatter state is shared between calls.
        // Locale.US keeps the digits Western whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(Date date) {
        return format(date, DATE_TIME);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        return format(date, DATE);
    }
}
