/*
 * Keeps home page course entries in the LatestCourse table of home.db. saveCourse upserts one
 * course keyed by its course id, and loadCourses reads every row back into new CourseListBean
 * objects in row-id order.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.talvivel.user.response.HomePageResponse;

import java.util.ArrayList;
import java.util.List;

public class LatestCourseStore {

    /**
     * A null course is ignored. The update runs first; a count of zero or less means no row has
     * this Courseid, so a new row is inserted. An update keeps the row's _id, so saving courses A,
     * B and then A again still loads back as A, B.
     */
    public static void saveCourse(HomePageResponse.DataBean.CourseListBean course) {
        if (course != null) {
            String[] selectionArgs = {course.getCourseid()};
            ContentValues values = new ContentValues();
            values.put("SelCourseTitle", course.getSelCourseTitle());
            values.put("Title", course.getTitle());
            values.put("logo", course.getLogo());
            values.put("Courseid", course.getCourseid());
            values.put("tagId", course.getTagId());
            values.put("CwID", course.getCwID());
            values.put("AddTime", course.getAddTime());
            int num =
                HomeDatabase.getInstance().update("LatestCourse", values, "Courseid = ?",
                    selectionArgs);
            if (num <= 0) {
                HomeDatabase.getInstance().insert("LatestCourse", null, values);
            }
        }
    }

    public static List<HomePageResponse.DataBean.CourseListBean> loadCourses() {

        // The result stays null only when the query returns no cursor; a table without rows gives
        // an empty list.
        List<HomePageResponse.DataBean.CourseListBean> courseList = null;
        Cursor cursor =
            HomeDatabase.getInstance().rawQuery("select * from LatestCourse order by _id ASC", null);
        if (cursor != null) {
            courseList = new ArrayList<>();
            // Columns are looked up by name, so the order of the table's columns does not matter.
            while (cursor.moveToNext()) {
                HomePageResponse.DataBean.CourseListBean course =
                    new HomePageResponse.DataBean.CourseListBean();
                String selCourseTitle =
                    cursor.getString(cursor.getColumnIndex("SelCourseTitle"));
                String title = cursor.getString(cursor.getColumnIndex("Title"));
                String logo = cursor.getString(cursor.getColumnIndex("logo"));
                String Courseid = cursor.getString(cursor.getColumnIndex("Courseid"));
                String CwID = cursor.getString(cursor.getColumnIndex("CwID"));
                int tagId = cursor.getInt(cursor.getColumnIndex("tagId"));
                String AddTime = cursor.getString(cursor.getColumnIndex("AddTime"));

                course.setSelCourseTitle(selCourseTitle);
                course.setTitle(title);
                course.setLogo(logo);
                course.setCourseid(Courseid);
                course.setCwID(CwID);
                course.setTagId(tagId);
                course.setAddTime(AddTime);

                courseList.add(course);
            }
            // The cursor is closed only after every row has been copied into a bean.
            cursor.close();
        }
        return courseList;
    }
}
