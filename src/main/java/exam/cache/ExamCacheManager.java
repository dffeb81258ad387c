/*
 * Lazily created single manager whose openDatabase fills the inherited db field with the writable
 * exam database from ExamDatabaseHelper, using the application context.
 */
package exam.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDbManager;

public class ExamCacheManager extends BaseDbManager {

    private static ExamCacheManager instance;

    public static ExamCacheManager getInstance() {
        if (instance == null) {
            instance = new ExamCacheManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        db = ExamDatabaseHelper.getInstance(BaseVolleyApplication.mContext).getWritableDatabase();
    }
}
