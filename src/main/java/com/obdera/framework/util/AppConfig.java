/*
 * Keeps one Properties object loaded from the assets and answers lookups by key; getInstance
 * creates it on first use from the application context that BaseVolleyApplication holds.
 */
package com.obdera.framework.util;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings: the config.properties file of the assets (API hosts, request paths, ids of
 * the share platforms, download folders). Read once, through the application context.
 */
public class AppConfig {

    public static final String CONFIG_FILE = "config.properties";

    private static AppConfig instance;

    private final Properties properties = new Properties();

    /**
     * A null context or a failed read only logs and leaves properties empty, so getProperty then
     * returns null for every key.
     */
    private AppConfig(Context context) {
        if (context == null) {
            Logger.error("AppConfig", "no application context, " + CONFIG_FILE + " not read");
            return;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(CONFIG_FILE);
            properties.load(in);
        } catch (IOException e) {
            Logger.error("AppConfig", "cannot read " + CONFIG_FILE + ": " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized AppConfig getInstance() {
        // An empty instance is rebuilt once a context exists, so a call made before the
        // application set its context does not keep an empty config; an asset that really is empty
        // is read again on each call.
        if (instance == null || (instance.properties.isEmpty() && BaseVolleyApplication.mContext != null)) {
            instance = new AppConfig(BaseVolleyApplication.mContext);
        }
        return instance;
    }

    public Properties getProperties() {
        return properties;
    }

    public Properties getConfig() {
        return properties;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
