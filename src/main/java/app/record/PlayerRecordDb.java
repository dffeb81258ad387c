/*
 * Holds the player-record manager as a single instance, created when the holder class first loads.
 * Its openDatabase points the inherited db field at PlayerDbHelper's writable database, using
 * AppContext's context.
 */
package app.record;

import lib.core.framework.app.AppContext;
import com.obdera.framework.db.BaseDbManager;

public class PlayerRecordDb extends BaseDbManager {

    private PlayerRecordDb() {
    }

    private static final class InstanceHolder {
        private static final PlayerRecordDb instance = new PlayerRecordDb();
    }

    public static PlayerRecordDb getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void openDatabase() {
        db = PlayerDbHelper.getInstance(AppContext.getContext()).getWritableDatabase();
    }

}
