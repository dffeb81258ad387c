package com.talrivel.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talrivel.database.DataSet;
import com.talrivel.download268.database.OwnDataSet;
import com.talrivel.download268.database.TotalData;
import com.talrivel.download268.database.VideoDatabasrTools;
import com.talrivel.service.MusicPlayService;

/**
 * Application state of the audio/download app: its context, the running MusicPlayService and
 * whether the network may be used. The app runs inside the main application, so the first screen
 * or fragment of the family calls init with the application context (onCreate does the same when
 * this class is the application); init opens the download databases (268xue.db, 268Own.db) and the image loader once.
 */
public class DemoApplication extends Application {

    public static Context context;
    public static boolean isNetWork;

    private static DemoApplication instance;

    private MusicPlayService musicPlayService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        init(this);
    }

    public static synchronized void init(Context appContext) {
        if (context != null || appContext == null) {
            return;
        }
        context = appContext;
        DataSet.init(appContext);
        OwnDataSet.init(appContext);
        TotalData.init(appContext);
        VideoDatabasrTools.init(appContext);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
        }
    }

    public static synchronized DemoApplication getInstance() {
        if (instance == null) {
            instance = new DemoApplication();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public MusicPlayService getMusicPlayService() {
        return musicPlayService;
    }

    public void setMusicPlayService(MusicPlayService musicPlayService) {
        this.musicPlayService = musicPlayService;
    }
}
