/*
 * Turns a course-list response into CourseCw objects and flattens grouped items along the way. For
 * each JSON object in the items array, a non-empty array from CourseJson.firstArray means each
 * object inside it becomes a course. Otherwise the item itself is read as one course.
 * CourseCwListParser.readCourse maps the fields in both cases.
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
 * Parses the courses of a category (GET_COURSE_LIST), where the courses may come grouped: an item
 * that holds an array stands for the courses in it.
 */
public class NestedCourseCwParser extends BaseApiParser<CourseCw> {

    @Override
    public List<CourseCw> parse(DataResult<CourseCw> result, String response) {
        // A null from CourseJson.items is returned as null, not as an empty list.
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            return null;
        }
        List<CourseCw> courses = new ArrayList<CourseCw>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not JSON objects are skipped without adding anything.
            if (item == null) {
                continue;
            }
            JSONArray group = CourseJson.firstArray(item);
            // A group's own fields are never read. An item whose array holds two course objects
            // adds those two courses and nothing for the item itself.
            if (group.length() == 0) {
                courses.add(CourseCwListParser.readCourse(item));
            }
            for (int j = 0; j < group.length(); j++) {
                JSONObject course = group.optJSONObject(j);
                if (course != null) {
                    courses.add(CourseCwListParser.readCourse(course));
                }
            }
        }
        // Courses keep response order, with group members in their array order at the place of
        // their item.
        return courses;
    }
}
