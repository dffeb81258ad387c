package app.base.utils.json;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Parses a server answer into the response class. Empty or unreadable text gives null, which the
 * callers turn into their parse error.
 */
public class JsonParser {

    private static final JsonParser INSTANCE = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public <T> T parse(Class<T> type, String json) {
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
