package com.talrivel.download268.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the Own table of 268Own.db (OwnDatabase), the downloaded audio. Values and
 * selection arguments are bound as parameters.
 */
public class OwnSyqDao {
    private final OwnDatabase helper;

    public OwnSyqDao(Context context) {
        helper = new OwnDatabase(context);
    }

    public long insertValueAudio(String table, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.insert(table, null, values);
    }

    public int deleteValueAudio(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.delete(table, whereClause, whereArgs);
    }

    public int updateValueAudio(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.update(table, values, whereClause, whereArgs);
    }

    /** The rows of table with the given columns; selection, its arguments and orderBy may be null. */
    public Cursor selectValueQueryAudio(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }
}
