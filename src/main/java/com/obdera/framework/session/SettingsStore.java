/*
 * Process-wide settings store over one SharedPreferences file named by the "appname" entry of
 * AppConfig. getInstance builds the single instance on first use from
 * BaseVolleyApplication.mContext, so that context and the config must be ready first. The generic
 * get and save methods take any key, while the named read/write pairs fix keys and defaults for
 * device id, token data, upgrade-ignore and 4G flags. Every write opens an editor and commits
 * before returning.
 */
package com.obdera.framework.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppConfig;
import com.obdera.framework.util.StringUtils;

import java.util.Properties;

/**
 * 
 * <p>
 * Title: 偏好设置访问类
 * </p>
 * <p>
 * Description: 封装对SharedPreferences的调用
 * </p>
 * 
 */
public class SettingsStore {

    /**设备类型*/
    public static final String DEVICE_Type = "mid_type";
    /**设备id*/
    public static final String DEVICE_ID = "mid";
    /**是否忽略升级*/
    public static final String INGORE = "update_ingore";
    /**忽略版本号*/
    public static final String INGRO_TIME = "update_ingore_time";
    /**离线时长*/
    public static final String  OFFLINE_USE_TIME = "offline_use_time";
    public static final String SID = "sid";
    /**token*/
    private static final String TOKEN = "token_new";
    /**离线时长*/
    private static final String LONGTIME = "longtime_new";
    /**过期时间*/
    private static final String TOKEN_TIMEOUT = "token_timeout_new";
    /**允许4G观看*/
    public static final String ALLOW_4G_WEBCAST = "allow_4g_webcast";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SettingsStore INSTANCE;
    private static Context context;
    private static String appname;
    /**
     * Stays null when the config or its appname entry is missing; every accessor then throws
     * NullPointerException.
     */
    public SharedPreferences mSP;
    protected SettingsStore() {
        init(BaseVolleyApplication.mContext);
    }

    public static SettingsStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsStore();
        }
        return INSTANCE;
    }

    private void init(Context context) {
        this.context = context;
        Properties properties = AppConfig.getInstance().getProperties();
        if (properties == null) {
            return;
        }
        // The file name comes from config, so different appname values keep separate settings
        // files.
        appname = properties.getProperty("appname");
        if (StringUtils.isNotEmpty(appname)) {
           this.mSP = this.context.getSharedPreferences(appname,
                    Context.MODE_PRIVATE);
        }
    }

    public boolean getBoolean(String name, boolean def) {
        // Returns def when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return mSP.getBoolean(name, def);
    }


    public int getInt(String name, int def) {
        return mSP.getInt(name, def);
    }


    public long getLong(String name, long def) {
        return mSP.getLong(name, def);
    }

    public String getString(String name, String def) {
        return mSP.getString(name, def);
    }


    /**
     * @return 获取是否忽略版本号
     */
    public boolean isIngenor() {
        return mSP.getBoolean(INGORE, false);
    }

    /**
     * 读取是否支持4G
     * @return true为支持，false为不支持,默认为非
     */
    public boolean readAllow4G() {
        return mSP.getBoolean(ALLOW_4G_WEBCAST, false);
    }

    /**
     * 读取设备ID
     *
     * @return 设备ＩＤ
     */
    public String readDeviceId() {
        return mSP.getString(DEVICE_ID, "");
    }

    /**
     * 读取设备类型
     *
     * @return 设备类型
     */
    public String readDeviceIdType() {
        // Defaults to "unknow" rather than an empty string when no type has been written.
        return mSP.getString(DEVICE_Type, "unknow");
    }

    public String readLongTime() {
        return mSP.getString(LONGTIME, "");
    }

    public String readTimeout() {
        return mSP.getString(TOKEN_TIMEOUT, "");
    }

    public String readToken() {
        return mSP.getString(TOKEN, "");
    }

    public String readUpadteTime() {
        return mSP.getString(INGRO_TIME, "");
    }

    public void remove(String key) {
        Editor ed = mSP.edit();
        ed.remove(key);
        // commit writes to disk before returning; its boolean result is ignored here and in the
        // other writers.
        ed.commit();
    }

    public void saveBoolean(String name, boolean value) {
        Editor editor = mSP.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public void saveInt(String name, int value) {
        Editor editor = mSP.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public void saveLong(String name, long value) {
        Editor editor = mSP.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public void saveString(String name, String value) {
        Editor editor = mSP.edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * 保存是否支持4G
     * @param  isAllow true为支持，false为不支持
     */
    public void writeAllow4G(boolean isAllow) {
        Editor ed = mSP.edit();
        ed.putBoolean(ALLOW_4G_WEBCAST, isAllow);
        ed.commit();
    }

    /**
     * 写入设备ID
     *
     * @param deviceId
     */
    public void writeDeviceId(String deviceId) {
        Editor ed = mSP.edit();
        ed.putString(DEVICE_ID, deviceId);
        ed.commit();
    }

    /**
     * 写入设备类型
     *
     * @param deviceIdType
     */
    public void writeDeviceIdType(String deviceIdType) {
        Editor ed = mSP.edit();
        ed.putString(DEVICE_Type, deviceIdType);
        ed.commit();
    }

    /**
     * 是否忽略升级
     *
     * @param ingore true为忽略，false位非忽略
     */
    public void writeIngenor(boolean ingore) {
        Editor ed = mSP.edit();
        ed.putBoolean(INGORE, ingore);
        ed.commit();
    }

    /**
     * @param token    token数据
     * @param longTime 离线时长
     * @param timeout  过期时间
     */
    public void writeTokenData(String token, String longTime, String timeout) {
        Editor ed = mSP.edit();
        ed.putString(TOKEN, token);
        ed.putString(LONGTIME, longTime);
        ed.putString(TOKEN_TIMEOUT, timeout);
        // All three token values go in one commit, so they are stored together.
        ed.commit();
    }

    /**
     * @param time 版本号
     */
    public void writeUpdateTime(String time) {
        Editor ed = mSP.edit();
        ed.putString(INGRO_TIME, time);
        ed.commit();
    }
}
