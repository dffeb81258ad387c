/*
 * Turns the course api's answer into category entities. CourseJson.items checks the code and finds
 * the item array. Each object in that array becomes one CourseCatgory with its typeId and
 * typeName, and a missing key gives "".
 */
package course.parse;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.request.core.BaseApiParser;
import com.obdera.talvivel.course.entity.CourseCatgory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the course categories (GET_CATEGORY_LIST): each with its typeId and typeName.
 */
public class CourseCategoryParser extends BaseApiParser<CourseCatgory> {

    @Override
    public List<CourseCatgory> parse(DataResult<CourseCatgory> result, String response) {
        JSONArray items = CourseJson.items(result, response);
        if (items == null) {
            // null tells the caller that the answer failed; CourseJson has already set the failure
            // on result.
            return null;
        }
        List<CourseCatgory> categories = new ArrayList<CourseCatgory>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Entries that are not objects are skipped, so the list can be shorter than the array.
            if (item == null) {
                continue;
            }
            CourseCatgory category = new CourseCatgory();
            category.setTypeId(item.optString("typeId"));
            category.setTypeName(item.optString("typeName"));
            categories.add(category);
        }
        return categories;
    }
}
