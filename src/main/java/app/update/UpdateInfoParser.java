/*
 * Copies six string fields of the reply into a new UpdateInfo. optString yields "" for a missing
 * key, so no field ends up null, and a missing vercode becomes "" rather than the default "0".
 */
package app.update;

import org.json.JSONObject;

public class UpdateInfoParser {

	public static UpdateInfo parse(JSONObject json){
		UpdateInfo updateInfo = new UpdateInfo();
		updateInfo.setDownloadPath(json.optString("Downloadpath"));
		updateInfo.setUpdateFlag(json.optString("update"));
		updateInfo.setInfo(json.optString("info"));
		updateInfo.setVersionCode(json.optString("vercode"));
		updateInfo.setVersionName(json.optString("vername"));
		updateInfo.setIgnoreDay(json.optString("ignoreday"));
		return updateInfo;
	}
}
