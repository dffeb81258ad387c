/*
 * Writes a JSON string into the home_cache table of acc_course.db, replacing the row for the same
 * signID or adding a row when none exists.
 */
package app.cache;

import android.content.ContentValues;

public class HomeCacheStore {
    public static void saveCache(String signId, String json) {

        String table = "home_cache";

        ContentValues values = new ContentValues();
        String[] selectionArgs = {signId};
        values.put("signID", signId);
        values.put("json", json);

        int num = AccCourseDatabase.getInstance().update(table, values, "signID = ? ", selectionArgs);

        // No row matched the signID, so the values go in as a new row.
        if (num <= 0) {
            AccCourseDatabase.getInstance().insert(table, null, values);
        }

    }
}
