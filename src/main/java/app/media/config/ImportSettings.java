/*
 * Holds only the key string "importpath" in a lazily created shared preference helper. No method
 * in this class reads or writes a value with that key.
 */
package app.media.config;

import app.preference.PreferenceHelper;

public class ImportSettings extends PreferenceHelper {
	private static ImportSettings instance; // 内存中创建的变量，在内存词释放后会丢失
	private final String importPath;

	public ImportSettings() {
		importPath = "importpath";
	}

	public static ImportSettings getInstance() {
		if (instance == null) {
			instance = new ImportSettings();
		}
		return instance;
	}
}
