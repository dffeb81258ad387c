/*
 * Wraps the shared SettingsStore with typed getters and setters for a few app values: the user id,
 * the last saved app version code, a total show time and a comma-joined app-run log. Every method
 * goes through getPreferences, so this class holds no copies of those values. Each value has its
 * own fixed key and a default of "" or 0 when nothing is stored.
 */
package app.preference;

import com.obdera.framework.util.StringUtils;

import app.theme.ThemeMarker;

import com.obdera.framework.session.SettingsStore;

/**
 * 配置参数管理类 APP需要使用preference配置信息管理
 * 
 */
public class PreferenceHelper implements ThemeMarker {
	/**
	 * 全局变量
	 */
	private static PreferenceHelper instance;

	/**
	 * Creates the single helper on first call and returns the same object after that.
	 */
	public static PreferenceHelper getInstance() {
		if (instance == null)
			instance = new PreferenceHelper();
		return instance;
	}

	public void setAppVersionCode(int versionCode) {
		getPreferences().saveInt("preference_app_ver_code", versionCode);
	}

	/**
	 * 保存用户的uid
	 */
	public void setUid(String uid) {
		getPreferences().saveString("preference_uid", uid);
	}

	/**
	 * 获取用户的uid
	 * @return
	 */
	public String getUid() {
		return getPreferences().getString("preference_uid", "");
	}

	public SettingsStore getPreferences() {
		return SettingsStore.getInstance();
	}

	/**
	 * 得到以前保存的APP版本号VersionCode
	 * @return
	 */
	public int getAppVersionCode() {
		// Returns 0 when no version code has been saved yet.
		return getPreferences().getInt("preference_app_ver_code", 0);
	}

	/**
	 * Adds strAppRun to the stored run log with a comma between entries, e.g. stored "a" plus "b"
	 * gives "a,b". An argument that StringUtils reports empty clears the log.
	 */
	public void appendAppRun(String strAppRun) {
		if (StringUtils.isEmpty(strAppRun)) {
			getPreferences().saveString("preference_app_run", "");
			return;
		}
		String orginal = getAppRun();
		if (StringUtils.isEmpty(orginal)) {
			getPreferences().saveString("preference_app_run", strAppRun);
		} else {
			// Once the stored text is longer than 32 * 1024 = 32768 characters, the log is cleared
			// and the new entry is dropped, not added.
			if (orginal.length() > 32 * 1024) {//32k
				getPreferences().saveString("preference_app_run", "");
			} else {
				String nowAppRun = orginal + "," + strAppRun;
				getPreferences().saveString("preference_app_run", nowAppRun);
			}
		}
	}

	public long getTotalShowTime() {
		return getPreferences().getLong("preference_app_start_time", 0);
	}

	public void setTotalShowTime(long seconds) {
		getPreferences().saveLong("preference_app_start_time", seconds);
	}

	public String getAppRun() {
		return getPreferences().getString("preference_app_run", "");
	}

}
