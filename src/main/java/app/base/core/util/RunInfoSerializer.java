/*
 * Builds the JSON text for one AppRunInfo by copying its getters into a JSONObject under fixed key
 * names and returning that object's string form.
 */
package app.base.core.util;

import org.json.JSONException;
import org.json.JSONObject;

import app.runtime.AppRunInfo;

/**
 * Turns the run info sent with the upgrade check into a JSON object string.
 */
public class RunInfoSerializer {

    public static String serialize(AppRunInfo info) {
        JSONObject json = new JSONObject();
        try {
            json.put("channel", info.getChannel());
            json.put("model", info.getModel());
            json.put("osVersion", info.getOsVersion());
            json.put("platformType", info.getPlatformType());
            json.put("versionName", info.getVersionName());
            json.put("macAddress", info.getMacAddress());
            json.put("ipAddress", info.getIpAddress());
            json.put("userID", info.getUserId());
            json.put("sdkVersion", info.getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
