/*
 * Stores and reads course records in the CourseInfo table, using CwID as the key every method
 * filters on. saveCourseInfo writes by update-then-insert, findCourseInfo and getCwareId read rows
 * back, and deleteCourseInfo removes them. All of them go through the shared CourseDbManager
 * instance.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.database.Cursor;

import app.course.db.CourseDbManager;
import com.obdera.talvivel.course.entity.CourseInfo;

public class CourseInfoDao {

	public static void saveCourseInfo(CourseInfo courseInfo) {
		String[] selectionArgs = new String[] { courseInfo.getCwID() };
		ContentValues cv = new ContentValues();
		cv.put("SelCourseTitle", courseInfo.getSelCourseTitle());
		cv.put("tCareer", courseInfo.getTCareer());
		cv.put("Courseid", courseInfo.getCourseid());
		cv.put("tName", courseInfo.getTName());
		cv.put("logo", courseInfo.getLogo());
		cv.put("tId", courseInfo.getTId());
		cv.put("CwID", courseInfo.getCwID());
		cv.put("CwareID", courseInfo.getCwareID());

		// Updates every row whose CwID matches, and inserts a new row only when none matched, so
		// saving twice with the same CwID leaves one row rather than two.
		int rows = CourseDbManager.getInstance().update("CourseInfo", cv,
				"CwID = ?", selectionArgs);
		if (rows <= 0)
			CourseDbManager.getInstance().insert("CourseInfo", null, cv);
	}

	public static CourseInfo findCourseInfo(String cwId) {
		CourseInfo courseInfo = null;
		String[] selectionArgs = new String[] { cwId };
		Cursor cursor = CourseDbManager
				.getInstance()
				.rawQuery("select * from CourseInfo where CwID = ?",
						selectionArgs);
		if (cursor != null) {
			// Each row overwrites courseInfo, so with several rows for one CwID the last one read
			// is returned; with none the result stays null.
			while (cursor.moveToNext()) {
				courseInfo = new CourseInfo();
				courseInfo.setSelCourseTitle(cursor.getString(cursor
						.getColumnIndex("SelCourseTitle")));
				courseInfo.setTCareer(cursor.getString(cursor
						.getColumnIndex("tCareer")));
				courseInfo.setCourseid(cursor.getString(cursor
						.getColumnIndex("Courseid")));
				courseInfo.setTName(cursor.getString(cursor
						.getColumnIndex("tName")));
				courseInfo.setLogo(cursor.getString(cursor
						.getColumnIndex("logo")));
				courseInfo.setTId(cursor.getString(cursor.getColumnIndex("tId")));
				courseInfo.setCwID(cursor.getString(cursor.getColumnIndex("CwID")));
				courseInfo.setCwareID(cursor.getString(cursor
						.getColumnIndex("CwareID")));
			}
			cursor.close();
		}
		return courseInfo;
	}

	/**
	 * 返回课程对应的CwareID
	 * 
	 * @param cwId
	 *            课程id
	 * @return cware id
	 */
	public static String getCwareId(String cwId) {
		String cWareid = "";
		String[] selectionArgs = new String[] { cwId };
		Cursor c = CourseDbManager.getInstance().rawQuery(
				"select CwareID from CourseInfo where CwID = ?", selectionArgs);
		// With no matching row the empty string set above is returned; otherwise only the first
		// row's CwareID is read, because the break ends the loop.
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				cWareid = c.getString(c.getColumnIndex("CwareID"));
				break;
			}
		}
		c.close();
		return cWareid;
	}

	public static void deleteCourseInfo(String cwId) {
		String[] selectionArgs = new String[] { cwId };
		// The CwID is bound to the placeholder, and only CourseInfo rows are removed.
		CourseDbManager.getInstance().execSQL("delete from CourseInfo where CwID = ?",
				(Object[]) selectionArgs);
	}

}
