/*
 * Creates and versions the SQLite file acc_course.db, which holds one home_cache table of JSON
 * strings keyed by a signID text column.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AccCourseDbHelper extends SQLiteOpenHelper {

    private static AccCourseDbHelper instance;

    private AccCourseDbHelper(Context context) {
        // Schema version 13: when the stored file has a lower version, SQLiteOpenHelper calls
        // onUpgrade.
        super(context, "acc_course.db", null, 13);
    }

    public static AccCourseDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AccCourseDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql =
            "CREATE TABLE IF NOT EXISTS home_cache(_id integer primary key autoincrement,"
                + ""
                + "signID TEXT,"
                + "json TEXT"
                + ")";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading only reruns the create statement, and IF NOT EXISTS leaves an existing
        // home_cache table and its rows as they are.
        onCreate(db);
    }
}
