package base.module.media.download.storage;

import android.content.Context;
import android.text.TextUtils;

import com.obdera.framework.util.CoursePathUtil;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.VideoDao;

import java.io.File;

import app.media.DownloadSettings;

/**
 * Where downloads go: the folder the user chose in the settings when it still exists, else the
 * app's download folder on the external storage (made when missing). An empty path means nothing
 * can be stored.
 */
public final class DownloadStorage {

    private DownloadStorage() {
    }

    /** The folder chosen in the settings, empty when none was chosen. */
    public static String getDefaultDownloadPath() {
        return DownloadSettings.getInstance().getDownloadPath("");
    }

    public static String getStoragePath(Context context) {
        String chosen = getDefaultDownloadPath();
        if (!TextUtils.isEmpty(chosen) && new File(chosen).isDirectory()) {
            return chosen;
        }
        String path = CoursePathUtil.getDownloadPath(context);
        File folder = new File(path);
        if (folder.isDirectory() || folder.mkdirs()) {
            return path;
        }
        return "";
    }

    public static String getDownloadPath(Context context) {
        return getStoragePath(context);
    }

    /** Keeps the video's row in the course database before its download starts. */
    public static void saveVideo(Video video) {
        VideoDao.saveVideo(video, video.getCwID());
    }
}
