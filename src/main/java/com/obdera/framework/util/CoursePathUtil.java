package com.obdera.framework.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CoursePathUtil {

    /**
     * The app's download folder: the "downloadpath" of the config under the external storage root.
     */
    public static String getDownloadPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath() + File.separator
                + AppConfig.getInstance().getProperty("downloadpath");
    }
}
