/*
 * Accepts every priority and tag and writes the line unchanged.
 */
package lib.core.framework.util.log;

import android.util.Log;

/**
 * Writes every line to logcat.
 */
public class DefaultLogAdapter implements LogAdapter {

    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String message) {
        // Replaces a null tag with "" and a null message with "null" before calling Log.println.
        Log.println(priority, tag == null ? "" : tag, message == null ? "null" : message);
    }
}
