package com.blueware.agent.android.instrumentation;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the OneAPM (Blueware) agent's woven-in SQLite wrappers. The agent is not rebuilt:
 * each call just makes the plain SQLiteDatabase call it wraps.
 */
public final class SQLiteInstrumentation {

    private SQLiteInstrumentation() {
    }

    public static Cursor rawQuery(SQLiteDatabase database, String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public static void execSQL(SQLiteDatabase database, String sql) throws SQLException {
        database.execSQL(sql);
    }
}
