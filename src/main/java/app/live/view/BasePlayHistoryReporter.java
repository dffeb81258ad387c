package app.live.view;

/**
 * Base of PlayHistoryReporter, which only adds static helpers.
 */
public class BasePlayHistoryReporter {
}
