package app.cache;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.db.BaseDatabase;

public class HomeDatabase extends BaseDatabase {

    private static HomeDatabase instance;

    public static HomeDatabase getInstance() {
        if (instance == null) {
            instance = new HomeDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
       // Opens home.db, which holds home_cache, LatestCourse and home_bottom_menu.
       database =
            HomeDbHelper.getInstance(BaseVolleyApplication.mContext).getWritableDatabase();
    }
}
