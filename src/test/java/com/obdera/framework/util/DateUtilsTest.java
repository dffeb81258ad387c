/*
 * Checks DateUtils' date-time and date-only text formats.
 */
package com.obdera.framework.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void requestTimesAndDays() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at zero, hence the MARCH constant. Seconds are set, but
        // milliseconds are not shown in either format.
        c.set(2024, Calendar.MARCH, 5, 14, 7, 9);
        assertEquals("2024-03-05 14:07:09", DateUtils.format(c.getTime()));
        assertEquals("2024-03-05", DateUtils.formatDate(c.getTime()));
    }
}
