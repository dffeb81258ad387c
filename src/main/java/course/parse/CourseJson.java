package course.parse;

import com.obdera.framework.net.callback.DataResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the course api's answer: {"code":"1","msg":...,"data":...}. The items are the data array,
 * or the first array in the data object. Any other code, or text that is not JSON, marks the
 * result failed with the answer's msg.
 */
final class CourseJson {

    private CourseJson() {
    }

    /**
     * @return the items, or null (the result then holds the failure)
     */
    static JSONArray items(DataResult<?> result, String response) {
        try {
            JSONObject root = new JSONObject(response);
            if (!"1".equals(root.optString("code"))) {
                result.setSuccess(false);
                result.setMessage(root.optString("msg"));
                return null;
            }
            result.setSuccess(true);
            Object data = root.opt("data");
            if (data instanceof JSONArray) {
                return (JSONArray) data;
            }
            if (data instanceof JSONObject) {
                return firstArray((JSONObject) data);
            }
            return new JSONArray();
        } catch (JSONException e) {
            result.setSuccess(false);
            result.setMessage("非法的返回值");
            return null;
        }
    }

    /**
     * The first array among the object's values, or an empty one.
     */
    static JSONArray firstArray(JSONObject object) {
        java.util.Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            JSONArray array = object.optJSONArray(keys.next());
            if (array != null) {
                return array;
            }
        }
        return new JSONArray();
    }
}
