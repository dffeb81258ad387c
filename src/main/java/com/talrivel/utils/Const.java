package com.talrivel.utils;

import android.os.Environment;

import com.bokecc.sdk.mobile.download.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The queued video downloads: one Downloader per video id (the key DownLoadSelectActivity
 * sets and DownloadService starts), and the files they write into.
 */
public class Const {

    /** Folder of the downloaded videos on external storage, where the lists delete them. */
    public static final String DOWNLOAD_DIR = "268VideoDownload";

    private static final Map<String, Downloader> DOWNLOADERS = new LinkedHashMap<String, Downloader>();

    /** The file of a video, e.g. "57" gives <external storage>/268VideoDownload/57.pcm; null when it cannot be made. */
    public static File createFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".pcm");
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static synchronized void set(String title, Downloader downloader) {
        DOWNLOADERS.put(title, downloader);
    }

    public static synchronized Downloader get(String title) {
        return DOWNLOADERS.get(title);
    }

    public static synchronized Map<String, Downloader> all() {
        return new LinkedHashMap<String, Downloader>(DOWNLOADERS);
    }
}
