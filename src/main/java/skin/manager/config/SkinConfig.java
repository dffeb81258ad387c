/*
 * Keeps the chosen skin's name and type in private SharedPreferences and reads them afresh on each
 * call; when nothing is stored, the name is empty and the type is 0.
 */
package skin.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.baseui.activity.BaseApplication;

/**
 * The stored skin: its name ("night" for the night skin, empty for the default one) and its type.
 */
public final class SkinConfig {

    private static final String PREFS = "skin_config";
    private static final String KEY_NAME = "skin_name";
    private static final String KEY_TYPE = "skin_type";
    private static final SkinConfig INSTANCE = new SkinConfig();

    private SkinConfig() {
    }

    public static SkinConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getSkinName() {
        return prefs().getString(KEY_NAME, "");
    }

    public int getSkinType() {
        return prefs().getInt(KEY_TYPE, 0);
    }

    public void save(String name, int type) {
        // A null name is stored as empty. apply updates the in-memory values at once, so
        // SkinManager's read right after save already sees the new name.
        prefs().edit().putString(KEY_NAME, name == null ? "" : name).putInt(KEY_TYPE, type).apply();
    }
}
