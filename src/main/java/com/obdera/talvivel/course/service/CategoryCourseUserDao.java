/*
 * Links courses to a category for the logged-in user in the VipCourseCategory_Course_User table,
 * and removes those links per category. Each method returns without touching the database when
 * PageExtra.getUid() or the category id is empty.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.text.TextUtils;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCw;

import app.course.db.CourseDbManager;

import java.util.List;

public class CategoryCourseUserDao {
    /**
     * The uid is rechecked for each course, so an empty uid skips every entry; an empty list
     * writes nothing.
     */
    public static void addCoursesToCategory(List<CourseCw> list, String categoryId) {
        for (CourseCw entity : list) {
            addCourseToCategory(entity, categoryId);
        }
    }

    public static void addCourseToCategory(CourseCw entity, String categoryId) {
        String uid = PageExtra.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("typeId", categoryId);
        values.put("userId", uid);
        values.put("courseId", entity.getCourseid());
        // Inserts straight away, with none of the update-then-insert step the other DAOs use and
        // no existence check.
        CourseDbManager.getInstance().insert("VipCourseCategory_Course_User", null, values);
    }


    public static void deleteCoursesFromCategory(String typeId) {
        String uid = PageExtra.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (TextUtils.isEmpty(typeId)) {
            return;
        }
        // Removes only the current user's links for the given type, leaving other users' rows for
        // that type in place.
        String sql = "delete from VipCourseCategory_Course_User where typeId = ? and userId = ?";
        String[] args = {typeId, uid};

        CourseDbManager.getInstance().execSQL(sql, (Object[]) args);
    }
}
