/*
 * Builds compact timestamp strings from the local calendar by joining year, month, day, hour and
 * minute, padding each part below 10 to two digits.
 */
package app.login.ui;

import java.util.Calendar;

public class TimestampUtils {

    public static String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, and the value is written exactly as returned.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String result = String.valueOf(year);
        // Padding example: month 3, day 7, hour 9 and minute 5 give "03070905" after the year.
        if (month < 10) {
            result += "0" + String.valueOf(month);
        } else {
            result += String.valueOf(month);
        }

        if (date < 10) {
            result += "0" + String.valueOf(date);
        } else {
            result += String.valueOf(date);
        }

        if (hour < 10) {
            result += "0" + String.valueOf(hour);
        } else {
            result += String.valueOf(hour);
        }

        if (minute < 10) {
            result += "0" + String.valueOf(minute);
        } else {
            result += String.valueOf(minute);
        }
        return result;
    }


    public static String timeAfterHalfHour() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Minutes past 59 carry into the hour, and hour 24 carries into the next day. For 23:45
        // the minute becomes 75, so it is set to 15, the hour to 0 and the date to date + 1.
        int minute = calendar.get(Calendar.MINUTE) + 30;
        if (minute >= 60) {
            minute = minute - 60;
            hour += 1;
            if (hour > 23) {
                date += 1;
                hour = 0;
            }
        }
        // Formatted exactly like currentDateTime.
        String result = String.valueOf(year);
        if (month < 10) {
            result += "0" + String.valueOf(month);
        } else {
            result += String.valueOf(month);
        }

        if (date < 10) {
            result += "0" + String.valueOf(date);
        } else {
            result += String.valueOf(date);
        }

        if (hour < 10) {
            result += "0" + String.valueOf(hour);
        } else {
            result += String.valueOf(hour);
        }

        if (minute < 10) {
            result += "0" + String.valueOf(minute);
        } else {
            result += String.valueOf(minute);
        }

        return result;
    }


}
