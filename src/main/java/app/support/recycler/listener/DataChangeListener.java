package app.support.recycler.listener;

/**
 * Told when a list's data has changed.
 */
public interface DataChangeListener {
    void onDataChanged();
}
