/*
 * Keeps a singleton over the private SharedPreferences file "FramePreference", holding mid, mid
 * type, app flag, user cookies and an https switch. The first getInstance reads
 * BaseVolleyApplication.mContext, so that context must be set before then or opening the
 * preferences fails. Setters write with commit, which writes to disk before returning. Getters
 * return an empty string or false when a key is absent.
 */
package com.obdera.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class FramePreferences {
    private Context context;

    public SharedPreferences preferences;

    private String preferenceName = "FramePreference";

    private static FramePreferences instance;

    public void setMidType(String mid_type) {
        Editor editor = preferences.edit();
        editor.putString("mid_type", mid_type);
        editor.commit();
    }

    public void setUserCookies(String user_cookies) {
        Editor editor = preferences.edit();
        editor.putString("user_cookies", user_cookies);
        editor.commit();
    }

    public String getMid() {
        return preferences.getString("mid", "");
    }

    public void setAppFlag(String app_flag) {
        Editor editor = preferences.edit();
        editor.putString("app_flag", app_flag);
        editor.commit();
    }

    public void setMid(String mid) {
        Editor editor = preferences.edit();
        editor.putString("mid", mid);
        editor.commit();
    }

    /**
     * Protected, so only subclasses or classes in this package can build another instance beside
     * the singleton.
     */
    protected FramePreferences() {
        Context context = BaseVolleyApplication.mContext;
        initPreferences(context);
    }

    private void initPreferences(Context con) {
        this.context = con;
        preferences = this.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static FramePreferences getInstance() {
        if (instance == null) {
            instance = new FramePreferences();
        }
        return instance;
    }

    /**
     * Reports false until some writer stores "use_https" in the same file.
     */
    public boolean isUseHttps() {
        return preferences.getBoolean("use_https", false);
    }

    public String getUserCookies() {
        return preferences.getString("user_cookies", "");
    }

    public String getAppFlag() {
        return preferences.getString("app_flag", "");
    }

}
