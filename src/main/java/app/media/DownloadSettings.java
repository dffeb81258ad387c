/*
 * Gives typed reads and writes of download settings over the preference store inherited from
 * PreferenceHelper, each method bound to one fixed string key. A single instance is created lazily
 * on first request and then shared by all callers. A setter and a getter only see the same value
 * when they use the same key: "downloadcheck", "downloadIsNew" and "downloadpath" are shared
 * pairs. The other getters have no setter in this class, so here they only ever return their
 * defaults unless something else writes those keys.
 */
package app.media;

import app.preference.PreferenceHelper;

public class DownloadSettings extends PreferenceHelper {
	private static DownloadSettings instance; // 内存中创建的变量，在内存词释放后会丢失

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DownloadSettings getInstance() {
		if (instance == null) {
			instance = new DownloadSettings();
		}
		return instance;
	}

	public void setDownloadCheck(boolean isCheck) {
		getPreferences().saveBoolean("downloadcheck", isCheck);
	}

	public void setDownloadIsNew(boolean isNew) {
		getPreferences().saveBoolean("downloadIsNew", isNew);
	}

	public void setDownloadPath(String path) {
		getPreferences().saveString("downloadpath", path);
	}

	/**
	 * Reads true until setDownloadCheck(false) has been saved, so the check is on by default.
	 */
	public boolean isDownloadCheck() {
		return getPreferences().getBoolean("downloadcheck", true);
	}

	public boolean isDownloadUrlCheck() {
		return getPreferences().getBoolean("downloadUrlCheck", false);
	}

	public boolean isDownloadIsNew() {
		return getPreferences().getBoolean("downloadIsNew", true);
	}

	public int getDownloadMediaCheck() {
		return getPreferences().getInt("downloadmediacheck",
				0);
	}

	public boolean isDownloadThreadCheck() {
		return getPreferences().getBoolean("downloadthreadcheck", false);
	}

	public String getDownloadVideoType() {
		return getPreferences().getString("download_video_type", "1");
	}

	/**
	 * Returns defaultPath when nothing is stored under "downloadpath", for example before
	 * setDownloadPath is first called.
	 */
	public String getDownloadPath(String defaultPath) {
		return getPreferences().getString("downloadpath", defaultPath);
	}
}
