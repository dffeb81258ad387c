/*
 * Registers two adapters with Logger on the first init that gets a context: the default one and
 * FileLogAdapter, which appends timestamped lines to the log file. After that, the static flag
 * turns later init calls into no-ops, so no adapter is added twice.
 */
package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.core.framework.util.log.DefaultLogAdapter;
import lib.core.framework.util.log.LogAdapter;

/**
 * Sets up the app's log: lines go to logcat and, from INFO up, to the log file that the settings
 * page shows and uploads, <external storage root>/<package name>.txt.
 */
public class LogHelper {

    private static boolean initialized;

    public static synchronized void init(Context context) {
        // A null context returns without setting initialized, so a later call that has a context
        // still sets up the log.
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        Logger.addLogAdapter(new DefaultLogAdapter());
        Logger.addLogAdapter(new FileLogAdapter(getLogFile(context)));
    }

    public static File getLogFile(Context context) {
        return new File(Environment.getExternalStorageDirectory(), context.getPackageName() + ".txt");
    }

    static class FileLogAdapter implements LogAdapter {
        private final File file;

        FileLogAdapter(File file) {
            this.file = file;
        }

        @Override
        public boolean isLoggable(int priority, String tag) {
            // Storage is checked for each line, so the file takes nothing while external storage
            // is not writable and resumes once it is.
            return priority >= Log.INFO && StorageUtils.isExternalStorageWritable();
        }

        /**
         * Synchronized so lines from several threads are not interleaved in the file; each line
         * opens the file in append mode and closes it again, so nothing stays open between calls.
         */
        @Override
        public synchronized void log(int priority, String tag, String message) {
            String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " " + tag + ": " + message + "\n";
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file, true);
                out.write(line.getBytes("UTF-8"));
            } catch (IOException ignored) {
                // the log must never break the app
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
