package app.reader;

import app.preference.PreferenceHelper;

public class ReaderSettings extends PreferenceHelper {
	private static ReaderSettings instance2; // 内存中创建的变量，在内存词释放后会丢失

	public static ReaderSettings getInstance() {
		if (instance2 == null) {
			instance2 = new ReaderSettings();
		}
		return instance2;
	}

	public String getBackgroundColor() {
		return getPreferences().getString("background_color", "#ecedee");
	}
	
	public int getPaperTextSize() {
		return getPreferences().getInt("paper_text_size", 100);
	}
}
