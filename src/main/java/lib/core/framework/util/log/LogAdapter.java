package lib.core.framework.util.log;

/**
 * A place log lines go to; Logger.addLogAdapter takes these and hands each line to every adapter
 * that accepts its priority (android.util.Log priorities).
 */
public interface LogAdapter {

    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message);
}
