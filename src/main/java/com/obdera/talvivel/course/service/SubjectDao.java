/*
 * Persists Subject rows in the Subject table through the shared CourseDbManager. saveSubject
 * writes one subject keyed by EduSubjectID, loadSubjects reads them all back in OrderNo order, and
 * clearSubjects deletes every row.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.database.Cursor;

import app.course.db.CourseDbManager;
import com.obdera.talvivel.course.entity.Subject;

import java.util.ArrayList;
import java.util.List;

public class SubjectDao {

	/**
	 * 保存科目
	 */
	public static void saveSubject(Subject subject) {
		// A null subject is ignored without touching the database.
		if (subject != null) {
			String[] selectionArgs = new String[] { subject.getEduSubjectID() };
			ContentValues cv = new ContentValues();
			cv.put("CourseEduID", subject.getCourseEduID());
			cv.put("dispname", subject.getDispname());
			cv.put("EduSubjectID", subject.getEduSubjectID());
			cv.put("EduSubjectName", subject.getEduSubjectName());
			cv.put("isCourse", subject.getIsCourse());
			cv.put("OrderNo", subject.getOrderNo());
			cv.put("courseUrl", subject.getCourseUrl());

			// Updates first and inserts only when no row has this EduSubjectID, so saving the same
			// subject again replaces its fields instead of adding a duplicate.
			int rows = CourseDbManager.getInstance().update("Subject", cv, "EduSubjectID = ?",
					selectionArgs);
			if (rows <= 0)
				CourseDbManager.getInstance().insert("Subject", null, cv);
		}
	}

	/**
	 * 从数据库中获取所有科目信息
	 */
	public static List<Subject> loadSubjects() {
		List<Subject> subjects = null;
		Cursor cursor = CourseDbManager.getInstance().rawQuery(
				"select * from Subject order by OrderNo ASC",
				null);
		// The result is null only without a cursor; an empty table gives an empty list, and rows
		// keep the ascending OrderNo order of the query.
		if (cursor != null) {
			subjects = new ArrayList();
			while (cursor.moveToNext()) {
				Subject subject = new Subject();
				subject.setCourseEduID(cursor.getString(cursor
						.getColumnIndex("CourseEduID")));
				subject.setEduSubjectID(cursor.getString(cursor
						.getColumnIndex("EduSubjectID")));
				subject.setDispname(cursor.getString(cursor
						.getColumnIndex("dispname")));
				subject.setEduSubjectName(cursor.getString(cursor
						.getColumnIndex("EduSubjectName")));
				// OrderNo is read as an int, while the other columns are read as strings.
				subject.setOrderNo(cursor.getInt(cursor.getColumnIndex("OrderNo")));
				subject.setIsCourse(cursor.getString(cursor
						.getColumnIndex("isCourse")));
				subject.setCourseUrl(cursor.getString(cursor
						.getColumnIndex("courseUrl")));

				subjects.add(subject);
			}
			cursor.close();
		}
		return subjects;
	}

	/**
	 * 清空所有科目
	 */
	public static void clearSubjects() {
		CourseDbManager.getInstance().execSQL("delete from Subject");
	}

}
