/*
 * Lazily creates one manager. Its openDatabase sets the inherited db field to a writable handle
 * from the ExamDbHelper singleton, which is built from the application context.
 */
package app.database;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDbManager;

public class ExamDbManager extends BaseDbManager {

    private static ExamDbManager instance;

    public static ExamDbManager getInstance() {
        if (instance == null) {
            instance = new ExamDbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        db = ExamDbHelper.getInstance(BaseVolleyApplication.mContext).getWritableDatabase();
    }
}
