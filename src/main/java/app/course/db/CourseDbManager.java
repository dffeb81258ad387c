/*
 * Provides one lazily created manager for the course database; its openDatabase points the
 * inherited db field at CourseDbHelper's writable database.
 */
package app.course.db;

import com.obdera.framework.db.BaseDbManager;

public class CourseDbManager extends BaseDbManager {

    private static CourseDbManager instance;

    public static CourseDbManager getInstance() {
        if (instance == null) {
            instance = new CourseDbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        db = CourseDbHelper.getInstance().getWritableDatabase();
    }
}
