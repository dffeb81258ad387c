/*
 * Runs BaseDbManager's insert, update and query through a subclass that opens an in-memory SQLite
 * database and counts the opens. A single open across all five calls shows that the manager reuses
 * the database it opened.
 */
package com.obdera.framework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaseDbManagerTest {

    /** Opens one in-memory database; counts the opens. */
    static class MemoryDb extends BaseDbManager {
        /**
         * Incremented on each openDatabase call; checked at the end to be exactly 1.
         */
        int opens;

        @Override
        public void openDatabase() {
            opens++;
            // Fills the inherited db field with a new in-memory database, so no file is created
            // and data lasts only as long as this object.
            db = SQLiteDatabase.create(null);
        }
    }

    @Test
    public void insertQueryUpdateGoThroughTheOpenedDatabase() {
        MemoryDb manager = new MemoryDb();
        manager.execSQL("create table Subject (EduSubjectID text, EduSubjectName text)");
        ContentValues cv = new ContentValues();
        cv.put("EduSubjectID", "7");
        cv.put("EduSubjectName", "Maths");
        // insert returns the new row id, which is above 0 on success.
        assertTrue(manager.insert("Subject", null, cv) > 0);

        ContentValues changed = new ContentValues();
        changed.put("EduSubjectName", "Physics");
        assertEquals(1, manager.update("Subject", changed, "EduSubjectID = ?", new String[] {"7"}));
        // No row has id "8", so update reports 0 rows changed.
        assertEquals(0, manager.update("Subject", changed, "EduSubjectID = ?", new String[] {"8"}));

        Cursor cursor = manager.query("select EduSubjectName from Subject where EduSubjectID = ?", new String[] {"7"});
        assertTrue(cursor.moveToFirst());
        assertEquals("Physics", cursor.getString(0));
        // Only one row matches, so there is no second row.
        assertFalse(cursor.moveToNext());
        cursor.close();
        // execSQL, insert, two updates and a query ran, yet the database was opened once.
        assertEquals(1, manager.opens);
    }
}
