package app.record;

import core.app.AppContext;
import core.util.db.BaseDb;

public class PlayerRecordDb extends BaseDb {

    private PlayerRecordDb() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, guarded by JVM
     * class-initialisation locking.
     */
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
