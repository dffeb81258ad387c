/*
 * Creates and versions home.db, which holds three tables: home_cache for JSON by signID,
 * LatestCourse for the course rows read and written by LatestCourseStore, and home_bottom_menu for
 * named, sorted entries. One instance is created lazily from the first context passed in and is
 * then reused. An upgrade reruns the create statements and, for files older than version 6, adds
 * any missing columns to a course_cware table.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HomeDbHelper extends SQLiteOpenHelper {

    private static HomeDbHelper instance;

    private HomeDbHelper(Context context) {
        // Schema version 6, so the oldVersion < 6 branch in onUpgrade runs only for files created
        // before this version.
        super(context, "home.db", null, 6);
    }

    public static HomeDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HomeDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlCache =
            "CREATE TABLE IF NOT EXISTS home_cache(_id integer primary key autoincrement,"
                + ""
                + "signID TEXT,"
                + "json TEXT"
                + ")";

        db.execSQL(sqlCache);

        db.execSQL("CREATE TABLE IF NOT EXISTS LatestCourse(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "SelCourseTitle TEXT,AddTime TEXT,Title TEXT,logo TEXT,Courseid TEXT,tagId INTEGER,CwID TEXT)");

        db.execSQL("CREATE TABLE IF NOT EXISTS home_bottom_menu(_id integer primary key autoincrement,"
            + "name TEXT,sort INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate adds any of the three tables that an older file lacks, while IF NOT
        // EXISTS leaves existing tables and their rows alone.
        onCreate(db);
        if (oldVersion < 6) {
            // The stored CREATE statement of course_cware is read as text. If no such table
            // exists, moveToFirst fails and no column is added.
            Cursor cursor = db.rawQuery("select sql from sqlite_master where tbl_name='course_cware'", null);
            if (cursor.moveToFirst()) {
                String cursorSql = cursor.getString(0);
                // Each column is added only when its lowercased name appears nowhere in that
                // statement, so running the upgrade again does not add a column twice.
                if (!cursorSql.toLowerCase().contains("datnum")) {
                    String dctract = "alter table course_cware add column datNum TEXT";
                    db.execSQL(dctract);
                }
                if (!cursorSql.toLowerCase().contains("quenum")) {
                    String dctract = "alter table course_cware add column queNum TEXT";
                    db.execSQL(dctract);
                }
                if (!cursorSql.toLowerCase().contains("zbflag")) {
                    String dctract = "alter table course_cware add column zbflag TEXT";
                    db.execSQL(dctract);
                }
                if (!cursorSql.toLowerCase().contains("zbstarttime")) {
                    String dctract = "alter table course_cware add column zbstartTime TEXT";
                    db.execSQL(dctract);
                }
            }
            cursor.close();
        }

            // This statement matches the home_bottom_menu one in onCreate, so after onCreate has
            // run, IF NOT EXISTS makes it change nothing.
            String sql =
                "CREATE TABLE IF NOT EXISTS home_bottom_menu(_id integer primary key autoincrement,"
                    + ""
                    + "name TEXT," + "sort INTEGER" + "" + ")";

            db.execSQL(sql);

    }
}
