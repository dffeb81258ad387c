/*
 * Gives the app one lazily created database manager whose connection is a writable handle to
 * acc_course.db. The handle is opened through AccCourseDbHelper with the context held in
 * BaseVolleyApplication.
 */
package app.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDbManager;

public class AccCourseDatabase extends BaseDbManager {

    private static AccCourseDatabase instance;

    public static AccCourseDatabase getInstance() {
        if (instance == null) {
            instance = new AccCourseDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        db =
            AccCourseDbHelper.getInstance(BaseVolleyApplication.mContext)
                .getWritableDatabase();
    }
}
