/*
 * Gives the app one lazily created database manager whose connection is a writable handle to
 * home.db. The handle is opened through HomeDbHelper with the context held in
 * BaseVolleyApplication.
 */
package app.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDbManager;

public class HomeDatabase extends BaseDbManager {

    private static HomeDatabase instance;

    public static HomeDatabase getInstance() {
        if (instance == null) {
            instance = new HomeDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
       db =
            HomeDbHelper.getInstance(BaseVolleyApplication.mContext).getWritableDatabase();
    }
}
