/*
 * Keeps one Gson behind getInstance for all callers. toJson turns any object into JSON text using
 * Gson's default settings.
 */
package app.core.framework.json;

import com.google.gson.Gson;

/**
 * One shared Gson for writing upload bodies.
 */
public class GsonHelper {

    private static final GsonHelper INSTANCE = new GsonHelper();

    private final Gson gson = new Gson();

    public static GsonHelper getInstance() {
        return INSTANCE;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
