/*
 * Gives subclasses one lazily opened SQLite handle: every statement goes through database(), which
 * calls openDatabase whenever db is null or closed, so the first call and the first call after
 * close() both reopen it. The many execute and query names are aliases that all end in the same
 * SQLiteDatabase call.
 */
package com.obdera.framework.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Access to one SQLite database: subclasses open it in openDatabase by setting db, which happens
 * before the first statement and again whenever it was closed. Statements take their values as
 * bind arguments.
 */
public abstract class BaseDbManager {

    protected SQLiteDatabase db;

    public abstract void openDatabase();

    /**
     * Synchronized together with close(), so a check-and-open on one instance cannot interleave
     * with a close. It returns the field exactly as openDatabase left it.
     */
    protected synchronized SQLiteDatabase database() {
        if (db == null || !db.isOpen()) {
            openDatabase();
        }
        return db;
    }

    public void execSQL(String sql) {
        database().execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        // A null bindArgs takes the one-argument execSQL, because SQLiteDatabase.execSQL(sql,
        // bindArgs) rejects a null array.
        if (bindArgs == null) {
            database().execSQL(sql);
        } else {
            database().execSQL(sql, bindArgs);
        }
    }

    /**
     * Alias of execSQL, so a null bindArgs is handled the same way.
     */
    public void execSql(String sql, Object[] bindArgs) {
        execSQL(sql, bindArgs);
    }

    public void execute(String sql, Object[] bindArgs) {
        execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database().rawQuery(sql, selectionArgs);
    }

    public Cursor query(String sql, String[] selectionArgs) {
        return rawQuery(sql, selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database().update(table, values, whereClause, whereArgs);
    }

    /**
     * Callers pair this with endTransaction; only setTransactionSuccessful before endTransaction
     * commits, otherwise the statements between them roll back.
     */
    public void beginTransaction() {
        database().beginTransaction();
    }

    public void setTransactionSuccessful() {
        database().setTransactionSuccessful();
    }

    public void endTransaction() {
        database().endTransaction();
    }

    public synchronized void close() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        // The field is cleared even if the handle was already closed, so the next database() call
        // reopens through openDatabase.
        db = null;
    }
}
