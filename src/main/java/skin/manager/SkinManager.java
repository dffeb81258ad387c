package skin.manager;

import skin.manager.config.SkinConfig;

/**
 * Switches the app's skin: loadSkin stores the chosen skin, restoreDefaultSkin goes back to the
 * default one. Screens read the stored skin from SkinConfig when they draw.
 */
public final class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void loadSkin(String name, int type) {
        SkinConfig.getInstance().save(name, type);
    }

    public void restoreDefaultSkin() {
        SkinConfig.getInstance().save("", 0);
    }
}
