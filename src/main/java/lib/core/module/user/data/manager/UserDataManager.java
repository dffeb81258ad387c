package lib.core.module.user.data.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Environment;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.AppConfig;

import java.io.File;

/**
 * Measures what the user keeps on the device for the "me" page: the bytes of downloaded videos
 * and of audio in the config's "downloadpath" under the external storage root, where each download
 * lies in <cware>/<video><media type, 0 video, 1 audio>; counted off the main thread and handed
 * back as the two items of a DataResult, in that order.
 */
public final class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public void load(final ResultCallback<Long> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DataResult<Long> result = new DataResult<>();
                long[] sizes = {0, 0};
                for (File cware : list(folder("downloadpath"))) {
                    for (File download : list(cware)) {
                        sizes[download.getName().endsWith("1") ? 1 : 0] += sizeOf(download);
                    }
                }
                result.getList().add(sizes[0]);
                result.getList().add(sizes[1]);
                result.setSuccess(true);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.buildDataCallBack(result);
                    }
                });
            }
        }, "user-cache-size").start();
    }

    static File folder(String key) {
        return new File(Environment.getExternalStorageDirectory(), AppConfig.getInstance().getProperty(key) + "");
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : list(file)) {
            size += sizeOf(child);
        }
        return size;
    }

    static File[] list(File folder) {
        File[] children = folder.listFiles();
        return children == null ? new File[0] : children;
    }
}
