/*
 * Formats a player time in milliseconds as a clock string; fractions of a second are dropped and
 * the hours field appears only from one hour on.
 */
package lib.video.player.base.util;

import java.util.Locale;

/**
 * Player times: milliseconds as mm:ss, or HH:mm:ss from one hour on.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long millis) {
        if (millis <= 0) {
            return "00:00";
        }
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        // For 3725000 ms: 3725 s, 1 hour, 62 % 60 = 2 minutes and 5 seconds, giving 01:02:05.
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
