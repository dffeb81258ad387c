package com.talrivel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the tables of 268xue.db (DBOpenHelper). Values and selection arguments are
 * bound as parameters.
 */
public class SyqDao {
    private final DBOpenHelper helper;

    public SyqDao(Context context) {
        helper = new DBOpenHelper(context);
    }

    public long insertValue(String table, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.insert(table, null, values);
    }

    public int deleteValue(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.delete(table, whereClause, whereArgs);
    }

    public int updateValue(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return db.update(table, values, whereClause, whereArgs);
    }

    /** The rows of table with the given columns; selection, its arguments and orderBy may be null. */
    public Cursor selectValueQuery(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = helper.getReadableDatabase();
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }
}
