package lib.common.theme.color;

import app.theme.ThemeColor;

/**
 * The app's theme colours; PRIMARY is the primary colour the app picked for its domain
 * (app.theme.ThemeColor).
 */
public final class ThemeColors {

    public static final int PRIMARY = ThemeColor.primaryColor;

    private ThemeColors() {
    }
}
