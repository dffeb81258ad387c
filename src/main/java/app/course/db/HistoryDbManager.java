/*
 * Provides one lazily created manager for the history database; its openDatabase points the
 * inherited db field at HistoryDbHelper's writable database.
 */
package app.course.db;

import com.obdera.framework.db.BaseDbManager;

public class HistoryDbManager extends BaseDbManager {

    private static HistoryDbManager instance;

    public static HistoryDbManager getInstance() {
        if (instance == null) {
            instance = new HistoryDbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        db = HistoryDbHelper.getInstance().getWritableDatabase();
    }
}
