/*
 * Opens the database file 268Own.db at version 1 and, on first creation, builds the Own table
 * whose columns OwnDataSet reads and writes by name.
 */
package com.talrivel.download268.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

public class OwnDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public OwnDatabase(Context context) {
        // 创建数据库
        super(context,"268Own.db",null,VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an autoincrement key that OwnDataSet never reads, since it matches records by
        // videoId; IF NOT EXISTS makes a repeated run leave an existing table alone.
        String sql = "CREATE TABLE IF NOT EXISTS Own(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "url VARCHAR(400)," +
                "Name VARCHAR(255)," +
                "status VARCHAR(400)," +
                "progress INTEGER," +
                "courseName VARCHAR(255)," +
                "videoImageUrl VARCHAR(255)," +
                "parentName VARCHAR(255)," +
                "fileType VARCHAR(255)," +
                "Overallprogress VARCHAR(255)," +
                "erreo VARCHAR(255)," +
                "teacherName VARCHAR(255)," +
                "step VARCHAR(255)," +
                "playcount INTEGER," +
                "parentId INTEGER," +
                "videoId VARCHAR(255)" +
                ")";
        // db is typed SQLiteDatabase, so any non-null db takes the instrumented branch.
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }
        else{
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
