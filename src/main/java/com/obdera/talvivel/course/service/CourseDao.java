/*
 * Stores course entries in the Course table with an update-then-insert upsert, keyed either by
 * course and subject or by course alone, and clears all courses of a subject. Both save methods
 * write the same eleven columns and differ only in their where clause.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;

import com.obdera.talvivel.course.entity.CourseCw;

import app.course.db.CourseDbManager;

import java.util.List;

public class CourseDao {
    public static void saveCourse(CourseCw entity) {
        // Matching on courseid and EduSubjectID lets the same course be kept once per subject.
        String where = "courseid = ? and EduSubjectID = ?";
        String[] args = {entity.getCourseid(), entity.getEduSubjectID()};
        ContentValues values = new ContentValues();
        values.put("SelCourseTitle", entity.getSelCourseTitle());
        values.put("EduSubjectID", entity.getEduSubjectID());
        values.put("playcount", entity.getPlaycount());
        values.put("rowNum", entity.getRowNum());
        values.put("tName", entity.getTName());
        values.put("Title", entity.getTitle());
        values.put("logo", entity.getLogo());
        // The courseCwid column takes the entity's getId(), while getCwID() goes into the separate
        // CwID column.
        values.put("courseCwid", entity.getId());
        values.put("courseid", entity.getCourseid());
        values.put("tId", entity.getTId());
        values.put("CwID", entity.getCwID());
        int result = CourseDbManager.getInstance().update("Course", values, where, args);
        // Only when the update matched no row is a fresh row inserted, so an existing row is never
        // duplicated here.
        if (result <= 0) {
            CourseDbManager.getInstance().insert("Course", null, values);
        }

    }

    public static void saveCourseByCourseId(CourseCw entity) {
        // With courseid as the only key, a course already stored under another subject is
        // overwritten, its EduSubjectID included, instead of being added again. If several rows
        // share the courseid, all of them are updated.
        String where = "courseid = ?";
        String[] args = {entity.getCourseid()};
        ContentValues values = new ContentValues();
        values.put("SelCourseTitle", entity.getSelCourseTitle());
        values.put("EduSubjectID", entity.getEduSubjectID());
        values.put("playcount", entity.getPlaycount());
        values.put("rowNum", entity.getRowNum());
        values.put("tName", entity.getTName());
        values.put("Title", entity.getTitle());
        values.put("logo", entity.getLogo());
        values.put("courseCwid", entity.getId());
        values.put("courseid", entity.getCourseid());
        values.put("tId", entity.getTId());
        values.put("CwID", entity.getCwID());
        int result = CourseDbManager.getInstance().update("Course", values, where, args);
        if (result <= 0) {
            CourseDbManager.getInstance().insert("Course", null, values);
        }

    }

    /**
     * Deletes every row whose EduSubjectID equals subjectId, with no user filter.
     */
    public static void deleteCoursesBySubject(String subjectId) {
        String sql = "delete from Course where EduSubjectID = ?";
        String[] args = {subjectId};
        CourseDbManager.getInstance().execSQL(sql, (Object[]) args);
    }

    /**
     * Uses the courseid-only key, so a list holding the same course twice leaves one row with the
     * later entry's values.
     */
    public static void saveCourses(List<CourseCw> courses) {
        for (CourseCw entity : courses) {
            saveCourseByCourseId(entity);
        }
    }

}
