/*
 * Reads reader display settings through a lazily created shared preference helper. Unset values
 * fall back to background colour "#ecedee" and paper text size 100.
 */
package app.reader;

import app.preference.PreferenceHelper;

public class ReaderSettings extends PreferenceHelper {
	private static ReaderSettings instance; // 内存中创建的变量，在内存词释放后会丢失

	public static ReaderSettings getInstance() {
		if (instance == null) {
			instance = new ReaderSettings();
		}
		return instance;
	}

	public String getBackgroundColor() {
		return getPreferences().getString("background_color", "#ecedee");
	}
	
	public int getPaperTextSize() {
		return getPreferences().getInt("paper_text_size", 100);
	}
}
