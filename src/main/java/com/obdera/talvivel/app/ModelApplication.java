package com.obdera.talvivel.app;

import android.content.Context;
import android.content.Intent;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppConfig;
import com.obdera.startup.service.UpLoadLogService;
import com.obdera.talvivel.app.entity.Preference;
import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.web.X5Initializer;
import com.tencent.smtt.sdk.QbSdk;

import app.upload.WatchDog2;
import player.settings.PlayerSettings;

/**
 * The application. The base sets up logging, network, Volley and the crash handler; the parts that
 * collect data or start services (log upload, analytics, the X5 web engine) start in initMain,
 * only once the user has agreed to the privacy terms: at that click, or at start when the consent
 * is already stored.
 */
public class ModelApplication extends BaseApplication {

    private WatchDog2 watchDog;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void initConstants() {
        appName = AppConfig.getInstance().getProperties().getProperty("appname");
    }

    @Override
    protected void initDirs() {
    }

    @Override
    protected void initAccount() {
    }

    @Override
    protected void initExtras() {
        // PlayerSettings reads nothing until its preferences are opened here.
        PlayerSettings.getInstance().initPreferences(this);
    }

    @Override
    protected void initServices() {
        if (Preference.getInstance().readPermission()) {
            initMain();
        }
    }

    /**
     * Starts what may run only after the privacy consent.
     */
    public void initMain() {
        startService(new Intent(this, UpLoadLogService.class));
        AnalyticsTracker.init(this);
        X5Initializer.initX5(this, new X5InitCallback());
    }

    /**
     * The session watchdog; a stopped one can't be started again, so killDog drops it and the
     * next call makes a new one.
     */
    public WatchDog2 getWatchDog() {
        if (watchDog == null) {
            watchDog = new WatchDog2();
        }
        return watchDog;
    }

    public void killDog() {
        if (watchDog != null) {
            watchDog.shutdown();
            watchDog = null;
        }
    }

    private static class X5InitCallback implements QbSdk.PreInitCallback {
        @Override
        public void onCoreInitFinished() {
            Logger.info("ModelApplication", "X5 core init finished");
        }

        @Override
        public void onViewInitFinished(boolean isX5Core) {
            Logger.info("ModelApplication", "X5 view init finished, x5 core: " + isX5Core);
        }
    }
}
