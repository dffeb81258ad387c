/*
 * Stores pending upload records in one SQLite table and hands them back as UploadRecord lists in
 * insertion order. Every access goes through db(), which opens the helper on first use against the
 * application context. insert fills in a missing guid before writing. Every query method goes
 * through query, which maps the columns in COLUMNS order onto the bean. delete removes records by
 * guid once UploadTask sees the server accept a batch.
 */
package com.obdera.datamanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.datamanager.bean.UploadRecord;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The records waiting for upload (upload_data.db, table upload_record), oldest first. A record
 * gets its guid when it is stored and leaves the store when the server has taken it.
 */
public class LocalUploadStore {

    private static final String TABLE = "upload_record";
    /**
     * This order must match the getString indexes in query: guid is 0 and siteid is 6.
     */
    private static final String COLUMNS = "guid, type, content, userid, status, extra, siteid";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "upload_data.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the autoincrement key that every query orders by, so records come back oldest
            // first. Nothing in the table keeps guid unique.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + "(_id integer primary key autoincrement,"
                    + "guid TEXT, type TEXT, content TEXT, userid TEXT, status TEXT, extra TEXT, siteid TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper helper;

    /**
     * Synchronized so that two concurrent first calls create only one helper. getWritableDatabase
     * is called each time and returns the database the helper already holds open.
     */
    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            helper = new Helper(BaseVolleyApplication.mContext);
        }
        return helper.getWritableDatabase();
    }

    public static void insert(UploadRecord record) {
        // A guid set by the caller is kept. A null or empty guid is replaced on the record object
        // itself, so the caller can read it after insert.
        if (record.getGuid() == null || record.getGuid().length() == 0) {
            record.setGuid(UUID.randomUUID().toString());
        }
        ContentValues values = new ContentValues();
        values.put("guid", record.getGuid());
        values.put("type", record.getType());
        values.put("content", record.getContent());
        values.put("userid", record.getUserId());
        values.put("status", record.getStatus());
        values.put("extra", record.getExtra());
        values.put("siteid", record.getSiteId());
        db().insert(TABLE, null, values);
    }

    public static List<UploadRecord> queryAll() {
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " ORDER BY _id", null);
    }

    public static List<UploadRecord> queryByType(String type) {
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE type = ? ORDER BY _id", new String[]{type});
    }

    /** The records of one type from position start to end (0-based, both included). */
    public static List<UploadRecord> queryRange(String type, String start, String end) {
        int from = Integer.parseInt(start);
        // Example: start "2" and end "4" give from 2 and count 3, so LIMIT 3 OFFSET 2 returns the
        // third to fifth records of the type. Text that is not a number throws
        // NumberFormatException, and end one below start gives LIMIT 0 and no rows.
        int count = Integer.parseInt(end) - from + 1;
        return query("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE type = ? ORDER BY _id LIMIT ? OFFSET ?",
                new String[]{type, String.valueOf(count), String.valueOf(from)});
    }

    /** Drops the records the server has taken. */
    public static void delete(String[] guids) {
        SQLiteDatabase db = db();
        for (String guid : guids) {
            // Null entries are skipped, and a guid that is not in the table deletes nothing. Each
            // guid runs as its own delete statement rather than in one transaction.
            if (guid != null) {
                db.delete(TABLE, "guid = ?", new String[]{guid});
            }
        }
    }

    private static List<UploadRecord> query(String sql, String[] args) {
        List<UploadRecord> list = new ArrayList<UploadRecord>();
        Cursor cursor = db().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                UploadRecord record = new UploadRecord();
                record.setGuid(cursor.getString(0));
                record.setType(cursor.getString(1));
                record.setContent(cursor.getString(2));
                record.setUserId(cursor.getString(3));
                record.setStatus(cursor.getString(4));
                record.setExtra(cursor.getString(5));
                record.setSiteId(cursor.getString(6));
                list.add(record);
            }
        } finally {
            // Closed in finally so that a failing read does not leave the cursor open.
            cursor.close();
        }
        // Empty, never null, when no row matches.
        return list;
    }
}
