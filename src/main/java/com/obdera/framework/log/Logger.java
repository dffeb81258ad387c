/*
 * Routes log lines by priority to the registered LogAdapters, or to logcat while none is
 * registered. Every public method ends in print, which fixes up the tag, turns the message into a
 * string and snapshots the adapter list under its lock. The varargs overloads build the message
 * first through format. The adapter list is static and shared by all threads, and adding an
 * adapter turns off the direct logcat output.
 */
package com.obdera.framework.log;

import android.util.Log;

import lib.core.framework.util.log.LogAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's log: each line goes to every added LogAdapter that accepts its priority, or to logcat while none is added.
 * A message given with extra arguments is formatted with String.format when it holds a '%',
 * else the arguments are appended to it.
 */
public class Logger {

    private static final String DEFAULT_TAG = "Logger";
    /**
     * Shared by all threads; every read and write synchronizes on the list itself.
     */
    private static final List<LogAdapter> adapters = new ArrayList<LogAdapter>();

    public static void addLogAdapter(LogAdapter adapter) {
        // A null adapter is ignored, so print never has to check for one.
        if (adapter == null) {
            return;
        }
        synchronized (adapters) {
            adapters.add(adapter);
        }
    }

    public static void v(Object tag, Object message) {
        print(Log.VERBOSE, tag, message);
    }

    public static void log(Object message) {
        print(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void log(Object tag, Object message) {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(Object tag, Object message) {
        print(Log.DEBUG, tag, message);
    }

    public static void debug(Object tag, String message, Object... args) {
        print(Log.DEBUG, tag, format(message, args));
    }

    public static void info(Object tag, Object message) {
        print(Log.INFO, tag, message);
    }

    public static void info(Object tag, String message, Object... args) {
        print(Log.INFO, tag, format(message, args));
    }

    public static void warn(Object tag, Object message) {
        print(Log.WARN, tag, message);
    }

    public static void error(Object tag, Object message) {
        print(Log.ERROR, tag, message);
    }

    public static void error(Object tag, String message, Object... args) {
        print(Log.ERROR, tag, format(message, args));
    }

    public static void i(Object tag, Object message) {
        print(Log.INFO, tag, message);
    }

    public static void e(Object tag, Object message) {
        print(Log.ERROR, tag, message);
    }

    public static void logError(Object tag, Object message) {
        print(Log.ERROR, tag, message);
    }

    public static void logException(Object tag, Object message) {
        print(Log.ERROR, tag, message);
    }

    /**
     * Example: ("id %d", 5) gives "id 5"; ("count", 3) has no '%' and gives "count3"; ("%z", 1)
     * makes String.format throw, so it falls back to appending and gives "%z1". A null message
     * with arguments gives "null" followed by them.
     */
    static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return message;
        }
        if (message != null && message.indexOf('%') >= 0) {
            try {
                return String.format(message, args);
            } catch (RuntimeException ignored) {
                // not a format string: fall through and append
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

    private static void print(int priority, Object tag, Object message) {
        // A null tag, or one whose string form is empty, becomes "Logger".
        String t = tag == null || String.valueOf(tag).length() == 0 ? DEFAULT_TAG : String.valueOf(tag);
        String m = String.valueOf(message);
        List<LogAdapter> current;
        synchronized (adapters) {
            // Adapters are called on a copy, outside the lock, so an adapter added during logging
            // cannot disturb the loop.
            current = new ArrayList<LogAdapter>(adapters);
        }
        // Once any adapter is added, logcat gets nothing directly; each adapter decides through
        // isLoggable.
        if (current.isEmpty()) {
            Log.println(priority, t, m);
            return;
        }
        for (LogAdapter adapter : current) {
            if (adapter.isLoggable(priority, t)) {
                adapter.log(priority, t, m);
            }
        }
    }
}
