/*
 * Lazily created singleton database manager. Its openDatabase fills the inherited db field with a
 * writable database from the shared JPushDbHelper, built with the application context.
 */
package g.e.m.f.database;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDbManager;

/**
 * 描述: 极光推送数据库 <br>
 */
public class JPushDatabase extends BaseDbManager {

    private static JPushDatabase instance;

    public static JPushDatabase getInstance() {
        if (instance == null) {
            instance = new JPushDatabase();
        }

        return instance;
    }


    @Override
    public void openDatabase() {
        db = JPushDbHelper.getInstance(BaseVolleyApplication.mContext)
                .getWritableDatabase();
    }
}
