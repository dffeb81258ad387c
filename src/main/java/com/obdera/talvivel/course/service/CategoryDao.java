/*
 * Saves a course category by updating the VipCourseCategory row with the same typeId, inserting a
 * new row only when that update changed nothing.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;

import com.obdera.talvivel.course.entity.CourseCatgory;

import app.course.db.CourseDbManager;

public class CategoryDao {
    public static void saveCategory(CourseCatgory entity) {

        String where = "typeId = ?";

        String[] args = {entity.getTypeId()};

        ContentValues values = new ContentValues();
        values.put("typeId", entity.getTypeId());
        values.put("typeName", entity.getTypeName());
        // update returns the number of rows changed; 0 means no row had this typeId yet.
        int result = CourseDbManager.getInstance().update("VipCourseCategory", values, where, args);
        if (result <= 0) {
            CourseDbManager.getInstance().insert("VipCourseCategory", null, values);
        }
    }
}
