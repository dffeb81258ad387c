/*
 * Decides once, at construction, whether to log, and tags every line with the package name.
 */
package lib.core.framework.util.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Writes lines to logcat only while the application is debuggable, prefixing the tag with the
 * package name.
 */
public class ContextLogAdapter implements LogAdapter {

    private final boolean debuggable;

    private final String prefix;

    public ContextLogAdapter(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // FLAG_DEBUGGABLE comes from the manifest, so a non-debuggable build logs nothing.
        this.debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        this.prefix = context.getPackageName();
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        // Priority and tag are ignored; only the debuggable flag decides.
        return debuggable;
    }

    @Override
    public void log(int priority, String tag, String message) {
        // Log.println needs a message, so null is written as "null". A null tag leaves "package/".
        Log.println(priority, prefix + "/" + (tag == null ? "" : tag), message == null ? "null" : message);
    }
}
