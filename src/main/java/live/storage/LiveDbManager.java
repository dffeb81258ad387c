/*
 * Provides the single BaseDbManager for live.db. openDatabase stores LiveDbHelper's writable
 * database, built from the application context, in the inherited db field.
 */
package live.storage;

import lib.core.framework.app.AppContext;
import com.obdera.framework.db.BaseDbManager;

public class LiveDbManager extends BaseDbManager {

    private LiveDbManager() {

    }

    public static LiveDbManager getInstance() {
        return LiveDbManagerHolder.instance;
    }

    private final static class LiveDbManagerHolder {

        private static final LiveDbManager instance = new LiveDbManager();
    }

    @Override
    public void openDatabase() {
        db = LiveDbHelper.getInstance(AppContext.getContext()).getWritableDatabase();
    }

}
