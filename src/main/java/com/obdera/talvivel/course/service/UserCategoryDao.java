/*
 * Records which categories belong to the logged-in user in VipCourseCategory_User, and clears
 * them. Both write paths return without touching the database when PageExtra.getUid() is empty.
 */
package com.obdera.talvivel.course.service;

import android.content.ContentValues;
import android.text.TextUtils;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.CourseCatgory;

import app.course.db.CourseDbManager;

import java.util.List;

public class UserCategoryDao {
    /**
     * The uid is rechecked per category, so an empty uid skips every entry; an empty list writes
     * nothing.
     */
    public static void saveCategories(List<CourseCatgory> categories) {
        for (CourseCatgory category : categories) {
            saveUserCategory(category);
        }
    }

    public static void saveUserCategory(CourseCatgory category) {
        String uid = PageExtra.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("typeId", category.getTypeId());
        values.put("userId", uid);
        // Inserts directly with no update or existence check. Unlike CategoryCourseUserDao, it
        // does not return early on an empty typeId.
        CourseDbManager.getInstance().insert("VipCourseCategory_User", null, values);
    }

    /**
     * Removes every category link of the current user, not just one type.
     */
    public static void deleteUserCategories() {
        String uid = PageExtra.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        String sql = "delete from VipCourseCategory_User where userId = ?";
        String[] args = {uid};

        CourseDbManager.getInstance().execSQL(sql, (Object[]) args);
    }
}
