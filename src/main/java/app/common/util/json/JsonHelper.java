package app.common.util.json;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Parses a server answer into the response class. Empty or unreadable text gives null, which the
 * callers turn into their parse error.
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    private final Gson gson = new Gson();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(Class<T> type, String json) {
        if (type == null || TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
