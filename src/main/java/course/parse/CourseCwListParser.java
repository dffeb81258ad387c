/*
 * Parses the course list answer. CourseJson.items validates the answer and yields the item array.
 * Each object in it is then mapped field by field to a CourseCw by readCourse, which is
 * package-private and so reachable from the rest of course.parse.
 */
package course.parse;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.talvivel.course.entity.CourseCw;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a list of courses (COURSE_LIST).
 */
public class CourseCwListParser extends BaseApiParser<CourseCw> {

    @Override
    public List<CourseCw> parse(DataResult<CourseCw> result, String response) {
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            // CourseJson.items has already recorded the failure in result.
            return null;
        }
        List<CourseCw> courses = new ArrayList<CourseCw>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are dropped without an error.
            if (item != null) {
                courses.add(readCourse(item));
            }
        }
        return courses;
    }

    static CourseCw readCourse(JSONObject item) {
        // Every field is read with optString, so a missing key gives "" and a number such as
        // rowNum comes back as its text, e.g. 3 becomes "3".
        CourseCw course = new CourseCw();
        course.setCwareID(item.optString("CwareID"));
        course.setCwID(item.optString("CwID"));
        course.setTitle(item.optString("Title"));
        course.setSelCourseTitle(item.optString("SelCourseTitle"));
        course.setRowNum(item.optString("rowNum"));
        course.setPlaycount(item.optString("playcount"));
        course.setLogo(item.optString("logo"));
        course.setCourseid(item.optString("courseid"));
        course.setTId(item.optString("tId"));
        course.setTName(item.optString("tName"));
        course.setId(item.optString("id"));
        course.setEduSubjectID(item.optString("EduSubjectID"));
        return course;
    }
}
