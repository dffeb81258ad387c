/*
 * A single Gson is created with the class and shared by every caller; Gson instances can be used
 * from several threads.
 */
package lib.core.framework.module;

import com.google.gson.Gson;

/**
 * The one Gson of the network core.
 */
public final class GsonProvider {

    private static final GsonProvider INSTANCE = new GsonProvider();

    private final Gson gson = new Gson();

    private GsonProvider() {
    }

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
